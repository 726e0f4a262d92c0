package com.talvira.di.modules;

import com.talvira.data2.ScoresEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ScoresEventPoster by calling the module's provideCoreService(), which constructs a new
 * one per call.
 */
public final class ScoreCacheFactory implements Factory<ScoresEventPoster> {
    private final ApplicationModule module;

    public ScoreCacheFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ScoresEventPoster get() {
        return provideCoreStore();
    }

    public ScoresEventPoster provideCoreStore() {
        // A null result throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideCoreService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScoresEventPoster> create(ApplicationModule module) {
        return new ScoreCacheFactory(module);
    }
}
