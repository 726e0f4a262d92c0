/*
 * Fills bus, context and jobManager on an existing RecommendationController. That controller's
 * constructor registers on bus right after injection, so it relies on this assignment.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class RecommendationController_MembersInjector implements dagger.MembersInjector<RecommendationController> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  public RecommendationController_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    // Active only with assertions enabled; without them a null provider fails later at its get()
    // call.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static dagger.MembersInjector<RecommendationController> create(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new RecommendationController_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(RecommendationController instance) {  
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
