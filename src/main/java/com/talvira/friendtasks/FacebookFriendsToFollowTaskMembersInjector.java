/*
 * Sets a FacebookFriendsToFollowTask's Bus and DjangoApi from the two providers given at
 * construction. Each injectMembers call asks both providers again through get().
 */
package com.talvira.friendtasks;

import com.squareup.otto.Bus;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookFriendsToFollowTaskMembersInjector implements MembersInjector<FacebookFriendsToFollowTask> {
  private final Provider<Bus> busProvider;
  private final Provider<DjangoApi> apiProvider;

  /**
   * The null checks are assertions, so they vanish when assertions are off and a null provider
   * only fails at get().
   */
  public FacebookFriendsToFollowTaskMembersInjector(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FacebookFriendsToFollowTask> create(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
      return new FacebookFriendsToFollowTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(FacebookFriendsToFollowTask instance) {  
    // A null task is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Direct writes to the task's package-private fields, which needs this class in the same
    // package.
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
