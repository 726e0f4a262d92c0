/*
 * Injects an OnboardingFindUsersActivity from a bus provider and a SearchController provider. The
 * bus provider is used twice: first it is passed whole to the nav drawer injector, then its get()
 * fills bus. The SearchController provider fills presenter.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.data.findusers.SearchController;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

public final class OnboardingFindUsersActivityMembersInjector implements dagger.MembersInjector<OnboardingFindUsersActivity> {
  private final Provider<com.squareup.otto.Bus> busProvider;

  private final Provider<SearchController> findUsersProvider;

  public OnboardingFindUsersActivityMembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<SearchController> findUsersProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert findUsersProvider != null;
    this.findUsersProvider = findUsersProvider;
  }

  public static dagger.MembersInjector<OnboardingFindUsersActivity> create(Provider<com.squareup.otto.Bus> busProvider, Provider<SearchController> findUsersProvider) {
    return new OnboardingFindUsersActivityMembersInjector(busProvider, findUsersProvider);
  }

  @Override
  public void injectMembers(OnboardingFindUsersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
    // bus and whatever the nav drawer step takes from busProvider are the same object only if that
    // provider returns one instance on every get().
    instance.bus = busProvider.get();
    instance.presenter = findUsersProvider.get();
  }
}
