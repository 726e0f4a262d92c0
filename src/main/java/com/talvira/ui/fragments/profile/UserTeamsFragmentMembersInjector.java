/*
 * Fills UserTeamsFragment's followManager field through Dagger's MembersInjector interface. The
 * Provider is kept from construction, and every injectMembers call asks it for a UserEventPoster,
 * so whether instances are shared depends on how the Provider is bound. The injector can write the
 * field directly because it is in the same package and the field has package access.
 */
package com.talvira.ui.fragments.profile;

import com.talvira.events.users.UserEventPoster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamsFragmentMembersInjector implements MembersInjector<UserTeamsFragment> {
    private final Provider<UserEventPoster> teamFollowManagerProvider;

    public UserTeamsFragmentMembersInjector(Provider<UserEventPoster> teamFollowManagerProvider) {
        // The assert is checked only when JVM assertions are enabled.
        assert teamFollowManagerProvider != null;
        this.teamFollowManagerProvider = teamFollowManagerProvider;
    }

    public static MembersInjector<UserTeamsFragment> create(Provider<UserEventPoster> teamFollowManagerProvider) {
        return new UserTeamsFragmentMembersInjector(teamFollowManagerProvider);
    }

    @Override
    public void injectMembers(UserTeamsFragment instance) {
        // A null target is rejected before the provider is asked for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.followManager = teamFollowManagerProvider.get();
        }
    }
}
