package com.talvira.ui.fragments.home;

import com.talvira.data.PostController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ArticleAppViewFragment's injected fields from providers. The presenter provider feeds the
 * articleRepository field.
 */
public final class ArticleAppViewFragment_MembersInjector implements MembersInjector<ArticleAppViewFragment> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<PostController> presenterProvider;

  public ArticleAppViewFragment_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<PostController> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces first
    // at injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleAppViewFragment> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<PostController> presenterProvider) {
      return new ArticleAppViewFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ArticleAppViewFragment instance) {
    // Injecting into null fails fast with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.articleRepository = presenterProvider.get();
  }
}
