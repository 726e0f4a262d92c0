/*
 * Produces the DjangoApi service. It takes a RestAdapter from the injected provider and lets
 * NetworkModule.provideDjangoApi() build the interface implementation from it.
 */
package com.talvira.di.modules;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit.RestAdapter;

public final class DjangoApiFactory implements Factory<DjangoApi> {
    private final NetworkModule module;
    /**
     * Should supply the Django rest adapter. Nothing here checks which adapter arrives, so wiring
     * in the scores adapter would send DjangoApi calls to the scores endpoint.
     */
    private final Provider<RestAdapter> restAdapterProvider;

    public DjangoApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
        assert module != null;
        this.module = module;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override public DjangoApi get() {
        return provideDjangoApi();
    }

    public DjangoApi provideDjangoApi() {
        // restAdapterProvider.get() runs on every call, before the module method. Whether adapters
        // are shared therefore depends on what that provider caches.
        return Preconditions
                .checkNotNull(module.provideDjangoApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DjangoApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
        return new DjangoApiFactory(module, restAdapterProvider);
    }
}
