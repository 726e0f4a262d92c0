/*
 * Queues feed, pagination, live-game and call-to-action jobs on the injected JobManager. Before
 * building a feed or CTA job, the methods check SessionSettings.isUserLoggedIn on the injected
 * context. Logged-in users get their id and token, and everyone else gets null for both. The
 * constructor injects and then registers on the Otto Bus, and no method returns a result.
 */
package com.talvira.data2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.feed.FetchAppCtaJob;
import com.talvira.jobs.feed.FetchFeedJob;
import com.talvira.jobs.feed.HideOrClickAppCtaJob;
import com.talvira.jobs.scores.FetchLiveGamesJob;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Builds feed, live-game and call-to-action jobs. Every one has leading argument 10 and is passed
 * to jobManager.addJobInBackground.
 */
public class NewsFeedController {

    /**
     * The login checks and the SessionSettings reads all go through this context.
     */
    @Inject
    Context context;

    @Inject
    JobManager jobManager;
    @Inject
    Bus bus;

    public NewsFeedController(AppComponent appComponent){
        // Must run before bus.register(this). bus, jobManager and context are null until inject returns.
        appComponent.inject(this);
        bus.register(this);
    }

    /**
     * The logged-out branch still queues a feed job, just without credentials, so the feed loads
     * for anonymous users too.
     */
    public void loadFeed() {
        FetchFeedJob fetchFeedJob;
        if(SessionSettings.isUserLoggedIn(context)) {
            fetchFeedJob = new FetchFeedJob(10, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        } else {
            // Both nulls are passed on purpose to mark the anonymous case. Building the job must
            // accept them.
            fetchFeedJob = new FetchFeedJob(10, null, null);
        }
        jobManager.addJobInBackground(fetchFeedJob);
    }

    public void loadMoreFeed(String lastItemId) {
        FetchFeedJob fetchFeedJob;
        // Uses the same login split as loadFeed. lastItemId is passed through unchanged in
        // both branches, null included.
        if (SessionSettings.isUserLoggedIn(context)) {
            fetchFeedJob = new FetchFeedJob(10, SessionSettings.getUserId(context), SessionSettings.getApiToken(context), lastItemId);
        } else {
            fetchFeedJob = new FetchFeedJob(10, null, null, lastItemId);
        }
        jobManager.addJobInBackground(fetchFeedJob);
    }

    /**
     * tag goes into the job unchanged and is not checked for null or empty here.
     */
    public void loadLiveGames(String tag) {
        FetchLiveGamesJob fetchLiveGamesJob = new FetchLiveGamesJob(10, tag);
        jobManager.addJobInBackground(fetchLiveGamesJob);
    }

    public void loadAppCtas() {
        FetchAppCtaJob fetchAppCtaJob;
        // This is the same login split as loadFeed: credentials when logged in, two nulls
        // otherwise.
        if(SessionSettings.isUserLoggedIn(context)) {
            fetchAppCtaJob = new FetchAppCtaJob(10, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        } else {
            fetchAppCtaJob = new FetchAppCtaJob(10, null, null);
        }
        jobManager.addJobInBackground(fetchAppCtaJob);
    }

    /**
     * ctaIdString and both flags pass straight through. Nothing here stops both flags being true
     * or both false.
     */
    public void hideOrClickAppCta(String ctaIdString, boolean boolHidden, boolean boolClicked) {
        HideOrClickAppCtaJob hideOrClickAppCtaJob = new HideOrClickAppCtaJob(10, ctaIdString, boolHidden, boolClicked);
        jobManager.addJobInBackground(hideOrClickAppCtaJob);
    }
}
