/*
 * Wraps NetworkModule.provideNonCachedOkHttpClient() as a Dagger Factory; each get() asks the
 * module for a client with its 10-, 10- and 30-second timeouts.
 */
package com.talvira.di.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonCachedOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public NonCachedOkHttpClientFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public OkHttpClient get() {
        return provideNonCachedOkHttpClient();
    }

    public OkHttpClient provideNonCachedOkHttpClient() {
        // Any null from the module is turned into a NullPointerException with this message, so
        // callers never receive a null client.
        return Preconditions
                .checkNotNull(module.provideNonCachedOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module) {
        return new NonCachedOkHttpClientFactory(module);
    }
}
