package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.ScoresEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.ScoresGame;
import com.talvira.services.apis.ScoresAPI;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fetches one league's games for a year, month and day. It hands eventBus.post a ScoresEvent
 * that echoes every request parameter.
 */
public class FetchGamesByLeagueJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;
    private final String league;
    private final int year;
    private final int month;
    private final int day;
    /**
     * append is not sent to games_by_league; it only travels in the event.
     */
    private final boolean append;

    public FetchGamesByLeagueJob(int priority, String league, int year, int month, int day, boolean append) {
        super(new Params(priority)
                .groupBy("FetchGamesByLeague")
                .requireNetwork());
        this.league = league;
        this.year = year;
        this.month = month;
        this.day = day;
        this.append = append;
    }
    @Override
    public void onRun() {
        ArrayList<ScoresGame> scores = scoresApi.games_by_league(league, year, month, day);
        if (scores != null) {
            eventBus.post(new ScoresEvent(true, league, year, month, day, append, scores));
        }else {
            // A null list gives a false event with the same parameters, so the failure can be
            // matched to its request.
            eventBus.post(new ScoresEvent(false, league, year, month, day, append, null));
        }
    }

    @Override protected void onCancel() {
        eventBus.post(new ScoresEvent(false, league, year, month, day, append, null));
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
