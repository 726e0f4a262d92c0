package com.talvira.di.modules;

import com.talvira.events.users.UserEventPoster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserEventPoster through provideChatService(), which constructs a new instance on each
 * get() call.
 */
public final class ChatServiceFactory implements Factory<UserEventPoster> {
    private final ApplicationModule module;

    public ChatServiceFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public UserEventPoster get() {
        return provideChatService();
    }

    public UserEventPoster provideChatService() {
        // A null result fails here with NullPointerException rather than reaching the injection
        // site.
        return Preconditions.checkNotNull(module.provideChatService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserEventPoster> create(ApplicationModule module) {
        return new ChatServiceFactory(module);
    }
}
