/*
 * Fills the bus, context and jobManager fields of an existing SearchController and never creates
 * the controller itself. The three providers are stored once at construction, and each
 * injectMembers call takes a value from every provider, in the order bus, context, jobManager.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class SearchController_MembersInjector implements dagger.MembersInjector<SearchController> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  public SearchController_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    // These asserts only run with assertions enabled. Otherwise a null provider is found only
    // during injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Because their type arguments differ,
   * passing them in the wrong order fails to compile.
   */
  public static dagger.MembersInjector<SearchController> create(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new SearchController_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(SearchController instance) {  
    // Explicit null check so the failure message names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // If a provider's get() throws, the fields assigned before it stay set.
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
