/*
 * Exposes NetworkModule's scores endpoint URL as a Dagger Factory of String; get() asks the module
 * on every call.
 */
package com.talvira.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScoresApiEndpointFactory implements Factory<String> {
    private final NetworkModule module;

    public ScoresApiEndpointFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public String get() {
        return provideScoresApiEndpoint();
    }

    public String provideScoresApiEndpoint() {
        // The module reads the talvira.scores_api system property with a non-null default, so with
        // the module shown this check always passes.
        return Preconditions.checkNotNull(module.provideScoresApiEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NetworkModule module) {
        return new ScoresApiEndpointFactory(module);
    }
}
