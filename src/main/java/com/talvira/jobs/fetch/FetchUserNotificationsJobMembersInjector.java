/*
 * Sets a FetchUserNotificationsJob's api and bus from the two Providers handed to create or to the
 * constructor. Each call to injectMembers pulls new values with get(), and a null job is rejected
 * with a NullPointerException before any field is written. The asserts guard against null
 * providers only when assertions are enabled.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchUserNotificationsJobMembersInjector
    implements MembersInjector<FetchUserNotificationsJob> {
  private final Provider<DjangoApi> apiProvider;

  private final Provider<Bus> busProvider;

  public FetchUserNotificationsJobMembersInjector(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FetchUserNotificationsJob> create(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    return new FetchUserNotificationsJobMembersInjector(apiProvider, busProvider);
  }

  @Override
  public void injectMembers(FetchUserNotificationsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }
}
