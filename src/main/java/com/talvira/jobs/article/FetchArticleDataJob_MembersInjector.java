/*
 * Fills a FetchArticleDataJob's injected fields from two providers. The providers are kept from
 * construction, and each injectMembers call asks them for values and writes those straight into
 * the job's package-private fields.
 */
package com.talvira.jobs.article;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class FetchArticleDataJob_MembersInjector implements dagger.MembersInjector<FetchArticleDataJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;

  public FetchArticleDataJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
    // These non-null checks are asserts, so they only run when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<FetchArticleDataJob> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
      return new FetchArticleDataJob_MembersInjector(eventBusProvider, djangoApiProvider);
  }

  @Override
  public void injectMembers(FetchArticleDataJob instance) {  
    // A null job is rejected with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
  }
}
