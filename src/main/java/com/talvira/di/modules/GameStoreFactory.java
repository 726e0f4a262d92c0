package com.talvira.di.modules;

import com.talvira.data.findusers.ProfileActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ProfileActions by calling the module's providePlayerStore(), which constructs a new
 * instance per call.
 */
public final class GameStoreFactory implements Factory<ProfileActions> {
    private final ApplicationModule module;

    public GameStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ProfileActions get() {
        return provideGameStore();
    }

    public ProfileActions provideGameStore() {
        // A null result fails here with NullPointerException rather than being injected.
        return Preconditions.checkNotNull(module.providePlayerStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileActions> create(ApplicationModule module) {
        return new GameStoreFactory(module);
    }
}
