/*
 * Turns article actions from the UI into background jobs. Each public method reads the current
 * credentials from SessionSettings through the injected context, builds one job and hands it to
 * the injected JobManager with addJobInBackground, so no method waits for network work. The
 * injected fields are filled only by the constructor's component.inject call, so every method
 * depends on the constructor having run. setUseAppView also writes a setting before it queues its
 * job.
 */
package com.talvira.data;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.article.FetchArticleDataJob;
import com.talvira.jobs.article.MarkArticleAsReadJob;
import com.talvira.jobs.article.RecommendArticleJob;
import com.talvira.jobs.article.UnrecommendArticleJob;
import com.talvira.jobs.article.UpdateNotificationSettingsJob;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

public class ArticleActions {

    @Inject
    com.squareup.otto.Bus bus;
    @Inject
    Context context;
    @Inject
    JobManager jobManager;

    public ArticleActions(AppComponent component) {
        // Fills bus, context and jobManager. Until this returns they are null, and every method
        // below dereferences context or jobManager.
        component.inject(this);
    }

    /**
     * articleId must be a decimal number. Long.parseLong throws NumberFormatException for null or
     * non-numeric input before any job is built.
     */
    public void loadArticle(String articleId, String contentType) {

        // The token is read at call time, so a token change between calls is picked up by the next
        // job. The id is parsed here, so "42" becomes 42L, while ArticleController takes an int
        // directly.
        FetchArticleDataJob job = new FetchArticleDataJob(
                10, SessionSettings.getApiToken(context),
                Long.parseLong(articleId), contentType);
        jobManager.addJobInBackground(job);

    }

    public void markArticleRead(String contentType, int articleId) {
        // Unlike loadArticle, this takes an int id and also passes the user id. No login check is
        // made, so whatever SessionSettings returns is sent.
        MarkArticleAsReadJob job = new MarkArticleAsReadJob(
                SessionSettings.getUserId(context),
                SessionSettings.getApiToken(context),
                contentType, articleId);
        jobManager.addJobInBackground(job);
    }

    public void setUseAppView(boolean appView) {
        // The flag is saved before the job is built. The job carries getAppViewForArticle's value,
        // not the boolean argument itself.
        SessionSettings.setUseAppView(context, appView);
        // Update user status
        int appViewForArticle = SessionSettings.getAppViewForArticle(context);
        String userId = SessionSettings.getUserId(context);
        String accessToken = SessionSettings.getApiToken(context);

        // Three of the settings arguments are passed as null; only the user, the token and the
        // app-view value are supplied.
        UpdateNotificationSettingsJob updateNotificationSettingsJob = new UpdateNotificationSettingsJob(
                userId, accessToken, null, null, null, appViewForArticle);
        jobManager.addJobInBackground(updateNotificationSettingsJob);
    }

    /**
     * A logged-out user still produces a job, with null user id and token. articleId and
     * contentType are passed either way.
     */
    public void recommendArticle(String articleId, String contentType) {
        RecommendArticleJob recommendArticleJob;

        // Send job
        if (SessionSettings.isUserLoggedIn(context)) {
            String userId = SessionSettings.getUserId(context);
            String accessToken = SessionSettings.getApiToken(context);
            recommendArticleJob = new RecommendArticleJob(userId, accessToken, articleId, contentType);
        } else {
            recommendArticleJob = new RecommendArticleJob(null, null, articleId, contentType);
        }
        jobManager.addJobInBackground(recommendArticleJob);
    }

    /**
     * Same as recommendArticle: without a login the job carries null credentials rather than being
     * skipped.
     */
    public void unrecommendArticle(final String articleId, String contentType) {
        UnrecommendArticleJob unrecommendArticleJob;

        if (SessionSettings.isUserLoggedIn(context)) {
            String userId = SessionSettings.getUserId(context);
            String accessToken = SessionSettings.getApiToken(context);
            unrecommendArticleJob = new UnrecommendArticleJob(userId, accessToken, articleId, contentType);
        } else {
            unrecommendArticleJob = new UnrecommendArticleJob(null, null, articleId, contentType);
        }
        jobManager.addJobInBackground(unrecommendArticleJob);
    }

}
