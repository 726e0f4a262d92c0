package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.ArticleMarkedReadEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * Mark the article as read
 * <p>
 * Publish:
 * - A {@link com.talvira.bus.events.simple.ArticleMarkedReadEvent}
 *
 */
public class MarkArticleAsReadJob extends ApiJob {

    /**
     * transient keeps the injected objects out of Java serialization. After deserialization they
     * stay null until inject runs.
     */
    @Inject
    transient com.squareup.otto.Bus eventBus;
    @Inject
    transient DjangoApi djangoApi;
    @Inject
    transient Context context;

    private final String userToken;
    private final String authToken;
    private final int readPosition;
    private final String articleId;

    /**
     * The fields keep their stored names: userToken holds the user id, authToken the API token,
     * articleId the content type and readPosition the article id.
     */
    public MarkArticleAsReadJob(String userId, String apiToken,
                                String contentType, int articleId) {
        super(new Params(1)
                .groupBy(MarkArticleAsReadJob.class.getSimpleName())
                .requireNetwork()
                .persist());
        this.userToken = userId;
        this.authToken = apiToken;
        this.readPosition = articleId;
        this.articleId = contentType;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        // Records the read locally before the server call in onRun(). onCancel() does not undo this local
        // mark.
        SessionSettings.markArticleRead(context, readPosition);
    }

    @Override
    public void onRun() {
        // readPosition is sent as text, so 3 becomes "3".
        djangoApi.markNewsArticleAsRead(articleId, String.valueOf(readPosition), "retrofitbugworkaround", userToken, authToken);
        eventBus.post(new ArticleMarkedReadEvent(true));
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int failureCount, int maxCnt) {
        if(!shouldRetry(throwable)) return com.birbit.android.jobqueue.RetryConstraint.CANCEL;

        return com.birbit.android.jobqueue.RetryConstraint.createExponentialBackoff(failureCount, 1000L);
    }

    @Override
    protected void onCancel() {
        // Posts the same ArticleMarkedReadEvent(true) as success, so listeners refresh either way.
        eventBus.post(new ArticleMarkedReadEvent(true));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

}
