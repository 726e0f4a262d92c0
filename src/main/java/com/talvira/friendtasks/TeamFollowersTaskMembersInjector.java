/*
 * Fills a TeamFollowersTask's Bus and DjangoApi fields from two providers. Each injectMembers call
 * asks both providers again through get().
 */
package com.talvira.friendtasks;

import com.squareup.otto.Bus;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamFollowersTaskMembersInjector implements MembersInjector<TeamFollowersTask> {
  private final Provider<Bus> busProvider;
  private final Provider<DjangoApi> apiProvider;

  /**
   * Only asserts guard against null providers, so with assertions disabled the error surfaces at
   * get().
   */
  public TeamFollowersTaskMembersInjector(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TeamFollowersTask> create(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
      return new TeamFollowersTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(TeamFollowersTask instance) {  
    // A null task is rejected with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Direct writes to package-private task fields, which ties this class to the task's package.
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
