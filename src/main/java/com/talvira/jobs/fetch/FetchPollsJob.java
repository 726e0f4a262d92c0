/*
 * Loads the list of polls and posts it as a PollsEvent, or posts a failure PollsEvent when the API
 * returns null. The job makes one attempt: shouldRetry always cancels and the retry limit is zero,
 * so any thrown error leads straight to onCancel and its failure event.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.feeds.explore.PollsEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.explore.Poll;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class FetchPollsJob extends ApiJob {
    /**
     * transient keeps the injected services out of Java serialization of the job, and inject fills
     * them again.
     */
    @Inject transient DjangoApi api;
    @Inject transient Bus bus;

    public FetchPollsJob(int priority) {
        super(new Params(priority)
                    .addTags(new String[]{"FetchPollsJob"})
                    .requireNetwork());
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void run() {
        List<Poll> models = api.polls();
        // Only null counts as failure, so an empty list is still posted as a success.
        if (models != null) {
            bus.post( new PollsEvent(true, models) );
        } else {
            bus.post( new PollsEvent(false, null) );
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        bus.post( new PollsEvent(false, null) );
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }

    @Override
    public void onAdded() {}
}
