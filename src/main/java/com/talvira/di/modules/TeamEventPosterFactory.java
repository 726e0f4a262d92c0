/*
 * A Dagger factory that adapts ApplicationModule.provideTeamEventPoster to the Factory interface.
 * get() delegates to the module method and refuses a null result.
 */
package com.talvira.di.modules;

import com.talvira.events.teams.TeamEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TeamEventPoster through provideTeamEventPoster(), which constructs a new instance each
 * time get() runs.
 */
public final class TeamEventPosterFactory implements Factory<TeamEventPoster> {
    private final ApplicationModule module;

    public TeamEventPosterFactory(ApplicationModule module) {
        // Checked only when assertions are enabled. Otherwise a null module fails at the first
        // get() call.
        assert module != null;
        this.module = module;
    }

    @Override public TeamEventPoster get() {
        return provideTeamEventPoster();
    }

    public TeamEventPoster provideTeamEventPoster() {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null to the caller.
        return Preconditions.checkNotNull(module.provideTeamEventPoster(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static helper wraps the given module in a new factory.
     */
    public static Factory<TeamEventPoster> create(ApplicationModule module) {
        return new TeamEventPosterFactory(module);
    }
}
