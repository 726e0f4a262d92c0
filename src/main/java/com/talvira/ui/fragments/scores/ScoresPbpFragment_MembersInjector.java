/*
 * Fills ScoresPbpFragment.eventBus with a Bus from the stored provider, asking the provider again
 * on every injectMembers call; passing a null fragment throws NullPointerException.
 */
package com.talvira.ui.fragments.scores;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoresPbpFragment_MembersInjector implements MembersInjector<ScoresPbpFragment> {
  private final Provider<Bus> busProvider;

  public ScoresPbpFragment_MembersInjector(Provider<Bus> busProvider) {  
    // Enforced only when assertions are enabled at runtime.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ScoresPbpFragment> create(Provider<Bus> busProvider) {  
      return new ScoresPbpFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ScoresPbpFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = busProvider.get();
  }
}
