package com.talvira.di.modules;

import com.talvira.data.ArticleActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ArticleActions by calling the module's provideEventBus(), which constructs a new
 * ArticleActions each time.
 */
public final class ImageCacheFactory implements Factory<ArticleActions> {
    private final ApplicationModule module;

    public ImageCacheFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ArticleActions get() {
        return provideImageCache();
    }

    public ArticleActions provideImageCache() {
        // A null result throws NullPointerException here instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArticleActions> create(ApplicationModule module) {
        return new ImageCacheFactory(module);
    }
}
