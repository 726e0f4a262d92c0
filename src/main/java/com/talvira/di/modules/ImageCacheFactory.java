package com.talvira.di.modules;

import com.talvira.data.PostActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PostActions by calling the module's provideEventBus(), which constructs a new
 * PostActions each time.
 */
public final class ImageCacheFactory implements Factory<PostActions> {
    private final ApplicationModule module;

    public ImageCacheFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public PostActions get() {
        return provideImageCache();
    }

    public PostActions provideImageCache() {
        // A null result throws NullPointerException here instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostActions> create(ApplicationModule module) {
        return new ImageCacheFactory(module);
    }
}
