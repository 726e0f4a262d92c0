package com.talvira.di.modules;

import com.talvira.data.findusers.SearchController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchController through provideNotificationStore(), which constructs a new one every
 * time get() runs.
 */
public final class NotificationStoreFactory implements Factory<SearchController> {
    private final ApplicationModule module;

    public NotificationStoreFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public SearchController get() {
        return provideNotificationStore();
    }

    public SearchController provideNotificationStore() {
        // A null controller throws NullPointerException here instead of reaching the injection
        // site.
        return Preconditions
                .checkNotNull(module.provideNotificationStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchController> create(ApplicationModule module) {
        return new NotificationStoreFactory(module);
    }
}
