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
 * Each public method builds one job with leading argument 2 and passes it to eventBus.addJobInBackground. Go by the
 * job type each method builds, not by the method name.
 */
public class ScoresEventPoster {

    @Inject
    Bus bus;
    @Inject
    Context context;
    @Inject
    JobManager eventBus;
    @Inject
    SessionSettings sportsHelper;


    public ScoresEventPoster(AppComponent appComponent){
        // Injection has to come first. bus and eventBus stay null until inject returns, so calling
        // bus.register before it throws NullPointerException.
        appComponent.inject(this);
        bus.register(this);
    }

    public void postLoadScores() {
        // User id and token are read from SessionSettings when the method is called, so the job
        // carries whatever values are stored at posting time.
        FetchUserNotificationsJob fetchUserNotificationsJob = new FetchUserNotificationsJob(2, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        eventBus.addJobInBackground(fetchUserNotificationsJob);
    }

    public void postRefreshScores() {
        FetchTopNewsJob fetchTopNewsJob = new FetchTopNewsJob(2);
        eventBus.addJobInBackground(fetchTopNewsJob);
    }

    public void postClearScores(){
        FetchViralNewsJob fetchViralNewsJob = new FetchViralNewsJob(2);
        eventBus.addJobInBackground(fetchViralNewsJob);
    }

    public void postScoresDetail() {
        FetchPollsJob fetchPollsJob = new FetchPollsJob(2);
        eventBus.addJobInBackground(fetchPollsJob);
    }

    public void postScoreUpdate(int pollId, int optionId, String secondsVoted, String userId) {
        // All four arguments go into the job unchanged. secondsVoted and userId are not checked
        // for null here.
        VoteOnPollJob voteOnPollJob = new VoteOnPollJob(2, pollId, optionId, secondsVoted, userId);
        eventBus.addJobInBackground(voteOnPollJob);
    }

    public void postScoresSummary() {
        FetchFriendsRecommendedArticlesJob fetchFriendsRecommendedArticlesJob = new FetchFriendsRecommendedArticlesJob(2, SessionSettings.getUserId(context), SessionSettings.getApiToken(context));
        eventBus.addJobInBackground(fetchFriendsRecommendedArticlesJob);
    }

    public void postScoresReset() {
        FetchMostRecommendedArticlesJob fetchMostRecommendedArticlesJob = new FetchMostRecommendedArticlesJob(2);
        eventBus.addJobInBackground(fetchMostRecommendedArticlesJob);
    }
}
