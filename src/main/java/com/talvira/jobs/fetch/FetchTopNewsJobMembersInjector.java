/*
 * Fills a FetchTopNewsJob's api and then its bus from their Providers when the job is injected.
 * create is a static shortcut for the constructor, which stores the providers after asserting they
 * are non-null; those checks act only with assertions enabled. A null job gets a
 * NullPointerException.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchTopNewsJobMembersInjector implements MembersInjector<FetchTopNewsJob> {
  private final Provider<DjangoApi> apiProvider;

  private final Provider<Bus> busProvider;

  public FetchTopNewsJobMembersInjector(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FetchTopNewsJob> create(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    return new FetchTopNewsJobMembersInjector(apiProvider, busProvider);
  }

  @Override
  public void injectMembers(FetchTopNewsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }
}
