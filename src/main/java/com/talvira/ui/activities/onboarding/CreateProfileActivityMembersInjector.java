/*
 * Sets djangoApi on a CreateProfileActivity from a DjangoApi provider, calling the provider once
 * per injectMembers call.
 */
package com.talvira.ui.activities.onboarding;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class CreateProfileActivityMembersInjector implements dagger.MembersInjector<CreateProfileActivity> {
  private final Provider<DjangoApi> djangoApiProvider;

  public CreateProfileActivityMembersInjector(Provider<DjangoApi> djangoApiProvider) {
    // With assertions disabled this check is skipped, and a null provider only fails when get() is
    // called.
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
  }

  public static dagger.MembersInjector<CreateProfileActivity> create(Provider<DjangoApi> djangoApiProvider) {
    return new CreateProfileActivityMembersInjector(djangoApiProvider);
  }

  @Override
  public void injectMembers(CreateProfileActivity instance) {
    // A null instance fails fast with a message instead of a bare NullPointerException on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.djangoApi = djangoApiProvider.get();
  }
}
