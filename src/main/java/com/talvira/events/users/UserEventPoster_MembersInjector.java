/*
 * Fills UserEventPoster's bus, jobManager and context fields from three Dagger providers.
 * Providers are stored when the injector is built. injectMembers then calls each provider's get()
 * once for every instance and assigns the result directly into the package-private fields.
 */
package com.talvira.events.users;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEventPoster_MembersInjector implements MembersInjector<UserEventPoster> {
  private final Provider<Bus> busProvider;
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<Context> contextProvider;

  /**
   * The provider order is bus, jobManager, context. Create uses the same order, and the generic
   * types make a mismatched typed call fail to compile.
   */
  public UserEventPoster_MembersInjector(Provider<Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    // Like the other asserts here, this check disappears when assertions are disabled, and the
    // failure moves to get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @SuppressWarnings("unchecked")
  public static MembersInjector<UserEventPoster> create(Provider<Bus> busProvider, Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    return new UserEventPoster_MembersInjector(busProvider, jobManagerProvider, contextProvider);
  }

  /**
   * This runs from UserEventPoster's constructor, before bus.register. Every field is set by the
   * time registration happens.
   */
  @Override
  public void injectMembers(UserEventPoster instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Bus is assigned first, but nothing reads any field until this method returns, so the order
    // has no effect.
    instance.bus = busProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
