package com.talvira.ui.activities;

import com.talvira.services.apis.ScoresAPI;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ScoresDetailActivity: the nav-drawer fields from the bus
 * provider, then scoresApi and eventBus.
 */
public final class ScoresDetailActivityMembersInjector implements MembersInjector<ScoresDetailActivity> {
    private final Provider<com.squareup.otto.Bus> bus;
    private final Provider<ScoresAPI> scoresApi;

    public ScoresDetailActivityMembersInjector(Provider<com.squareup.otto.Bus> bus, Provider<ScoresAPI> scoresApi) {
        assert bus != null;
        this.bus = bus;
        assert scoresApi != null;
        this.scoresApi = scoresApi;
    }

    public static MembersInjector<ScoresDetailActivity> create(Provider<com.squareup.otto.Bus> bus, Provider<ScoresAPI> scoresApi) {
        return new ScoresDetailActivityMembersInjector(bus, scoresApi);
    }

    @Override
    public void injectMembers(ScoresDetailActivity instance) {
        // Rejects a null target before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        NavDrawerActivityMembersInjector.injectNavDrawer(instance, bus);
        instance.scoresApi = scoresApi.get();
        // eventBus comes from a separate get() on the bus provider. Whether it matches the
        // drawer's bus depends on that provider's scope.
        instance.eventBus = bus.get();
    }
}
