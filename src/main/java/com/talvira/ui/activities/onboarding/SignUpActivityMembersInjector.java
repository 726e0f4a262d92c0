/*
 * Injects a SignUpActivity: the bus provider goes whole to the nav drawer injector, and djangoApi
 * is set from its own provider. Unlike OnboardingFindUsersActivityMembersInjector, this injector
 * fills no bus field.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import javax.inject.Provider;

public final class SignUpActivityMembersInjector implements dagger.MembersInjector<SignUpActivity> {
  private final Provider<com.squareup.otto.Bus> busProvider;

  private final Provider<DjangoApi> djangoApiProvider;

  public SignUpActivityMembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    // Both asserts run only when assertions are enabled; when they are off, null providers are
    // kept and fail only when used during injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<SignUpActivity> create(Provider<com.squareup.otto.Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
    return new SignUpActivityMembersInjector(busProvider, djangoApiProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
    instance.djangoApi = djangoApiProvider.get();
  }
}
