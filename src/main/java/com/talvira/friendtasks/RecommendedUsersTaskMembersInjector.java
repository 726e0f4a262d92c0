/*
 * Fills a RecommendedUsersTask's Bus and DjangoApi fields from two providers. Both providers are
 * asked again through get() on every injectMembers call.
 */
package com.talvira.friendtasks;

import com.squareup.otto.Bus;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedUsersTaskMembersInjector implements MembersInjector<RecommendedUsersTask> {
  private final Provider<Bus> busProvider;
  private final Provider<DjangoApi> apiProvider;

  /**
   * Assertions only: when disabled, a null provider is stored and fails later at get().
   */
  public RecommendedUsersTaskMembersInjector(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RecommendedUsersTask> create(Provider<Bus> busProvider, Provider<DjangoApi> apiProvider) {  
      return new RecommendedUsersTaskMembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(RecommendedUsersTask instance) {  
    // Rejects a null task with an explicit message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Relies on the task's package-private fields, hence the shared package.
    instance.bus = busProvider.get();  
    instance.api = apiProvider.get();  
  }

}
