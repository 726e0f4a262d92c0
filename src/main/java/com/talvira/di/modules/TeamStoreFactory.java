package com.talvira.di.modules;

import com.talvira.data2.NewsFeedController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsFeedController through provideTeamStore(), which constructs a new instance each time
 * get() runs.
 */
public final class TeamStoreFactory implements Factory<NewsFeedController> {
    private final ApplicationModule module;

    public TeamStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public NewsFeedController get() {
        return provideTeamStore();
    }

    public NewsFeedController provideTeamStore() {
        // A null result fails here with NullPointerException rather than reaching the injection
        // site.
        return Preconditions.checkNotNull(module.provideTeamStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsFeedController> create(ApplicationModule module) {
        return new TeamStoreFactory(module);
    }
}
