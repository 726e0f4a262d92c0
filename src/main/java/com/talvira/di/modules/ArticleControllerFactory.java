/*
 * Adapts ApplicationModule.provideArticleController() to Dagger's Factory interface, so callers
 * can obtain the controller through get().
 */
package com.talvira.di.modules;

import com.talvira.data.ArticleController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ArticleController through provideArticleController(), which constructs a new instance on
 * every get() call.
 */
public final class ArticleControllerFactory implements Factory<ArticleController> {
    private final ApplicationModule module;

    public ArticleControllerFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; otherwise a null module surfaces
        // as a NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ArticleController get() {
        return provideArticleController();
    }

    public ArticleController provideArticleController() {
        // Any null the module returns is turned into a NullPointerException carrying this message.
        return Preconditions
                .checkNotNull(module.provideArticleController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArticleController> create(ApplicationModule module) {
        return new ArticleControllerFactory(module);
    }
}
