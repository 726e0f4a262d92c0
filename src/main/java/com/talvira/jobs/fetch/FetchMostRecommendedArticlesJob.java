/*
 * Fetches the most recommended articles, which needs no user or token, and reports the result as a
 * MostRecommendedArticlesEvent on the Otto bus. inject must run before run so that bus and api are
 * set. A null list from the API becomes a failure event. A thrown error is retried with backoff
 * when ApiJob's single-argument shouldRetry allows it, and once the job is cancelled onCancel
 * posts the same failure event.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.articles.MostRecommendedArticlesEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

public class FetchMostRecommendedArticlesJob extends ApiJob {
    @Inject Bus bus;
    @Inject DjangoApi api;

    public FetchMostRecommendedArticlesJob(int priority) {
        // The tag lets the queue find or cancel these jobs as a group, and requireNetwork holds
        // the job until a network is available.
        super(new Params(priority)
                    .addTags(new String[]{"FetchMostRecommendedArticles"})
                    .requireNetwork());
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void run() {
        ArrayList<MostRecommendedArticleDataModel> models = api.fetchMostRecommendedArticles();
        if (models != null) {
            bus.post( new MostRecommendedArticlesEvent(true, models) );
        } else {
            bus.post( new MostRecommendedArticlesEvent(false, null) );
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(count, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        bus.post( new MostRecommendedArticlesEvent(false, null) );
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    public void onAdded() {}
}
