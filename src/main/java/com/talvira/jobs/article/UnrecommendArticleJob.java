package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.ArticleUnrecommendedEvent;
import com.talvira.bus.events.simple.RecommendResultEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * Unrecommends an article.
 * <p>
 * Posts an {@link com.talvira.bus.events.simple.ArticleUnrecommendedEvent} when done, or a
 * {@link com.talvira.bus.events.simple.RecommendResultEvent} when cancelled.
 *
 */
public class UnrecommendArticleJob extends ApiJob {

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
     * contentType is stored as token and sent with the unrecommend call.
     */
    public UnrecommendArticleJob(String userId,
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
        // Removed locally before the server call. onCancel() does not add the recommendation back.
        SessionSettings.removeRecommendedArticle(context, articleId);
    }

    @Override
    public void onRun() {
        // An exception here leaves onRun() before any event is posted, as in RecommendArticleJob.
        djangoApi.unrecommendArticle(userId, accessToken, articleId, token);
        eventBus.post(new ArticleUnrecommendedEvent(true));
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int failureCount, int maxCnt) {
        // HttpStatusExceptions with a 4xx status end here. All other throwables continue with
        // failureCount.
        if(!shouldRetry(throwable)) return com.birbit.android.jobqueue.RetryConstraint.CANCEL;

        return com.birbit.android.jobqueue.RetryConstraint.createExponentialBackoff(failureCount, 1000L);
    }

    @Override
    protected void onCancel() {
        eventBus.post(new RecommendResultEvent(false));
    }
}
