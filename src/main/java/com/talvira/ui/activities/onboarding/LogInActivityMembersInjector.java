/*
 * Injects a LogInActivity: the bus provider is handed to the shared nav drawer injector, then
 * djangoApi is set from its own provider. Both providers arrive through create or the constructor
 * and are kept for every later injection.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

public final class LogInActivityMembersInjector implements dagger.MembersInjector<LogInActivity> {
  private final Provider<com.squareup.otto.Bus> busProvider;

  private final Provider<DjangoApi> djangoApiProvider;

  public LogInActivityMembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<LogInActivity> create(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    return new LogInActivityMembersInjector(busProvider, djangoApiProvider);
  }

  @Override
  public void injectMembers(LogInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The nav drawer step runs before djangoApi is set, and it receives the provider, not a
    // resolved Bus.
    NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
    instance.djangoApi = djangoApiProvider.get();
  }
}
