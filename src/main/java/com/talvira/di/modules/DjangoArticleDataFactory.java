/*
 * Wraps ApplicationModule.provideDjangoArticleData() as a Dagger Factory; the module builds the
 * object with no dependencies.
 */
package com.talvira.di.modules;

import com.talvira.models.newsfeed.DjangoArticleData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DjangoArticleDataFactory implements Factory<DjangoArticleData> {
    private final ApplicationModule module;

    public DjangoArticleDataFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public DjangoArticleData get() {
        return provideDjangoArticleData();
    }

    public DjangoArticleData provideDjangoArticleData() {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of passing null on.
        return Preconditions.checkNotNull(module.provideDjangoArticleData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DjangoArticleData> create(ApplicationModule module) {
        return new DjangoArticleDataFactory(module);
    }
}
