package com.talvira.di.modules;

import com.talvira.data.findusers.RecommendationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RecommendationController by calling the module's provideGameStore(), which constructs a
 * new one on every get() call.
 */
public final class PlayerStoreFactory implements Factory<RecommendationController> {
    private final ApplicationModule module;

    public PlayerStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public RecommendationController get() {
        return providePlayerStore();
    }

    public RecommendationController providePlayerStore() {
        // A null controller throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideGameStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecommendationController> create(ApplicationModule module) {
        return new PlayerStoreFactory(module);
    }
}
