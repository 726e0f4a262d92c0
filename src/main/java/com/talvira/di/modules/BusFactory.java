/*
 * Wraps ApplicationModule.provideBus() as a Dagger Factory; get() asks the module each time, and
 * the module returns whatever BusProvider.getBus() holds.
 */
package com.talvira.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusFactory implements Factory<com.squareup.otto.Bus> {
    private final ApplicationModule module;

    public BusFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public com.squareup.otto.Bus get() {
        return provideBus();
    }

    public com.squareup.otto.Bus provideBus() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.squareup.otto.Bus> create(ApplicationModule module) {
        return new BusFactory(module);
    }
}
