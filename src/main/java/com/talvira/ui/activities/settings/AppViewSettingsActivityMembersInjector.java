/*
 * Dagger members injector for AppViewSettingsActivity that holds a bus provider and an API
 * provider. injectMembers first fills the inherited NavDrawerActivity fields through
 * NavDrawerActivityMembersInjector, then sets djangoApi from its provider. The assignment compiles
 * because djangoApi is package-private and this class shares its package.
 */
package com.talvira.ui.activities.settings;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppViewSettingsActivityMembersInjector implements MembersInjector<AppViewSettingsActivity> {

    private final Provider<Bus> busProvider;
    private final Provider<DjangoApi> djangoApiProvider;

    public AppViewSettingsActivityMembersInjector(Provider<Bus> busProvider,
                                                  Provider<DjangoApi> djangoApiProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later at get().
        assert busProvider != null;
        this.busProvider = busProvider;

        assert djangoApiProvider != null;
        this.djangoApiProvider = djangoApiProvider;
    }

    public static MembersInjector<AppViewSettingsActivity> create(Provider<Bus> busProvider, Provider<DjangoApi> djangoApiProvider) {
        return new AppViewSettingsActivityMembersInjector(busProvider, djangoApiProvider);
    }

    @Override
    public void injectMembers(AppViewSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
        // get() is called on every injection. Whether it returns a shared instance depends on the
        // provider's binding.
        instance.djangoApi = djangoApiProvider.get();
    }
}
