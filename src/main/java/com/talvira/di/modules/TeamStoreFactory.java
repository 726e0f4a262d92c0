package com.talvira.di.modules;

import com.talvira.data2.ChatEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChatEventPoster through provideTeamStore(), which constructs a new instance each time
 * get() runs.
 */
public final class TeamStoreFactory implements Factory<ChatEventPoster> {
    private final ApplicationModule module;

    public TeamStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ChatEventPoster get() {
        return provideTeamStore();
    }

    public ChatEventPoster provideTeamStore() {
        // A null result fails here with NullPointerException rather than reaching the injection
        // site.
        return Preconditions.checkNotNull(module.provideTeamStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChatEventPoster> create(ApplicationModule module) {
        return new TeamStoreFactory(module);
    }
}
