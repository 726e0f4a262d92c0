/*
 * Turns the application module's ScoresController provider into a Dagger Factory: get() forwards
 * to provideScoresController(), which calls the stored module and refuses a null result.
 */
package com.talvira.di.modules;

import com.talvira.data2.ScoresController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ScoresController through provideScoresController(), which constructs a new instance on
 * each get() call.
 */
public final class ScoresControllerFactory implements Factory<ScoresController> {
    private final ApplicationModule module;

    public ScoresControllerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ScoresController get() {
        return provideScoresController();
    }

    public ScoresController provideScoresController() {
        return Preconditions.checkNotNull(module.provideScoresController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The return type is only the Factory interface, so callers see just get(); each call makes a
     * separate factory bound to the module passed in.
     */
    public static Factory<ScoresController> create(ApplicationModule module) {
        return new ScoresControllerFactory(module);
    }
}
