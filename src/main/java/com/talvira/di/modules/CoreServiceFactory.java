package com.talvira.di.modules;

import com.talvira.data.findusers.QueryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies QueryController through provideScoreCache(), which constructs a new one every time
 * get() runs.
 */
public final class CoreServiceFactory implements Factory<QueryController> {
    private final ApplicationModule module;

    public CoreServiceFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public QueryController get() {
        return provideCoreService();
    }

    public QueryController provideCoreService() {
        // A null from the module throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(module.provideScoreCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QueryController> create(ApplicationModule module) {
        return new CoreServiceFactory(module);
    }
}
