/*
 * Loads the top news feed, runs it through AppUtils.processFeed and posts it as a NewsFeedEvent; a
 * null response posts a failure event instead. Only one attempt is made, because shouldRetry
 * always cancels and the retry limit is zero. onCancel then posts the same failure event, so
 * subscribers always get an answer.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.feeds.explore.NewsFeedEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.services.apis.DjangoApi;
import com.talvira.util.AppUtils;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FetchTopNewsJob extends ApiJob {
    @Inject transient DjangoApi api;
    @Inject transient Bus bus;

    public FetchTopNewsJob(int priority) {
        super(new Params(priority)
                    .addTags(new String[]{"FetchTopNewsJob"})
                    .requireNetwork());
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void run() {
        DjangoNewsFeedModel model = api.topNews();
        if (model != null) {
            // processFeed runs on the job's thread before the post, so subscribers receive the
            // model only after that step is done.
            AppUtils.processFeed(model.getFeed());
            bus.post( new NewsFeedEvent(true, model) );
        } else {
            bus.post( new NewsFeedEvent(false, null) );
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        bus.post( new NewsFeedEvent(false, null) );
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }

    @Override
    public void onAdded() {}
}
