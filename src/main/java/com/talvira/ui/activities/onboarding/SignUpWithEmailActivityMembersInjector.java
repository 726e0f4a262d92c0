/*
 * Sets djangoApi on a SignUpWithEmailActivity from a provider held since construction, asking it
 * again on each injectMembers call.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class SignUpWithEmailActivityMembersInjector implements dagger.MembersInjector<SignUpWithEmailActivity> {
  private final Provider<DjangoApi> djangoApiProvider;

  public SignUpWithEmailActivityMembersInjector(Provider<DjangoApi> djangoApiProvider) {
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  /**
   * Static factory that returns the injector as the dagger.MembersInjector interface and does
   * nothing beyond calling the constructor.
   */
  public static dagger.MembersInjector<SignUpWithEmailActivity> create(Provider<DjangoApi> djangoApiProvider) {
    return new SignUpWithEmailActivityMembersInjector(djangoApiProvider);
  }

  @Override
  public void injectMembers(SignUpWithEmailActivity instance) {
    // A null instance is refused with an explicit NullPointerException before get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.djangoApi = djangoApiProvider.get();
  }
}
