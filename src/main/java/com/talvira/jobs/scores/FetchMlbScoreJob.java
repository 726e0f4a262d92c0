/*
 * Fetches one MLB boxscore by game id through the background job queue and posts an
 * MlbBoxscoreEvent carrying gameId on the Otto bus. The event holds the boxscore on success, and
 * null when the API returns null or the job is cancelled. shouldReRunOnThrowable cancels on any
 * throwable, so a failed run is not repeated.
 */
package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.MlbBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.services.apis.ScoresAPI;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FetchMlbScoreJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;

    private final String gameId;

    public FetchMlbScoreJob(int priority, String gameId) {
        // Unlike the other score jobs, this one sets no group, only an empty tag array, so its
        // jobs are not run one at a time by group.
        super(new Params(priority)
                .addTags(new String[0])
                .requireNetwork());
        this.gameId = gameId;
    }

    @Override
    public void onRun() {
        BoxscoreMLB boxscore = scoresApi.boxscore_mlb(gameId);
        if (boxscore != null) {
            eventBus.post(new MlbBoxscoreEvent(true, gameId, boxscore));
        }else {
            eventBus.post(new MlbBoxscoreEvent(false, gameId, null));
        }
    }

    @Override protected void onCancel() {
        // Same event as a null boxscore in onRun().
        eventBus.post(new MlbBoxscoreEvent(false, gameId, null));
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Returns RetryConstraint.CANCEL for every throwable and run count, without consulting shouldRetry.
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
