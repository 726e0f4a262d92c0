package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.RecommendResultEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * Recommends an article.
 * <p>
 * Posts a {@link com.talvira.bus.events.simple.RecommendResultEvent} with the result.
 *
 */
public class RecommendArticleJob extends ApiJob {

    @Inject
    transient com.squareup.otto.Bus eventBus;
    @Inject
    transient DjangoApi djangoApi;
    @Inject
    transient Context context;

    private final String userId;
    private final String accessToken;
    private final String articleId;
    private final String token;

    /**
     * contentType is stored as token and sent with the recommend call.
     */
    public RecommendArticleJob(String userId,
                               String accessToken,
                               String articleId,
                               String contentType) {
        super(new Params(1)
                .groupBy(RecommendArticleJob.class.getSimpleName())
                .requireNetwork()
                .persist());
        this.userId = userId;
        this.accessToken = accessToken;
        this.articleId = articleId;
        this.token = contentType;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        // Recorded locally before the server call. onCancel() removes it again.
        SessionSettings.addRecommendedArticle(context, articleId);
    }

    @Override
    public void onRun() {
        // Every exception from the call leaves onRun() so the queue can retry or cancel the job;
        // onCancel() posts RecommendResultEvent(false).
        try {
            djangoApi.recommendArticle(userId, accessToken, articleId, token);
            eventBus.post(new RecommendResultEvent(true));
        } catch (Exception e) {
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int failureCount, int maxCnt) {
        if(!shouldRetry(throwable)) return com.birbit.android.jobqueue.RetryConstraint.CANCEL;

        return com.birbit.android.jobqueue.RetryConstraint.createExponentialBackoff(failureCount, 1000L);
    }

    @Override
    protected void onCancel() {
        // Undoes the local record made in onAdded() before reporting failure.
        SessionSettings.removeRecommendedArticle(context, articleId);
        eventBus.post(new RecommendResultEvent(false));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

}
