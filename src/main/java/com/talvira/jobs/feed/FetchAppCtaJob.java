/*
 * Fetches the app call-to-action list in the background job queue, for a signed-in user or
 * anonymously, and reports the outcome on the Otto bus. inject fills the transient Bus and
 * DjangoApi fields before onRun. onRun calls loadAppCtas and turns its result into an event.
 * onCancel posts the same failure event as a null result. The job shares the "FetchFeedJob" group
 * with FetchFeedJob, so the queue runs the two one at a time.
 */
package com.talvira.jobs.feed;

import com.talvira.bus.events.feeds.newsfeed.AppCtasEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.newsfeed.AppCTAModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads the app call-to-action list and hands eventBus.post an AppCtasEvent: true with the list, or
 * false with null.
 */
public class FetchAppCtaJob extends ApiJob {

    @Inject transient Bus eventBus;
    @Inject transient DjangoApi djangoApi;
    /**
     * userId picks the endpoint in loadAppCtas, and token is passed only on the authenticated
     * path.
     */
    private final String userId;
    private final String token;

    public FetchAppCtaJob(int priority, String userId, String token) {
        super(new Params(priority)
                .groupBy("FetchFeedJob")
                .requireNetwork());
        this.userId = userId;
        this.token = token;
    }

    @Override public void onRun() {
        ArrayList<AppCTAModel> model = loadAppCtas();
        if (model != null) {
            eventBus.post(new AppCtasEvent(true, model));
        } else {
            eventBus.post(new AppCtasEvent(false, null));
        }
    }

    @Override protected void onCancel() {
        eventBus.post(new AppCtasEvent(false, null));
    }

    @Override protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
            int maxRunCount) {
        // Only throwables accepted by shouldRetry get createExponentialBackoff(runCount, 1000L); every other throwable
        // gets RetryConstraint.CANCEL.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }


    @Override public void onAdded() {}

    @Override
    public void inject(AppComponent component)
    {
        super.inject(component);
        component.inject(this);
    }

    @Override protected int getRetryLimit() {
        // Caps how many times the queue may run this job; 0 here against FetchFeedJob's 2 gives
        // this job the smaller cap, whatever shouldReRunOnThrowable returns.
        return 0;
    }

    private ArrayList<AppCTAModel> loadAppCtas() {
        // A null userId and an empty one both take the anonymous path, where token is not sent.
        if (userId != null && !userId.isEmpty()) {
            return djangoApi.getAppCTAAuthenticated(userId, token);
        } else {
            return djangoApi.getAppCTAUnauthenticated();
        }
    }
}
