package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

/**
 * Injects the nav-drawer members and a DjangoApi into a ChooseLeagueActivity.
 */
public final class ChooseLeagueActivityMembersInjector implements c.b_2<ChooseLeagueActivity> {
  private final Provider<com.squareup.a.b_2> busProvider;

  private final Provider<DjangoApi> djangoApiProvider;

  public ChooseLeagueActivityMembersInjector(Provider<com.squareup.a.b_2> busProvider, Provider<DjangoApi> djangoApiProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null provider is stored here and
    // fails only when injection uses it.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static c.b_2<ChooseLeagueActivity> create(Provider<com.squareup.a.b_2> busProvider, Provider<DjangoApi> djangoApiProvider) {
    return new ChooseLeagueActivityMembersInjector(busProvider, djangoApiProvider);
  }

  @Override
  public void a(ChooseLeagueActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // busProvider is handed to the nav-drawer injection, which runs before this class's own field
    // is set.
    NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
    instance.djangoApi = djangoApiProvider.get();
  }
}
