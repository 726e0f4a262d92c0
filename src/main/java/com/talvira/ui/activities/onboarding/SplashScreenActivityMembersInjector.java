package com.talvira.ui.activities.onboarding;

import com.talvira.events.users.UserEventPoster;

import javax.inject.Provider;

/**
 * Sets serviceProvider on a SplashScreenActivity from a UserEventPoster provider.
 */
public final class SplashScreenActivityMembersInjector implements c.b_2<SplashScreenActivity> {
  private final Provider<UserEventPoster> splashPresenterProvider;

  public SplashScreenActivityMembersInjector(Provider<UserEventPoster> splashPresenterProvider) {
    assert splashPresenterProvider != null;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static c.b_2<SplashScreenActivity> create(Provider<UserEventPoster> splashPresenterProvider) {
    return new SplashScreenActivityMembersInjector(splashPresenterProvider);
  }

  @Override
  public void a(SplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other injectors, get() is not called here. The provider itself is passed to
    // c.a.a_2.b.
    instance.serviceProvider = c.a.a_2.b(splashPresenterProvider);
  }
}
