/*
 * Fills a RecommendArticleJob's bus, API client and Context from three providers. onAdded() passes
 * the Context to SessionSettings and onCancel() uses both the Context and the bus, so injection
 * should come before the queue calls either; the fields are transient, so a restored persisted job
 * needs injecting again.
 */
package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class RecommendArticleJob_MembersInjector implements dagger.MembersInjector<RecommendArticleJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;
  private final Provider<Context> contextProvider;

  public RecommendArticleJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
    // The provider checks are asserts and do nothing when assertions are disabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<RecommendArticleJob> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
      return new RecommendArticleJob_MembersInjector(eventBusProvider, djangoApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(RecommendArticleJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads every provider, so whether jobs share an instance depends on each provider.
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
    instance.context = contextProvider.get();
  }
}
