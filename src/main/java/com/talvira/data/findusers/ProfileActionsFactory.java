package com.talvira.data.findusers;

import android.content.Context;

import com.d.a.a.e_2;

import javax.inject.Provider;

/**
 * Member injector for ProfileActions. Provider order is bus, jobManager, context, which differs
 * from the other factories, so callers of create must match it.
 */
public final class ProfileActionsFactory implements c.b_2<ProfileActions> {
  private final Provider<com.squareup.a.b_2> busProvider;
  private final Provider<e_2> jobManagerProvider;
  private final Provider<Context> contextProvider;

  public ProfileActionsFactory(Provider<com.squareup.a.b_2> busProvider, Provider<e_2> jobManagerProvider, Provider<Context> contextProvider) {  
    // These checks are skipped when assertions are off. A null provider then fails at get() time.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static c.b_2<ProfileActions> create(Provider<com.squareup.a.b_2> busProvider, Provider<e_2> jobManagerProvider, Provider<Context> contextProvider) {  
    return new ProfileActionsFactory(busProvider, jobManagerProvider, contextProvider);
  }

  @Override
  public void a(ProfileActions instance) {  
    // Rejects a null instance before assigning any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
