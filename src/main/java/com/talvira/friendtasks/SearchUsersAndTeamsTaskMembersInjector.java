package com.talvira.friendtasks;

import com.squareup.a.b_2;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchUsersAndTeamsTaskMembersInjector implements MembersInjector<SearchUsersAndTeamsTask> {
  private final Provider<b_2> busProvider;
  private final Provider<DjangoApi> apiProvider;

  public SearchUsersAndTeamsTaskMembersInjector(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SearchUsersAndTeamsTask> create(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider) {  
      return new SearchUsersAndTeamsTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(SearchUsersAndTeamsTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
