/*
 * Fetches one NHL boxscore by game id through the background job queue and posts an
 * NhlBoxscoreEvent carrying gameId on the Otto bus. The event holds the boxscore on success, and
 * null when the API returns null or the job is cancelled. Jobs share the "FetchNHLScoreJob" group,
 * so the queue runs requests for several games one after another. A throwable cancels the job
 * rather than rerunning it.
 */
package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.NhlBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.services.apis.ScoresAPI;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FetchNhlScoreJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;

    private final String gameId;

    public FetchNhlScoreJob(int priority, String gameId) {
        super(new Params(priority)
                .groupBy("FetchNHLScoreJob")
                .requireNetwork());
        this.gameId = gameId;
    }

    @Override
    public void onRun() {
        // A null result is the only failure read here; a thrown exception goes to
        // shouldReRunOnThrowable, which cancels.
        BoxscoreNHL boxscore = scoresApi.boxscore_nhl(gameId);
        if (boxscore != null) {
            eventBus.post(new NhlBoxscoreEvent(true, gameId, boxscore));
        }else {
            eventBus.post(new NhlBoxscoreEvent(false, gameId, null));
        }
    }

    @Override protected void onCancel() {
        // Same event as a null boxscore in onRun().
        eventBus.post(new NhlBoxscoreEvent(false, gameId, null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Returns RetryConstraint.CANCEL for every throwable and run count, without consulting shouldRetry.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected int getRetryLimit() {
        return 0;
    }
}
