/*
 * Exposes NetworkModule's Django endpoint URL as a Dagger Factory of String; get() asks the module
 * on every call.
 */
package com.talvira.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DjangoApiEndpointFactory implements Factory<String> {
    private final NetworkModule module;

    public DjangoApiEndpointFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public String get() {
        return provideDjangoApiEndpoint();
    }

    public String provideDjangoApiEndpoint() {
        // The module reads the talvira.django_api system property and falls back to a non-null
        // default, so with the module shown this check always passes.
        return Preconditions.checkNotNull(module.provideDjangoApiEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NetworkModule module) {
        return new DjangoApiEndpointFactory(module);
    }
}
