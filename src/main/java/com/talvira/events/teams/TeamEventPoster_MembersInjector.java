/*
 * Fills TeamEventPoster's bus, jobManager and context fields from three Dagger providers. The
 * constructor or create stores them, and injectMembers calls get() on each one once for every
 * instance it injects, writing into the package-private fields.
 */
package com.talvira.events.teams;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamEventPoster_MembersInjector implements MembersInjector<TeamEventPoster> {
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The parameters run bus, jobManager, context, which differs from the field declaration order.
   * The generic types keep a swapped call from compiling unless raw providers are passed.
   */
  public TeamEventPoster_MembersInjector(Provider<Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * This takes the providers in the same order as the constructor and forwards them unchanged.
   */
  @SuppressWarnings("unchecked")
  public static MembersInjector<TeamEventPoster> create(Provider<Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    return new TeamEventPoster_MembersInjector(busProvider, jobManagerProvider, contextProvider);
  }

  /**
   * This runs inside TeamEventPoster's constructor, so bus is set before that constructor
   * registers it.
   */
  @Override
  public void injectMembers(TeamEventPoster instance) {  
    // A null instance is refused before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
