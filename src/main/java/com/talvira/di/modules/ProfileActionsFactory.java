/*
 * Adapts ApplicationModule.provideProfileActions() to Dagger's Factory interface, so callers can
 * obtain ProfileActions through get().
 */
package com.talvira.di.modules;

import com.talvira.data.findusers.ProfileActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ProfileActions by calling the module's provideProfileActions(), which constructs a new
 * instance per call.
 */
public final class ProfileActionsFactory implements Factory<ProfileActions> {
    private final ApplicationModule module;

    public ProfileActionsFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; without them a null module fails
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ProfileActions get() {
        return provideProfileActions();
    }

    public ProfileActions provideProfileActions() {
        // A null from the module becomes a NullPointerException with this message rather than a
        // null result.
        return Preconditions.checkNotNull(module.provideProfileActions(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileActions> create(ApplicationModule module) {
        return new ProfileActionsFactory(module);
    }
}
