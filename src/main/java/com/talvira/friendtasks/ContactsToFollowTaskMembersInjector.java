/*
 * Fills the Bus and DjangoApi fields of a ContactsToFollowTask from two providers. It calls get()
 * on each provider at every injectMembers call, so whether tasks share instances depends on how
 * the providers are scoped.
 */
package com.talvira.friendtasks;

import com.squareup.otto.Bus;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsToFollowTaskMembersInjector implements MembersInjector<ContactsToFollowTask> {
  private final Provider<Bus> busProvider;
  private final Provider<DjangoApi> apiProvider;

  /**
   * These asserts run only when assertions are enabled; otherwise a null provider is accepted here
   * and fails later at get().
   */
  public ContactsToFollowTaskMembersInjector(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ContactsToFollowTask> create(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
      return new ContactsToFollowTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(ContactsToFollowTask instance) {  
    // Fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Writes the package-private fields directly, which only works because this class is in the
    // task's package.
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
