/*
 * Sets a FetchPollsJob's api and bus from two Providers, asked in the same order they are passed
 * to create. The constructor's asserts catch null providers only when assertions are enabled, and
 * injectMembers rejects a null job with a NullPointerException before touching any field.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchPollsJobMembersInjector implements MembersInjector<FetchPollsJob> {
  private final Provider<DjangoApi> apiProvider;

  private final Provider<Bus> busProvider;

  public FetchPollsJobMembersInjector(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FetchPollsJob> create(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    return new FetchPollsJobMembersInjector(apiProvider, busProvider);
  }

  @Override
  public void injectMembers(FetchPollsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }
}
