/*
 * Dagger members injector for PushNotificationSettingsActivity that keeps a bus provider and an
 * API provider. injectMembers rejects a null activity, lets NavDrawerActivityMembersInjector fill
 * the inherited drawer fields from the bus provider, and then assigns djangoApi from its provider.
 * That assignment works because djangoApi is package-private and this class is in the same
 * package.
 */
package com.talvira.ui.activities.settings;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationSettingsActivityMembersInjector implements MembersInjector<PushNotificationSettingsActivity> {

    private final Provider<Bus> busProvider;
    private final Provider<DjangoApi> djangoApiProvider;

    public PushNotificationSettingsActivityMembersInjector(Provider<Bus> busProvider,
                                                           Provider<DjangoApi> djangoApiProvider) {
        // Checked only when assertions are enabled at run time, so a null provider can otherwise
        // be stored.
        assert busProvider != null;
        this.busProvider = busProvider;

        assert djangoApiProvider != null;
        this.djangoApiProvider = djangoApiProvider;
    }

    public static MembersInjector<PushNotificationSettingsActivity> create(Provider<Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
        return new PushNotificationSettingsActivityMembersInjector(busProvider, djangoApiProvider);
    }

    @Override
    public void injectMembers(PushNotificationSettingsActivity instance) {
        // This explicit check makes a null activity fail with a clear message before any provider
        // is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
        // The API is assigned after the drawer fields, and a new get() runs on every injection.
        instance.djangoApi = djangoApiProvider.get();
    }
}
