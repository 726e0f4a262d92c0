/*
 * Fetches the articles recommended by a user's friends in a background job that needs a network,
 * and reports the outcome on the Otto bus as a FriendsArticlesEvent. The queue calls inject before
 * run so that bus and api are set. run posts success with the list, or failure when the API
 * returns null. A thrown error goes through shouldRetry, which backs off and retries when ApiJob's
 * single-argument check allows it, and once the job is cancelled onCancel posts the failure event,
 * so subscribers hear back either way.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.articles.FriendsArticlesEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.articlerecommendation.FriendsRecommendedArticleDataModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

public class FetchFriendsRecommendedArticlesJob extends ApiJob {
    /**
     * Passed unchanged, with authToken, to the API call on every run.
     */
    private final String userId;
    private final String authToken;

    @Inject Bus bus;
    @Inject DjangoApi api;

    public FetchFriendsRecommendedArticlesJob(int priority, String userId, String authToken) {
        super(new Params(priority)
                .addTags(new String[]{"FetchFriendsRecommendedArticles"})
                .requireNetwork());

        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void run() {
        ArrayList<FriendsRecommendedArticleDataModel> models = api.fetchFriendsRecommendedArticles(userId, authToken);
        if (models != null) {
            bus.post( new FriendsArticlesEvent(true, models) );
        } else {
            bus.post( new FriendsArticlesEvent(false, null) );
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        if (shouldRetry(throwable)) {
            // The backoff starts at 1000 ms and doubles with the run count, so a second run waits
            // about 2000 ms; getRetryLimit caps the runs at 2.
            return RetryConstraint.createExponentialBackoff(count, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        bus.post( new FriendsArticlesEvent(false, null) );
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    public void onAdded() {}
}
