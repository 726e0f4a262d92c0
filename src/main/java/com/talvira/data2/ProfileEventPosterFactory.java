package com.talvira.data2;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ProfileEventPoster's package-private fields directly, so both classes must stay in one
 * package.
 */
public final class ProfileEventPosterFactory implements MembersInjector<ProfileEventPoster> {
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The asserts are skipped unless assertions are enabled. A null provider then fails at get() in
   * injectMembers.
   */
  public ProfileEventPosterFactory(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @SuppressWarnings("unchecked")
  public static MembersInjector<ProfileEventPoster> create(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new ProfileEventPosterFactory(busProvider, contextProvider, jobManagerProvider);
  }

  /**
   * A null instance throws NullPointerException first. Each provider's get() runs once per
   * injection.
   */
  @Override
  public void injectMembers(ProfileEventPoster instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
