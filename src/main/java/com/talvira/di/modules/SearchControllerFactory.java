/*
 * Adapts ApplicationModule.provideSearchController() to Dagger's Factory interface, so callers can
 * obtain the controller through get().
 */
package com.talvira.di.modules;

import com.talvira.data.findusers.SearchController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchController through provideSearchController(), which constructs a new one every
 * time get() runs.
 */
public final class SearchControllerFactory implements Factory<SearchController> {
    private final ApplicationModule module;

    public SearchControllerFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; otherwise a null module surfaces
        // as a NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    @Override public SearchController get() {
        return provideSearchController();
    }

    public SearchController provideSearchController() {
        // Any null the module returns is turned into a NullPointerException carrying this message.
        return Preconditions
                .checkNotNull(module.provideSearchController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchController> create(ApplicationModule module) {
        return new SearchControllerFactory(module);
    }
}
