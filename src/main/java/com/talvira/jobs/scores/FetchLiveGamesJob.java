/*
 * Fetches the live games hub, keeps only the games that TeamUtils2 says to show for a "My Teams"
 * division built per game, and posts the kept list in a ScoresListEvent. onRun passes a non-null
 * live_hub result through filterByMyTeams, which asks isMyTeamGame about each game in turn. A null
 * result or a cancellation posts a failure event with null. The job is persisted, so its transient
 * Bus, ScoresAPI and Context are not stored with it and must be set again through inject before it
 * runs.
 */
package com.talvira.jobs.scores;

import android.content.Context;

import com.talvira.bus.events.scores.ScoresListEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.Division;
import com.talvira.models.scores.ScoresGame;
import com.talvira.services.apis.ScoresAPI;
import com.talvira.util.TeamUtils2;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FetchLiveGamesJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;
    @Inject transient Context context;

    private final String tag;

    public FetchLiveGamesJob(int priority, String tag) {
        super(new Params(priority)
                .groupBy("FetchLiveGamesJob")
                .requireNetwork().persist());
        this.tag = tag;
    }
    @Override
    public void onRun() {
        List<ScoresGame> scores = scoresApi.live_hub(null);
        if (scores != null) {
            List<ScoresGame> filtered = filterByMyTeams(scores);
            eventBus.post(new ScoresListEvent(true, filtered));
        }else {
            eventBus.post(new ScoresListEvent(false, null));
        }
    }

    private List<ScoresGame> filterByMyTeams(List<ScoresGame> games) {
        // Keeps live_hub order; an empty input, or no matching game, gives an empty list that
        // onRun still posts as success.
        List<ScoresGame> filtered = new ArrayList<>();
        for (ScoresGame game : games) {
            if (isMyTeamGame(game)) {
                filtered.add(game);
            }
        }
        return filtered;
    }

    private boolean isMyTeamGame(ScoresGame game) {
        // The Division takes the game's own league, so each check is made against that league's
        // "My Teams" entry.
        Division division = new Division(game.getLeague(), "My Teams", "My Teams");
        if (TeamUtils2.getInstance(context).shouldShowGame(game, division)) {
            return true;
        }
        return false;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only delegates, so this job keeps ApiJob's retry policy instead of the RetryConstraint.CANCEL used by the
        // other score jobs.
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected void onCancel() {
        eventBus.post(new ScoresListEvent(false, null));
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
    }

}
