/*
 * Adapts ApplicationModule.provideQueryController() to Dagger's Factory interface, so callers can
 * obtain the controller through get().
 */
package com.talvira.di.modules;

import com.talvira.data.findusers.QueryController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies QueryController through provideQueryController(), which constructs a new one every time
 * get() runs.
 */
public final class QueryControllerFactory implements Factory<QueryController> {
    private final ApplicationModule module;

    public QueryControllerFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; without them a null module fails
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public QueryController get() {
        return provideQueryController();
    }

    public QueryController provideQueryController() {
        // A null from the module becomes a NullPointerException with this message rather than a
        // null result.
        return Preconditions.checkNotNull(module.provideQueryController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QueryController> create(ApplicationModule module) {
        return new QueryControllerFactory(module);
    }
}
