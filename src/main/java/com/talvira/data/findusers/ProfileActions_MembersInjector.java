/*
 * Assigns bus, jobManager and context on an existing ProfileActions from three providers. The
 * provider order in create and the constructor follows ProfileActions' field order, which differs
 * from the other injectors.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class ProfileActions_MembersInjector implements dagger.MembersInjector<ProfileActions> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Context> contextProvider;

  public ProfileActions_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    // Checked only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<ProfileActions> create(Provider<com.squareup.otto.Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    return new ProfileActions_MembersInjector(busProvider, jobManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(ProfileActions instance) {  
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
