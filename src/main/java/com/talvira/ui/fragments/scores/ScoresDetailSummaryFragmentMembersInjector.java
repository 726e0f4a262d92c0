/*
 * Sets the fragment's bus field from a supplied Provider each time injectMembers runs; create is a
 * static factory for the same injector.
 */
package com.talvira.ui.fragments.scores;

import javax.inject.Provider;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

public final class ScoresDetailSummaryFragmentMembersInjector implements MembersInjector<ScoresDetailSummaryFragment> {
  private final Provider<Bus> busProvider;

  public ScoresDetailSummaryFragmentMembersInjector(Provider<Bus> busProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ScoresDetailSummaryFragment> create(Provider<Bus> busProvider) {  
    return new ScoresDetailSummaryFragmentMembersInjector(busProvider);
   }

  @Override
  public void injectMembers(ScoresDetailSummaryFragment instance) {  
    // A null fragment fails fast with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

}
