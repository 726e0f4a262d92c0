package com.talvira.di.modules;

import com.talvira.preferences.SessionSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SessionSettings through provideSessionSettings(). It is built from the application
 * object, and a new one is made per call.
 */
public final class SessionSettingsFactory implements Factory<SessionSettings> {
    private final ApplicationModule module;

    public SessionSettingsFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public SessionSettings get() {
        return provideSessionSettings();
    }

    public SessionSettings provideSessionSettings() {
        // A null result throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideSessionSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionSettings> create(ApplicationModule module) {
        return new SessionSettingsFactory(module);
    }
}
