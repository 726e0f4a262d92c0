/*
 * Produces the ScoresAPI service. It takes a RestAdapter from the injected provider and lets
 * NetworkModule.provideScoresApi() build the interface implementation from it.
 */
package com.talvira.di.modules;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit.RestAdapter;

public final class ScoresApiFactory implements Factory<ScoresAPI> {
    private final NetworkModule module;
    /**
     * Should supply the scores rest adapter. Nothing here checks which adapter arrives, so wiring
     * in the Django one would send ScoresAPI calls to the Django endpoint.
     */
    private final Provider<RestAdapter> restAdapterProvider;

    public ScoresApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
        assert module != null;
        this.module = module;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override public ScoresAPI get() {
        return provideScoresApi();
    }

    public ScoresAPI provideScoresApi() {
        // restAdapterProvider.get() runs on every call, before the module method. Whether adapters
        // are shared therefore depends on what that provider caches.
        return Preconditions
                .checkNotNull(module.provideScoresApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScoresAPI> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
        return new ScoresApiFactory(module, restAdapterProvider);
    }
}
