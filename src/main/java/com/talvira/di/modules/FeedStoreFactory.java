package com.talvira.di.modules;

import com.talvira.data2.ScoresController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ScoresController through provideFeedStore(), which constructs a new instance on each
 * get() call.
 */
public final class FeedStoreFactory implements Factory<ScoresController> {
    private final ApplicationModule module;

    public FeedStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ScoresController get() {
        return provideFeedStore();
    }

    public ScoresController provideFeedStore() {
        // A null result fails here with NullPointerException rather than being injected.
        return Preconditions.checkNotNull(module.provideFeedStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScoresController> create(ApplicationModule module) {
        return new FeedStoreFactory(module);
    }
}
