package com.talvira.ui.activities.onboarding;

import com.talvira.events.users.UserEventPoster;

import javax.inject.Provider;

/**
 * Sets userEventPoster on a SplashScreenActivity from a UserEventPoster provider.
 */
public final class SplashScreenActivityMembersInjector implements dagger.MembersInjector<SplashScreenActivity> {
  private final Provider<UserEventPoster> userEventPosterProvider;

  public SplashScreenActivityMembersInjector(Provider<UserEventPoster> userEventPosterProvider) {
    assert userEventPosterProvider != null;
    this.userEventPosterProvider = userEventPosterProvider;
  }

  public static dagger.MembersInjector<SplashScreenActivity> create(Provider<UserEventPoster> userEventPosterProvider) {
    return new SplashScreenActivityMembersInjector(userEventPosterProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other injectors, get() is not called here. The provider itself is passed to
    // dagger.internal.DoubleCheck.lazy.
    instance.userEventPoster = dagger.internal.DoubleCheck.lazy(userEventPosterProvider);
  }
}
