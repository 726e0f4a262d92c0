/*
 * Fills an ExploreFragment's djangoApi, eventBus and exploreController fields from three
 * providers. The providers are captured by the constructor or create, and each injectMembers call
 * takes one value from each. ExploreFragment triggers this through its app component in
 * onActivityCreated, before it uses any of the three fields.
 */
package com.talvira.ui.fragments.home;

import com.talvira.data2.ExploreController;
import com.talvira.services.apis.DjangoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<DjangoApi> djangoApiProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<ExploreController> exploreControllerProvider;

  public ExploreFragment_MembersInjector(
      Provider<DjangoApi> djangoApiProvider,
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<ExploreController> exploreControllerProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider is accepted
    // here and fails only when injectMembers calls get.
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert exploreControllerProvider != null;
    this.exploreControllerProvider = exploreControllerProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<DjangoApi> djangoApiProvider,
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<ExploreController> exploreControllerProvider) {
    return new ExploreFragment_MembersInjector(
        djangoApiProvider, eventBusProvider, exploreControllerProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.djangoApi = djangoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.exploreController = exploreControllerProvider.get();
  }
}
