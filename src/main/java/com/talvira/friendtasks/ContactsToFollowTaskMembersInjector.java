package com.talvira.friendtasks;

import com.squareup.a.b_2;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsToFollowTaskMembersInjector implements MembersInjector<ContactsToFollowTask> {
  private final Provider<b_2> busProvider;
  private final Provider<DjangoApi> apiProvider;

  public ContactsToFollowTaskMembersInjector(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ContactsToFollowTask> create(Provider<b_2> busProvider, Provider<DjangoApi> apiProvider) {  
      return new ContactsToFollowTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(ContactsToFollowTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
