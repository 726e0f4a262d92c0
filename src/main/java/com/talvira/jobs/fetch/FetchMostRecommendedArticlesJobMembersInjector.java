/*
 * Copies a Bus and a DjangoApi from their Providers into a FetchMostRecommendedArticlesJob's
 * package-visible fields. Each injectMembers call takes fresh values from get(), so whether a job
 * shares them with other jobs depends on how the providers are bound.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchMostRecommendedArticlesJobMembersInjector
    implements MembersInjector<FetchMostRecommendedArticlesJob> {
  private final Provider<Bus> busProvider;

  private final Provider<DjangoApi> apiProvider;

  public FetchMostRecommendedArticlesJobMembersInjector(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchMostRecommendedArticlesJob> create(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    return new FetchMostRecommendedArticlesJobMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(FetchMostRecommendedArticlesJob instance) {
    // A null job fails fast with a NullPointerException instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
  }
}
