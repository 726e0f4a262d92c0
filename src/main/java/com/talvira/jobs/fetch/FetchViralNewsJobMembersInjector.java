/*
 * Copies a Bus and a DjangoApi from their Providers into a FetchViralNewsJob, bus first. The
 * constructor only stores the providers, asserting they are non-null when assertions are enabled.
 * injectMembers throws a NullPointerException for a null job before writing either field.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchViralNewsJobMembersInjector implements MembersInjector<FetchViralNewsJob> {
  private final Provider<Bus> busProvider;

  private final Provider<DjangoApi> apiProvider;

  public FetchViralNewsJobMembersInjector(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchViralNewsJob> create(
      Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {
    return new FetchViralNewsJobMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(FetchViralNewsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so a job injected a second time gets whatever the
    // bindings yield at that moment.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
  }
}
