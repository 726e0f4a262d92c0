/*
 * A Dagger factory that exposes ApplicationModule.provideUserEventPoster through the Factory
 * interface. get() calls the module method and rejects a null return.
 */
package com.talvira.di.modules;

import com.talvira.events.users.UserEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserEventPoster through provideUserEventPoster(), which constructs a new instance on
 * each get() call.
 */
public final class UserEventPosterFactory implements Factory<UserEventPoster> {
    private final ApplicationModule module;

    public UserEventPosterFactory(ApplicationModule module) {
        // This assert runs only when assertions are on. Without them, a null module surfaces at
        // the first get().
        assert module != null;
        this.module = module;
    }

    @Override public UserEventPoster get() {
        return provideUserEventPoster();
    }

    public UserEventPoster provideUserEventPoster() {
        // A null from the module becomes a NullPointerException with this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(module.provideUserEventPoster(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static helper just constructs a factory around the module.
     */
    public static Factory<UserEventPoster> create(ApplicationModule module) {
        return new UserEventPosterFactory(module);
    }
}
