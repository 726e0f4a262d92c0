/*
 * Fetches news feed pages in the background job queue, for a signed-in user or as the anonymous
 * top news list, and reports each result on the Otto bus. The constructor fixes the mode for the
 * job's life: the three-argument one asks for the first page, and the four-argument one sets
 * loadMore and keeps lastItemId as the paging point. onRun picks loadFeed or loadMoreFeed from
 * loadMore. Each event that onRun or onCancel posts carries loadMore, so listeners can tell a
 * first page from an appended one.
 */
package com.talvira.jobs.feed;

import com.talvira.bus.events.feeds.newsfeed.NewsFeedFlagEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Loads the first page or a later page of the news feed and hands eventBus.post a NewsFeedFlagEvent
 * that carries loadMore.
 */
public class FetchFeedJob extends ApiJob {

    @Inject transient Bus eventBus;
    @Inject transient DjangoApi djangoApi;
    private final String userId;
    private final String token;
    /**
     * Null in first-page mode; only loadMoreFeed reads it.
     */
    private final String lastItemId;
    private final boolean loadMore;

    public FetchFeedJob(int priority, String userId, String token) {
        super(new Params(priority)
                .groupBy("FetchFeedJob")
                .requireNetwork());
        this.userId = userId;
        this.token = token;
        this.lastItemId = null;
        this.loadMore = false;
    }

    public FetchFeedJob(int priority, String userId, String token, String lastItemId) {
        super(new Params(priority)
                .groupBy("FetchFeedJob")
                .requireNetwork());
        this.userId = userId;
        this.token = token;
        this.lastItemId = lastItemId;
        this.loadMore = true;
    }

    @Override public void onRun() {
        DjangoNewsFeedModel model;
        if (loadMore) {
            model = loadMoreFeed();
        } else {
            model = loadFeed();
        }
        if (model != null) {
            eventBus.post(new NewsFeedFlagEvent(true, model, loadMore));
        } else {
            eventBus.post(new NewsFeedFlagEvent(false, null, loadMore));
        }
    }

    @Override protected void onCancel() {
        // Sends the same failure event that a null model gives in onRun(), loadMore included.
        eventBus.post(new NewsFeedFlagEvent(false, null, loadMore));
    }

    @Override protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
            int maxRunCount) {
        // The backoff delay doubles with each earlier run: runCount 1 gives 1000 ms and runCount 2
        // gives 2000 ms.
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
        // The run cap the queue checks; 2 here, so a throwable that shouldRetry accepts can be
        // followed by a delayed rerun within that cap.
        return 2;
    }

    private DjangoNewsFeedModel loadFeed() {
        // A null or empty userId falls back to topNews, which takes no token.
        if (userId != null && !userId.isEmpty()) {
            return djangoApi.loadUserFeed(userId, token);
        } else {
            return djangoApi.topNews();
        }
    }

    private DjangoNewsFeedModel loadMoreFeed() {
        if (userId != null && !userId.isEmpty()) {
            return djangoApi.loadMoreUserFeed(userId, token, lastItemId);
        } else {
            return djangoApi.topNewsMore(lastItemId);
        }
    }
}
