package com.talvira.data2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.scores.FetchBasketballScoreJob;
import com.talvira.jobs.scores.FetchFootballScoreJob;
import com.talvira.jobs.scores.FetchGamesByLeagueJob;
import com.talvira.jobs.scores.FetchMlbScoreJob;
import com.talvira.jobs.scores.FetchNhlScoreJob;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Builds score jobs, each with leading argument 2. No user id or token is attached to any of them.
 */
public class ScoresController {

    @Inject
    Context context;

    @Inject
    JobManager jobManager;
    @Inject
    Bus bus;

    public ScoresController(AppComponent appComponent){
        // Injection must come before bus.register(this), because bus is null until then.
        appComponent.inject(this);
        bus.register(this);
    }

    public void fetchGamesByLeague(String league, int year, int month, int day, boolean append) {
        // All five values go straight into the job. year, month and day are not
        // range-checked here.
        FetchGamesByLeagueJob fetchGamesByLeagueJob = new FetchGamesByLeagueJob(2, league, year, month, day, append);
        jobManager.addJobInBackground(fetchGamesByLeagueJob);
    }

    public void fetchMlbScore(String gameId) {
        FetchMlbScoreJob fetchMlbScoreJob = new FetchMlbScoreJob(2, gameId);
        jobManager.addJobInBackground(fetchMlbScoreJob);
    }

    /**
     * league comes before gameId. Both are Strings, so a call that swaps them still compiles.
     */
    public void fetchBasketballScore(String league, String gameId) {
        FetchBasketballScoreJob fetchBasketballScoreJob = new FetchBasketballScoreJob(2, league, gameId);
        jobManager.addJobInBackground(fetchBasketballScoreJob);
    }

    public void fetchFootballScore(String league, String gameId) {
        FetchFootballScoreJob fetchFootballScoreJob = new FetchFootballScoreJob(2, league, gameId);
        jobManager.addJobInBackground(fetchFootballScoreJob);
    }

    public void fetchNhlScore(String gameId) {
        FetchNhlScoreJob fetchNhlScoreJob = new FetchNhlScoreJob(2, gameId);
        jobManager.addJobInBackground(fetchNhlScoreJob);
    }
}
