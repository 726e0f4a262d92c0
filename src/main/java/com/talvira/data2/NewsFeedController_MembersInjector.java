/*
 * Fills NewsFeedController's bus, context and jobManager fields from three Dagger providers. A
 * provider is stored for each field when the injector is built. injectMembers then calls get() on
 * each one once for every instance it injects.
 */
package com.talvira.data2;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns NewsFeedController's package-private fields directly, so both classes must stay in one
 * package.
 */
public final class NewsFeedController_MembersInjector implements MembersInjector<NewsFeedController> {
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  /**
   * With assertions disabled, a null provider is kept here and only fails when injectMembers calls
   * get().
   */
  public NewsFeedController_MembersInjector(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @SuppressWarnings("unchecked")
  public static MembersInjector<NewsFeedController> create(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new NewsFeedController_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  /**
   * The controller's constructor calls this through AppComponent.inject, before bus.register. The
   * fields are therefore set by the time registration runs.
   */
  @Override
  public void injectMembers(NewsFeedController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment order does not matter, because no field is read until injection returns.
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
