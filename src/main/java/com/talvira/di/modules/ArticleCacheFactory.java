package com.talvira.di.modules;

import com.talvira.data.ArticleController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ArticleController through provideArticleCache(), which constructs a new instance on every
 * get() call.
 */
public final class ArticleCacheFactory implements Factory<ArticleController> {
    private final ApplicationModule module;

    public ArticleCacheFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ArticleController get() {
        return provideArticleCache();
    }

    public ArticleController provideArticleCache() {
        // A null controller throws NullPointerException here rather than reaching the injection
        // site.
        return Preconditions
                .checkNotNull(module.provideArticleCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArticleController> create(ApplicationModule module) {
        return new ArticleCacheFactory(module);
    }
}
