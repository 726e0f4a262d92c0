/*
 * Dagger member injector for NotificationsActivity: it first passes the bus provider to the
 * nav-drawer injector to fill the inherited drawer fields, then sets djangoApi from its own
 * provider. Both providers are required at construction and are checked only by asserts.
 */
package com.talvira.ui.activities;

import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivityMembersInjector implements MembersInjector<NotificationsActivity> {
    private final Provider<com.squareup.otto.Bus> bus;
    private final Provider<DjangoApi> djangoApi;

    public NotificationsActivityMembersInjector(Provider<com.squareup.otto.Bus> bus, Provider<DjangoApi> djangoApi) {
        assert bus != null;
        this.bus = bus;
        assert djangoApi != null;
        this.djangoApi = djangoApi;
    }

    public static MembersInjector<NotificationsActivity> create(Provider<com.squareup.otto.Bus> bus, Provider<DjangoApi> djangoApi) {
        return new NotificationsActivityMembersInjector(bus, djangoApi);
    }

    @Override
    public void injectMembers(NotificationsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        NavDrawerActivityMembersInjector.injectNavDrawer(instance, bus);
        // Each injection calls get() again, so whether activities share one DjangoApi depends on
        // the provider's scope.
        instance.djangoApi = djangoApi.get();
    }
}
