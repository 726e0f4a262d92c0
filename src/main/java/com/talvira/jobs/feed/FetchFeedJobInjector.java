package com.talvira.jobs.feed;

import c.b_2;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FetchFeedJobInjector implements b_2<FetchFeedJob> {
  private final Provider<com.squareup.a.b_2> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;

  public FetchFeedJobInjector(Provider<com.squareup.a.b_2> eventBusProvider,
      Provider<DjangoApi> djangoApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;  
  }

  public static b_2<FetchFeedJob> create(Provider<com.squareup.a.b_2> eventBusProvider,
      Provider<DjangoApi> djangoApiProvider) {  
    return new FetchFeedJobInjector(eventBusProvider, djangoApiProvider);
  }

  @Override public void a(FetchFeedJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
  }
}
