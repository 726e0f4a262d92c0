/*
 * Builds the scores RestAdapter by collecting the endpoint, HTTP client and Gson from three
 * injected providers and passing them to NetworkModule.provideScoresApiRestAdapter(). Nothing is
 * stored between calls, so each get() pulls fresh values from all three providers.
 */
package com.talvira.di.modules;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit.RestAdapter;

public final class ScoresApiRestAdapterFactory implements Factory<RestAdapter> {
    private final NetworkModule module;
    /**
     * Should yield the scores endpoint. Unlike the Django adapter, this one never gets an auth
     * interceptor, whatever the URL contains.
     */
    private final Provider<String> endpointProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;

    public ScoresApiRestAdapterFactory(NetworkModule module, Provider<String> endpointProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override public RestAdapter get() {
        return provideScoresApiRestAdapter();
    }

    public RestAdapter provideScoresApiRestAdapter() {
        // Java evaluates the arguments left to right: endpoint first, then client, then Gson. A
        // failure in an earlier provider stops the later ones from being called.
        return Preconditions
                .checkNotNull(module.provideScoresApiRestAdapter(endpointProvider.get(), okHttpClientProvider.get(),
                        gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestAdapter> create(NetworkModule module, Provider<String> endpointProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new ScoresApiRestAdapterFactory(module, endpointProvider, okHttpClientProvider, gsonProvider);
    }
}
