/*
 * Adapts ApplicationModule.provideArticleActions() to Dagger's Factory interface, so callers can
 * obtain ArticleActions through get().
 */
package com.talvira.di.modules;

import com.talvira.data.ArticleActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ArticleActions by calling the module's provideArticleActions(), which constructs a new
 * ArticleActions each time.
 */
public final class ArticleActionsFactory implements Factory<ArticleActions> {
    private final ApplicationModule module;

    public ArticleActionsFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; without them a null module fails
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override public ArticleActions get() {
        return provideArticleActions();
    }

    public ArticleActions provideArticleActions() {
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideArticleActions(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArticleActions> create(ApplicationModule module) {
        return new ArticleActionsFactory(module);
    }
}
