package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

/**
 * Injects only a DjangoApi into a LoginInfoActivity.
 */
public final class LoginInfoActivityMembersInjector implements dagger.MembersInjector<LoginInfoActivity> {
  private final Provider<DjangoApi> djangoApiProvider;

  public LoginInfoActivityMembersInjector(Provider<DjangoApi> djangoApiProvider) {
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<LoginInfoActivity> create(Provider<DjangoApi> djangoApiProvider) {
    return new LoginInfoActivityMembersInjector(djangoApiProvider);
  }

  @Override
  public void injectMembers(LoginInfoActivity instance) {
    // Checked before get(), so a null activity fails without obtaining a DjangoApi.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.djangoApi = djangoApiProvider.get();
  }
}
