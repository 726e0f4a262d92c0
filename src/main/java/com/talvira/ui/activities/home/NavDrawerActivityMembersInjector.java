package com.talvira.ui.activities.home;

import javax.inject.Provider;

/**
 * Injects only eventBus. Each call to a() or injectNavDrawer asks the provider again.
 */
public final class NavDrawerActivityMembersInjector implements c.b_2<NavDrawerActivity> {
  private final Provider<com.squareup.a.b_2> eventBusProvider;

  public NavDrawerActivityMembersInjector(Provider<com.squareup.a.b_2> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static c.b_2<NavDrawerActivity> create(Provider<com.squareup.a.b_2> eventBusProvider) {
    return new NavDrawerActivityMembersInjector(eventBusProvider);
  }

  @Override
  public void a(NavDrawerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static form of the same field write. Unlike a(), it has no null check of its own, so a null
   * instance fails on the assignment.
   */
  public static void injectNavDrawer(NavDrawerActivity instance,
      Provider<com.squareup.a.b_2> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
