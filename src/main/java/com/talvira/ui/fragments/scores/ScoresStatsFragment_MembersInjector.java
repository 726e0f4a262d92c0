/*
 * Injects ScoresStatsFragment.eventBus from the Bus provider handed to create() or the
 * constructor, taking a new provider.get() result per call and rejecting a null fragment with
 * NullPointerException.
 */
package com.talvira.ui.fragments.scores;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoresStatsFragment_MembersInjector implements MembersInjector<ScoresStatsFragment> {  private final Provider<Bus> busProvider;

  public ScoresStatsFragment_MembersInjector(Provider<Bus> busProvider) {  
    // Only checked when Java assertions are turned on.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ScoresStatsFragment> create(Provider<Bus> busProvider) {  
      return new ScoresStatsFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ScoresStatsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = busProvider.get();
  }
}
