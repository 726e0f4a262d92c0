/*
 * Adapts ApplicationModule.provideMemoryCache() to Dagger's Factory interface, so the cache can be
 * injected instead of fetched directly.
 */
package com.talvira.di.modules;

import com.talvira.storage.MemoryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MemoryCache through provideMemoryCache(), which delegates to MemoryCache.getInstance()
 * instead of constructing a cache.
 */
public final class MemoryCacheFactory implements Factory<MemoryCache> {
    private final ApplicationModule module;

    public MemoryCacheFactory(ApplicationModule module) {
        // Java assertions must be enabled for this check to run; without them a null module fails
        // only when get() is first called.
        assert module != null;
        this.module = module;
    }

    @Override public MemoryCache get() {
        return provideMemoryCache();
    }

    public MemoryCache provideMemoryCache() {
        // If getInstance() ever returned null, this would throw a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(module.provideMemoryCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MemoryCache> create(ApplicationModule module) {
        return new MemoryCacheFactory(module);
    }
}
