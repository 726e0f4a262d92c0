/*
 * Loads viral stories and posts them as a ViralStoriesEvent, or posts a failure event when the API
 * returns null. The job runs once: shouldRetry always cancels and the retry limit is zero, so a
 * thrown error goes straight to onCancel, which posts the same failure event. inject is declared
 * below run, but the queue must still call it before run so that bus and api are set.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.feeds.explore.ViralStoriesEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.explore.ViralStory;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class FetchViralNewsJob extends ApiJob {
    @Inject transient Bus bus;
    @Inject transient DjangoApi api;

    public FetchViralNewsJob(int priority) {
        super(new Params(priority)
                    .addTags(new String[]{"FetchViralNewsJob"})
                    .requireNetwork());
    }

    @Override
    public void run() {
        List<ViralStory> models = api.viral();
        // An empty list counts as success; only null is treated as failure.
        if (models != null) {
            bus.post( new ViralStoriesEvent(true, models) );
        } else {
            bus.post( new ViralStoriesEvent(false, null) );
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        bus.post( new ViralStoriesEvent(false, null) );
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {}

    @Override
    protected int getRetryLimit() {
        return 0;
    }
}
