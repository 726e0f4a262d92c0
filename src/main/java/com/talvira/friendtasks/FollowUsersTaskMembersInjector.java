package com.talvira.friendtasks;

import android.content.Context;

import com.squareup.a.b_2;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUsersTaskMembersInjector implements MembersInjector<FollowUsersTask> {
  private final Provider<b_2> busProvider;
  private final Provider<DjangoApi> apiProvider;
  private final Provider<Context> contextProvider;

  public FollowUsersTaskMembersInjector(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FollowUsersTask> create(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider, Provider<Context> contextProvider) {  
      return new FollowUsersTaskMembersInjector(busProvider, apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(FollowUsersTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
    instance.context = contextProvider.get();  
  }

}
