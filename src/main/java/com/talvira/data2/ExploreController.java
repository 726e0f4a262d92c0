/*
 * Turns explore-screen requests into background jobs: user notifications, top and viral news,
 * polls, a poll vote, and friends' and most recommended articles. The constructor fills the
 * @Inject fields from AppComponent and then registers the object on the Otto Bus. Each method only
 * builds a job and enqueues it. It returns before the job runs and gives nothing back to the
 * caller. When a job needs the current user, the id and API token come from static SessionSettings
 * calls on the injected context.
 */
package com.talvira.data2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.fetch.FetchFriendsRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchMostRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchPollsJob;
import com.talvira.jobs.fetch.FetchTopNewsJob;
import com.talvira.jobs.fetch.FetchUserNotificationsJob;
import com.talvira.jobs.fetch.FetchViralNewsJob;
import com.talvira.jobs.fetch.VoteOnPollJob;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Each public method builds one job with leading argument 2 and passes it to jobManager.addJobInBackground.
 */
public class ExploreController {

    @Inject
    Bus bus;
    @Inject
    Context context;
    /**
     * Every public method reads this field, and only the inject call in the constructor sets it.
     */
    @Inject
    JobManager jobManager;
    @Inject
    SessionSettings sessionSettings;


    public ExploreController(AppComponent appComponent){
        // Injection has to come first. bus and jobManager stay null until inject returns, so calling
        // bus.register before it throws NullPointerException.
        appComponent.inject(this);
        bus.register(this);
    }

    public void loadUserNotifications() {
        // The id and token are read from SessionSettings on every call and are not stored in this
        // object, so the job carries whatever session is current at that moment.
        FetchUserNotificationsJob fetchUserNotificationsJob = new FetchUserNotificationsJob(2, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(fetchUserNotificationsJob);
    }

    public void loadTopNews() {
        // Unlike the notification and friends jobs, this one carries no user id or token.
        FetchTopNewsJob fetchTopNewsJob = new FetchTopNewsJob(2);
        jobManager.addJobInBackground(fetchTopNewsJob);
    }

    public void loadViralNews(){
        FetchViralNewsJob fetchViralNewsJob = new FetchViralNewsJob(2);
        jobManager.addJobInBackground(fetchViralNewsJob);
    }

    public void loadPolls() {
        FetchPollsJob fetchPollsJob = new FetchPollsJob(2);
        jobManager.addJobInBackground(fetchPollsJob);
    }

    public void voteOnPoll(int pollId, int optionId, String userId, String apiToken) {
        // All four arguments go into the job unchanged. userId and apiToken are not checked
        // for null here.
        VoteOnPollJob voteOnPollJob = new VoteOnPollJob(2, pollId, optionId, userId, apiToken);
        jobManager.addJobInBackground(voteOnPollJob);
    }

    public void loadFriendsRecommendedArticles() {
        // Like loadUserNotifications, this reads the session values at call time. A logged-out
        // session passes whatever SessionSettings returns, with no check here.
        FetchFriendsRecommendedArticlesJob fetchFriendsRecommendedArticlesJob = new FetchFriendsRecommendedArticlesJob(2, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(fetchFriendsRecommendedArticlesJob);
    }

    public void loadMostRecommendedArticles() {
        FetchMostRecommendedArticlesJob fetchMostRecommendedArticlesJob = new FetchMostRecommendedArticlesJob(2);
        jobManager.addJobInBackground(fetchMostRecommendedArticlesJob);
    }
}
