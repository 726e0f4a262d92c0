/*
 * Fills ExploreController's four @Inject fields from Dagger providers. The constructor or create
 * stores one provider per field. injectMembers then calls each provider's get() and assigns the
 * result straight into the field, which is why this class must stay in the controller's package.
 */
package com.talvira.data2;

import android.content.Context;

import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreController_MembersInjector implements MembersInjector<ExploreController> {
  /**
   * Supplies the bus field, which the controller's constructor registers right after injection.
   */
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<SessionSettings> sessionSettingsProvider;

  /**
   * These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
   * and fails later with a NullPointerException at get() in injectMembers.
   */
  public ExploreController_MembersInjector(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider, Provider<SessionSettings> sessionSettingsProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert sessionSettingsProvider != null;
    this.sessionSettingsProvider = sessionSettingsProvider;
  }

  /**
   * This static entry point does nothing beyond the constructor, and its parameters are in the
   * same order.
   */
  @SuppressWarnings("unchecked")
  public static MembersInjector<ExploreController> create(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider, Provider<SessionSettings> sessionSettingsProvider) {  
    return new ExploreController_MembersInjector(busProvider, contextProvider, jobManagerProvider, sessionSettingsProvider);
  }

  /**
   * Calls get() on every provider for each injection, so sharing depends on each provider's scope.
   * jobManager is filled from jobManagerProvider and sessionSettings from sessionSettingsProvider.
   */
  @Override
  public void injectMembers(ExploreController instance) {  
    // Rejects null explicitly, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.sessionSettings = sessionSettingsProvider.get();
  }
}
