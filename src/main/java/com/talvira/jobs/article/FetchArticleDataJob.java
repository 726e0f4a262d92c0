/*
 * Queued job that loads one article's data by id and content type and posts the outcome as an
 * ArticleEvent on the event bus. It needs network, is not persisted, and is tagged so it can be
 * cancelled by tag. Failures are retried with backoff unless the throwable is a client-error
 * HttpStatusException, and a cancelled job sends subscribers ArticleEvent(false, null).
 */
package com.talvira.jobs.article;

import com.talvira.bus.events.simple.ArticleEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

/**
 * A job to get DjangoArticleData from the server
 * <p>
 * Publish an {@link com.talvira.bus.events.simple.ArticleEvent}
 *
 */
public class FetchArticleDataJob extends ApiJob {

    /**
     * Set by inject() through the members injector before the job runs; it is package-private so
     * that injector can assign it.
     */
    @Inject
    com.squareup.otto.Bus eventBus;
    @Inject
    DjangoApi djangoApi;

    private final String apiToken;
    private final long articleId;
    private final String contentType;

    public FetchArticleDataJob(int priority, String apiToken, long articleId, String contentType) {
        super(new Params(priority)
                .addTags(new String[]{"FetchArticleDataJob"})
                .requireNetwork());
        this.apiToken = apiToken;
        this.articleId = articleId;
        this.contentType = contentType;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        DjangoArticleData result = djangoApi.loadSingleArticle(articleId, contentType);
        // A null result posts ArticleEvent(false, null), the same event onCancel() posts, so subscribers
        // see one failure shape either way.
        if (result != null) {
            eventBus.post(new ArticleEvent(true, result));
        } else {
            eventBus.post(new ArticleEvent(false, null));
        }
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int failureCount, int maxCnt) {
        // For example, a 404 HttpStatusException is not retryable and cancels the job at once,
        // while a 503 or any other throwable is retried with exponential backoff based on 1000 ms.
        if(!shouldRetry(throwable)) return com.birbit.android.jobqueue.RetryConstraint.CANCEL;

        return com.birbit.android.jobqueue.RetryConstraint.createExponentialBackoff(failureCount, 1000L);
    }

    @Override
    protected void onCancel() {
        eventBus.post(new ArticleEvent(false, null));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

}
