/*
 * Fetches one football boxscore for a league id and game id through the background job queue and
 * posts a FootballBoxscoreEvent on the Otto bus. All three posts carry leagueId and gameId: with
 * the boxscore on success, and with null on failure or cancellation, so listeners can match a
 * reply to its request. A throwable does not lead to a rerun, since shouldReRunOnThrowable cancels
 * unconditionally.
 */
package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.FootballBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.services.apis.ScoresAPI;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FetchFootballScoreJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;

    private final String leagueId;
    private final String gameId;

    public FetchFootballScoreJob(int priority, String leagueId, String gameId) {
        // Jobs in the FetchFootballScoreJob group run one at a time, so requests for several games
        // queue behind each other.
        super(new Params(priority)
                .groupBy("FetchFootballScoreJob")
                .requireNetwork());
        this.leagueId = leagueId;
        this.gameId = gameId;
    }
    @Override
    public void onRun() {
        // A null result is the only failure read here; a thrown exception goes to
        // shouldReRunOnThrowable instead.
        BoxscoreFootball boxscore = scoresApi.boxscore_league(leagueId, gameId);
        if (boxscore != null) {
            eventBus.post(new FootballBoxscoreEvent(true, leagueId, gameId, boxscore));
        }else {
            eventBus.post(new FootballBoxscoreEvent(false, leagueId, gameId, null));
        }
    }

    @Override protected void onCancel() {
        // Same event as a null boxscore in onRun().
        eventBus.post(new FootballBoxscoreEvent(false, leagueId, gameId, null));
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Returns RetryConstraint.CANCEL for every throwable and run count. Unlike the feed jobs, it never consults
        // shouldRetry.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }
}
