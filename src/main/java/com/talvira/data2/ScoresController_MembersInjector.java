/*
 * Fills ScoresController's bus, context and jobManager fields from three Dagger providers. The
 * constructor or create stores the providers. Then injectMembers calls get() on each one and
 * writes the result straight into the matching field.
 */
package com.talvira.data2;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns ScoresController's package-private fields directly, so both classes must stay in one
 * package.
 */
public final class ScoresController_MembersInjector implements MembersInjector<ScoresController> {
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The asserts guard against null only when assertions are on. Otherwise the null surfaces as a
   * NullPointerException at get().
   */
  public ScoresController_MembersInjector(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * This factory method forwards to the constructor with its parameters in the same order.
   */
  @SuppressWarnings("unchecked")
  public static MembersInjector<ScoresController> create(Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new ScoresController_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  /**
   * Runs from inside ScoresController's constructor, so the fields are ready before that
   * constructor calls bus.register.
   */
  @Override
  public void injectMembers(ScoresController instance) {  
    // A null instance throws at once, so no provider's get() is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
