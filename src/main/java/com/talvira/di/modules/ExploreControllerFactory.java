/*
 * Adapts the application module's ExploreController provider to Dagger's Factory interface: a
 * factory is bound to one module, and each get() delegates to provideExploreController(), which
 * rejects a null result.
 */
package com.talvira.di.modules;

import com.talvira.data2.ExploreController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ExploreController by calling the module's provideExploreController(), which constructs a
 * new one per call.
 */
public final class ExploreControllerFactory implements Factory<ExploreController> {
    private final ApplicationModule module;

    public ExploreControllerFactory(ApplicationModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module is
        // stored and fails with a NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ExploreController get() {
        return provideExploreController();
    }

    public ExploreController provideExploreController() {
        return Preconditions.checkNotNull(module.provideExploreController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExploreController> create(ApplicationModule module) {
        return new ExploreControllerFactory(module);
    }
}
