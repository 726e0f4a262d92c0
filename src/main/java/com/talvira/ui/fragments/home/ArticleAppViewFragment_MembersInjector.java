/*
 * Fills an ArticleAppViewFragment's eventBus and articleController fields from two providers. The
 * providers are captured by the constructor or create, and each injectMembers call asks each
 * provider for a value once.
 */
package com.talvira.ui.fragments.home;

import com.talvira.data.ArticleController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ArticleAppViewFragment's injected fields from providers. The presenter provider feeds the
 * articleController field.
 */
public final class ArticleAppViewFragment_MembersInjector implements MembersInjector<ArticleAppViewFragment> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<ArticleController> articleControllerProvider;

  public ArticleAppViewFragment_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ArticleController> articleControllerProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert articleControllerProvider != null;
    this.articleControllerProvider = articleControllerProvider;
  }

  public static MembersInjector<ArticleAppViewFragment> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ArticleController> articleControllerProvider) {
      return new ArticleAppViewFragment_MembersInjector(eventBusProvider, articleControllerProvider);
  }

  @Override
  public void injectMembers(ArticleAppViewFragment instance) {
    // The null check fails with a descriptive NullPointerException before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share one bus or controller is
    // decided by how the providers were built.
    instance.eventBus = eventBusProvider.get();
    instance.articleController = articleControllerProvider.get();
  }
}
