/*
 * Fills a ChooseLeagueActivity's dependencies from two providers: the bus provider goes to the nav
 * drawer injector and the DjangoApi provider fills djangoApi. create and the constructor only
 * capture the providers, and each injectMembers call asks them again.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

public final class ChooseLeagueActivityMembersInjector implements dagger.MembersInjector<ChooseLeagueActivity> {
  private final Provider<com.squareup.otto.Bus> busProvider;

  private final Provider<DjangoApi> djangoApiProvider;

  public ChooseLeagueActivityMembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    // assert checks run only when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<ChooseLeagueActivity> create(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    return new ChooseLeagueActivityMembersInjector(busProvider, djangoApiProvider);
  }

  @Override
  public void injectMembers(ChooseLeagueActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared nav drawer members are filled first, and that step receives the provider itself
    // rather than a resolved Bus.
    NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
    instance.djangoApi = djangoApiProvider.get();
  }
}
