/*
 * Sets the Bus, DjangoApi and Context fields of a FollowUsersTask from three providers. On each
 * injectMembers call it asks every provider again through get(). This re-injection is what
 * restores the transient fields of a persisted task.
 */
package com.talvira.friendtasks;

import android.content.Context;

import com.squareup.otto.Bus;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUsersTaskMembersInjector implements MembersInjector<FollowUsersTask> {
  private final Provider<Bus> busProvider;
  private final Provider<DjangoApi> apiProvider;
  private final Provider<Context> contextProvider;

  /**
   * Each provider is checked only by an assert, so with assertions disabled a null provider is
   * stored and fails later at get().
   */
  public FollowUsersTaskMembersInjector(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FollowUsersTask> create(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {  
      return new FollowUsersTaskMembersInjector(busProvider, apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(FollowUsersTask instance) {  
    // A null task throws at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
    // Context is the extra field this task needs for SessionSettings in onRequestFailed; the other
    // tasks here get only bus and api.
    instance.context = contextProvider.get();  
  }

}
