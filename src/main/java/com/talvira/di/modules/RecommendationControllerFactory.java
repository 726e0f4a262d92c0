/*
 * Dagger factory for RecommendationController: get() delegates to provideRecommendationController,
 * which asks the ApplicationModule for the instance and rejects a null result.
 */
package com.talvira.di.modules;

import com.talvira.data.findusers.RecommendationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RecommendationController by calling the module's provideRecommendationController(),
 * which constructs a new one on every get() call.
 */
public final class RecommendationControllerFactory implements Factory<RecommendationController> {
    private final ApplicationModule module;

    public RecommendationControllerFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; a null module would otherwise fail at the
        // first get().
        assert module != null;
        this.module = module;
    }

    @Override public RecommendationController get() {
        return provideRecommendationController();
    }

    public RecommendationController provideRecommendationController() {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNull(module.provideRecommendationController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecommendationController> create(ApplicationModule module) {
        return new RecommendationControllerFactory(module);
    }
}
