/*
 * Injects three MainActivity fields, the event bus, the DjangoApi client and the SettingsStore,
 * using a Dagger MembersInjector. Providers are stored at construction, either directly or through
 * the static create() factory. injectMembers() then asks each provider for a value and writes it
 * into the activity, so the activity's fields must be reachable from this package.
 */
package com.talvira.ui.activities.home;

import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<DjangoApi> djangoApiProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public MainActivityMembersInjector(
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<DjangoApi> djangoApiProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider only fails
    // when injectMembers() calls get() on it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  /**
   * Factory with the same effect as the constructor. It returns the result typed as the
   * MembersInjector interface.
   */
  public static dagger.MembersInjector<MainActivity> create(
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<DjangoApi> djangoApiProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new MainActivityMembersInjector(eventBusProvider, djangoApiProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() again. Whether activities share one bus or get a new one
    // therefore depends on how the provider is scoped.
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
  }
}
