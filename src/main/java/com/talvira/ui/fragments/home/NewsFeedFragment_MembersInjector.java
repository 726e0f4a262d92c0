/*
 * Copies one object each from the bus provider and the controller provider into the fragment's
 * package-visible fields. Whether those objects are shared or new on each call depends on the
 * providers.
 */
package com.talvira.ui.fragments.home;

import com.talvira.data2.NewsFeedController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NewsFeedFragment's two injected fields from providers, calling get() on each injection.
 */
public final class NewsFeedFragment_MembersInjector implements MembersInjector<NewsFeedFragment> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<NewsFeedController> newsFeedControllerProvider;

  public NewsFeedFragment_MembersInjector(
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<NewsFeedController> newsFeedControllerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at get() during injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert newsFeedControllerProvider != null;
    this.newsFeedControllerProvider = newsFeedControllerProvider;
  }

  public static MembersInjector<NewsFeedFragment> create(
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<NewsFeedController> newsFeedControllerProvider) {
    return new NewsFeedFragment_MembersInjector(eventBusProvider, newsFeedControllerProvider);
  }

  @Override
  public void injectMembers(NewsFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order and what get() returns is not checked, so a null from a
    // provider is stored as is.
    instance.eventBus = eventBusProvider.get();
    instance.newsFeedController = newsFeedControllerProvider.get();
  }
}
