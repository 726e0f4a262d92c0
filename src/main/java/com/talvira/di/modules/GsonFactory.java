/*
 * Wraps NetworkModule.provideGson() as a Dagger Factory; each get() asks the module, which builds
 * a Gson with the custom deserializers registered.
 */
package com.talvira.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public Gson get() {
        return provideGson();
    }

    public Gson provideGson() {
        // A null result from the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
