/*
 * Sets djangoApi on a LogInWithEmailActivity, asking the stored provider for a value on each
 * injectMembers call.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class LogInWithEmailActivityMembersInjector implements dagger.MembersInjector<LogInWithEmailActivity> {
  private final Provider<DjangoApi> djangoApiProvider;

  public LogInWithEmailActivityMembersInjector(Provider<DjangoApi> djangoApiProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at get().
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<LogInWithEmailActivity> create(Provider<DjangoApi> djangoApiProvider) {
    return new LogInWithEmailActivityMembersInjector(djangoApiProvider);
  }

  @Override
  public void injectMembers(LogInWithEmailActivity instance) {
    // Rejects a null instance before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.djangoApi = djangoApiProvider.get();
  }
}
