package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.LoadingEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.d.a.a.g_2;

import javax.inject.Inject;

/**
 * Recommends an article.
 * <p>
 * Posts a {@link com.talvira.bus.events.simple.LoadingEvent} with the result.
 *
 */
public class RecommendArticleJob extends ApiJob {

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
     * deliciousToken is stored as token and sent with the recommend call.
     */
    public RecommendArticleJob(String userId,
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
        // Recorded locally before the server call. d() removes it again.
        SessionSettings.addRecommendedArticle(context, articleId);
    }

    @Override
    public void b() {
        // Every exception from the call is caught and posted as LoadingEvent(false), so none
        // leaves b().
        try {
            djangoApi.recommendArticle(userId, accessToken, articleId, token);
            eventBus.post(new LoadingEvent(true));
        } catch (Exception e) {
            eventBus.post(new LoadingEvent(false));
        }
    }

    @Override
    protected com.d.a.a.i a(Throwable throwable, int failureCount, int maxCnt) {
        if(!shouldRetry(throwable)) return com.d.a.a.i.b;

        return com.d.a.a.i.a(failureCount, 1000L);
    }

    @Override
    protected void d() {
        // Undoes the local record made in a() before reporting failure.
        SessionSettings.removeRecommendedArticle(context, articleId);
        eventBus.post(new LoadingEvent(false));
    }

    @Override
    protected int c() {
        return 2;
    }

}
