/*
 * Queues article fetches: loadArticle builds a FetchArticleDataJob with the current API token and
 * an int id, then adds it to the JobManager injected through the constructor.
 */
package com.talvira.data;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.article.FetchArticleDataJob;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

public class ArticleController {

    @Inject
    com.squareup.otto.Bus bus;
    @Inject
    Context context;

    @Inject
    JobManager jobManager;

    public ArticleController(AppComponent component) {
        // Must run before loadArticle, which uses context and jobManager.
        component.inject(this);
    }

    public void loadArticle(int articleId, String contentType) {

        FetchArticleDataJob job = new FetchArticleDataJob(
                10, SessionSettings.getApiToken(context),
                articleId, contentType);
        jobManager.addJobInBackground(job);
    }

}
