/*
 * Wraps the application module's NewsFeedController provider as a Dagger Factory, so each get()
 * call goes through provideNewsFeedController() on the module given at construction.
 */
package com.talvira.di.modules;

import com.talvira.data2.NewsFeedController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsFeedController through provideNewsFeedController(), which constructs a new instance
 * each time get() runs.
 */
public final class NewsFeedControllerFactory implements Factory<NewsFeedController> {
    private final ApplicationModule module;

    public NewsFeedControllerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public NewsFeedController get() {
        return provideNewsFeedController();
    }

    public NewsFeedController provideNewsFeedController() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null, so a missing controller fails here and not later where it is
        // injected.
        return Preconditions.checkNotNull(module.provideNewsFeedController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsFeedController> create(ApplicationModule module) {
        return new NewsFeedControllerFactory(module);
    }
}
