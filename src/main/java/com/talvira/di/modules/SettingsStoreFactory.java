package com.talvira.di.modules;

import com.talvira.preferences.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SettingsStore through provideSettingsStore(). It is built from the application, and a
 * new instance is made per call.
 */
public final class SettingsStoreFactory implements Factory<SettingsStore> {
    private final ApplicationModule module;

    public SettingsStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public SettingsStore get() {
        return provideSettingsStore();
    }

    public SettingsStore provideSettingsStore() {
        // A null store throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingsStore> create(ApplicationModule module) {
        return new SettingsStoreFactory(module);
    }
}
