/*
 * Keeps the three providers given to create or the constructor and asks each one for a value on
 * every injectMembers call, so the activity receives whatever its bindings supply at that moment.
 */
package com.talvira.ui.activities.teampages;

import com.talvira.events.teams.TeamEventPoster;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a TeamPageActivity: first the nav-drawer fields from the bus
 * provider, then djangoApi and teamController.
 */
public final class TeamPageActivityMembersInjector implements MembersInjector<TeamPageActivity> {
    private final Provider<com.squareup.otto.Bus> busProvider;
    private final Provider<DjangoApi> djangoApiProvider;
    private final Provider<TeamEventPoster> teamControllerProvider;

    public TeamPageActivityMembersInjector(Provider<com.squareup.otto.Bus> busProvider,
            Provider<DjangoApi> djangoApiProvider, Provider<TeamEventPoster> teamControllerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails with a NullPointerException at its first get().
        assert busProvider != null;
        this.busProvider = busProvider;
        assert djangoApiProvider != null;
        this.djangoApiProvider = djangoApiProvider;
        assert teamControllerProvider != null;
        this.teamControllerProvider = teamControllerProvider;
    }

    public static MembersInjector<TeamPageActivity> create(Provider<com.squareup.otto.Bus> busProvider,
            Provider<DjangoApi> djangoApiProvider, Provider<TeamEventPoster> teamControllerProvider) {
        return new TeamPageActivityMembersInjector(busProvider, djangoApiProvider, teamControllerProvider);
    }

    @Override
    public void injectMembers(TeamPageActivity instance) {
        // This explicit check does not depend on assertions, so a null activity fails here before
        // any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited nav-drawer fields are filled before the two fields this activity declares.
        NavDrawerActivityMembersInjector.injectNavDrawer(instance, busProvider);
        instance.djangoApi = djangoApiProvider.get();
        instance.teamController = teamControllerProvider.get();
    }
}
