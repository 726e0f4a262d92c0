/*
 * Fills a FindUsersActivity's injectable fields from two providers. The bus provider serves both
 * the nav-drawer base members and the activity's own eventBus, and the RecommendationController
 * provider serves findUsersPresenter.
 */
package com.talvira.ui.activities.findusers;

import com.talvira.data.findusers.RecommendationController;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindUsersActivityMembersInjector implements MembersInjector<FindUsersActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<RecommendationController> presenterProvider;

  public FindUsersActivityMembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<RecommendationController> presenterProvider) {
    // These checks are Java asserts and run only when assertions are enabled; otherwise a null
    // provider surfaces only when injectMembers calls it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindUsersActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<RecommendationController> presenterProvider) {
    return new FindUsersActivityMembersInjector(
        eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FindUsersActivity instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, and the provider itself is handed over rather than a
    // bus instance.
    NavDrawerActivityMembersInjector.injectNavDrawer(
        instance, eventBusProvider);
    instance.findUsersPresenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
