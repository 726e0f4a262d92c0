package com.talvira.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the object returned by BusProvider.getBus() through the module's provideBus().
 */
public final class BusFactory implements Factory<com.squareup.a.b_2> {
    private final ApplicationModule module;

    public BusFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public com.squareup.a.b_2 get() {
        return provideBus();
    }

    public com.squareup.a.b_2 provideBus() {
        // A null result from BusProvider fails here with NullPointerException.
        return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.squareup.a.b_2> create(ApplicationModule module) {
        return new BusFactory(module);
    }
}
