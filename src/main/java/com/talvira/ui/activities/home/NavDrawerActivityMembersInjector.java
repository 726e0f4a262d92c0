package com.talvira.ui.activities.home;

import javax.inject.Provider;

/**
 * Injects only eventBus. Each call to injectMembers() or injectNavDrawer asks the provider again.
 */
public final class NavDrawerActivityMembersInjector implements dagger.MembersInjector<NavDrawerActivity> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  public NavDrawerActivityMembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static dagger.MembersInjector<NavDrawerActivity> create(Provider<com.squareup.otto.Bus> eventBusProvider) {
    return new NavDrawerActivityMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(NavDrawerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static form of the same field write. Unlike injectMembers(), it has no null check of its own, so a null
   * instance fails on the assignment.
   */
  public static void injectNavDrawer(NavDrawerActivity instance,
      Provider<com.squareup.otto.Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
