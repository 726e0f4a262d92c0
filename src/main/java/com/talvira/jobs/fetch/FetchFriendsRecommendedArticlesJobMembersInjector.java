/*
 * Fills a FetchFriendsRecommendedArticlesJob's bus and api fields from two Providers, in that
 * order. create and the constructor only store the providers, and injectMembers does the work each
 * time it is called.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchFriendsRecommendedArticlesJobMembersInjector
    implements MembersInjector<FetchFriendsRecommendedArticlesJob> {
  private final Provider<Bus> busProvider;

  private final Provider<DjangoApi> apiProvider;

  public FetchFriendsRecommendedArticlesJobMembersInjector(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    // These asserts act only when assertions are enabled, so otherwise a null provider surfaces
    // later, at injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchFriendsRecommendedArticlesJob> create(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    return new FetchFriendsRecommendedArticlesJobMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(FetchFriendsRecommendedArticlesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
  }
}
