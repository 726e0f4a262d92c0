package com.talvira.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module's provideJobManager(), which builds a new instance from the application and its
 * config on each call.
 */
public final class JobManagerFactory implements Factory<com.birbit.android.jobqueue.JobManager> {
    private final ApplicationModule module;

    public JobManagerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public com.birbit.android.jobqueue.JobManager get() {
        return provideJobManager();
    }

    public com.birbit.android.jobqueue.JobManager provideJobManager() {
        // A null result throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideJobManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.birbit.android.jobqueue.JobManager> create(ApplicationModule module) {
        return new JobManagerFactory(module);
    }
}
