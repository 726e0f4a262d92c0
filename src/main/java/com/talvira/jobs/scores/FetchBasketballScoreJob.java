package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.BasketballBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.services.apis.ScoresAPI;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fetches one basketball boxscore by league and game id. Retry policy and getRetryLimit() are not overridden, so
 * both come from ApiJob.
 */
public class FetchBasketballScoreJob extends ApiJob {

    @Inject transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;
    private final String league;
    private final String gameId;

    public FetchBasketballScoreJob(int priority, String league, String gameId) {
        super(new Params(priority)
                .groupBy("FetchBasketballScoreJob")
                .requireNetwork());
        this.league = league;
        this.gameId = gameId;
    }

    @Override public void onRun() {
        BoxscoreBasketBall boxscore = scoresApi.boxscore_basketball(league, gameId);
        // Both keys go into the event on success and on failure, so a false event still names its
        // league and game.
        if (boxscore != null) {
            eventBus.post(new BasketballBoxscoreEvent(true, boxscore, league, gameId));
        }else {
            eventBus.post(new BasketballBoxscoreEvent(false, null, league, gameId));
        }
    }

    @Override public void onAdded() {
    }

    @Override
    protected void onCancel() {
        // Same event as a null boxscore in onRun().
        eventBus.post(new BasketballBoxscoreEvent(false, null, league, gameId));
    }

    @Override
    public void inject(AppComponent component)
    {
        super.inject(component);
        component.inject(this);
    }
}
