package com.talvira.di.modules;

import com.talvira.preferences.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SettingsStore through provideSportsStore(). It is built from the application, and a new
 * instance is made per call.
 */
public final class SportsStoreFactory implements Factory<SettingsStore> {
    private final ApplicationModule module;

    public SportsStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public SettingsStore get() {
        return provideSportsStore();
    }

    public SettingsStore provideSportsStore() {
        // A null store throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideSportsStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingsStore> create(ApplicationModule module) {
        return new SportsStoreFactory(module);
    }
}
