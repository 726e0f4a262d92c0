package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.ErrorEvent;
import com.talvira.bus.events.simple.LoadingEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.d.a.a.g_2;

import javax.inject.Inject;

/**
 * Unrecommends an article.
 * <p>
 * Posts an {@link com.talvira.bus.events.simple.ErrorEvent} when done, or a
 * {@link com.talvira.bus.events.simple.LoadingEvent} when cancelled.
 *
 */
public class UnrecommendArticleJob extends ApiJob {

    @Inject
    com.squareup.otto.Bus eventBus;
    @Inject
    DjangoApi djangoApi;
    @Inject
    Context context;

    private final String userId;
    private final String accessToken;
    private final String articleId;
    private final String token;

    /**
     * deliciousToken is stored as token and sent with the unrecommend call.
     */
    public UnrecommendArticleJob(String userId,
                               String accessToken,
                               String articleId,
                               String deliciousToken) {
        super(new g_2(1)
                .a(RecommendArticleJob.class.getSimpleName())
                .a()
                .b());
        this.userId = userId;
        this.accessToken = accessToken;
        this.articleId = articleId;
        this.token = deliciousToken;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void a() {
        // Removed locally before the server call. d() does not add the recommendation back.
        SessionSettings.removeRecommendedArticle(context, articleId);
    }

    @Override
    public void b() {
        // An exception here leaves b() before any event is posted. RecommendArticleJob catches it
        // instead.
        djangoApi.unrecommendArticle(userId, accessToken, articleId, token);
        eventBus.post(new ErrorEvent(true));
    }

    @Override
    protected com.d.a.a.i a(Throwable throwable, int failureCount, int maxCnt) {
        // HttpStatusExceptions with a 4xx status end here. All other throwables continue with
        // failureCount.
        if(!shouldRetry(throwable)) return com.d.a.a.i.b;

        return com.d.a.a.i.a(failureCount, 1000L);
    }

    @Override
    protected void d() {
        eventBus.post(new LoadingEvent(false));
    }
}
