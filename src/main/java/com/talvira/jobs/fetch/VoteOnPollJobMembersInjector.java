/*
 * Fills a VoteOnPollJob's api and bus from two Providers, api first. The constructor stores the
 * providers after asserts that act only when assertions are enabled, and create wraps the
 * constructor. injectMembers throws a NullPointerException for a null job before writing any
 * field.
 */
package com.talvira.jobs.fetch;

import com.talvira.services.apis.DjangoApi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoteOnPollJobMembersInjector implements MembersInjector<VoteOnPollJob> {
  private final Provider<DjangoApi> apiProvider;

  private final Provider<Bus> busProvider;

  public VoteOnPollJobMembersInjector(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<VoteOnPollJob> create(
      Provider<DjangoApi> apiProvider, Provider<Bus> busProvider) {
    return new VoteOnPollJobMembersInjector(apiProvider, busProvider);
  }

  @Override
  public void injectMembers(VoteOnPollJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }
}
