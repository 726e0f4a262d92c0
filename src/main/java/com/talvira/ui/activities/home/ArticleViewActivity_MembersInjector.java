/*
 * Fills the injected fields of an ArticleViewActivity from two providers, which the constructor or
 * create stores once. Each injectMembers call pulls fresh values: eventBus and bus are filled by
 * two separate get() calls on eventBusProvider, so whether they end up holding one instance
 * depends on that provider's scoping. A null activity is rejected with NullPointerException before
 * any field is set.
 */
package com.talvira.ui.activities.home;

import javax.inject.Provider;

import com.talvira.data.ArticleActions;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

public final class ArticleViewActivity_MembersInjector implements MembersInjector<ArticleViewActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<ArticleActions> articleActionsProvider;

  public ArticleViewActivity_MembersInjector(
      Provider<Bus> eventBusProvider, Provider<ArticleActions> articleActionsProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert articleActionsProvider != null;
    this.articleActionsProvider = articleActionsProvider;
  }

  public static MembersInjector<ArticleViewActivity> create(
      Provider<Bus> eventBusProvider, Provider<ArticleActions> articleActionsProvider) {
    return new ArticleViewActivity_MembersInjector(eventBusProvider, articleActionsProvider);
  }

  @Override
  public void injectMembers(ArticleViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  (instance).eventBus = eventBusProvider.get();
  (instance).bus = eventBusProvider.get();
  (instance).articleActions = articleActionsProvider.get();
  }
}
