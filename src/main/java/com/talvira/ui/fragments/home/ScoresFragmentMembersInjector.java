/*
 * Fills a ScoresFragment's injected bus and scoresController fields from two providers. create
 * wraps the constructor, and injectMembers rejects a null fragment with NullPointerException
 * before calling each provider's get once per injection.
 */
package com.talvira.ui.fragments.home;

import javax.inject.Provider;

/**
 * Sets bus and scoresController on a ScoresFragment.
 */
public final class ScoresFragmentMembersInjector implements dagger.MembersInjector<ScoresFragment> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<com.talvira.data2.ScoresController> scoresControllerProvider;

  public ScoresFragmentMembersInjector(
      Provider<com.squareup.otto.Bus> busProvider,
      Provider<com.talvira.data2.ScoresController> scoresControllerProvider) {
    // These checks run only when Java assertions are enabled; otherwise null providers are
    // accepted here and fail later in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert scoresControllerProvider != null;
    this.scoresControllerProvider = scoresControllerProvider;
  }

  public static dagger.MembersInjector<ScoresFragment> create(
      Provider<com.squareup.otto.Bus> busProvider, Provider<com.talvira.data2.ScoresController> scoresControllerProvider) {
    return new ScoresFragmentMembersInjector(busProvider, scoresControllerProvider);
  }

  @Override
  public void injectMembers(ScoresFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the fields directly, which works because they are package-private and this class is
    // in the same package.
    instance.bus = busProvider.get();
    instance.scoresController = scoresControllerProvider.get();
  }
}
