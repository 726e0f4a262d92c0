package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.NhlBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.services.apis.ScoresAPI;
import com.d.a.a.g_2;
import com.d.a.a.i;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fetches one NHL boxscore by game id. The NhlBoxscoreEvent carries gameId on success and on
 * failure.
 */
public class FetchNhlScoreJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;

    private final String gameId;

    public FetchNhlScoreJob(int priority, String gameId) {
        super(new g_2(priority)
                .a("FetchNHLScoreJob")
                .a());
        this.gameId = gameId;
    }

    @Override
    public void b() {
        BoxscoreNHL boxscore = scoresApi.boxscore_nhl(gameId);
        if (boxscore != null) {
            eventBus.post(new NhlBoxscoreEvent(true, gameId, boxscore));
        }else {
            eventBus.post(new NhlBoxscoreEvent(false, gameId, null));
        }
    }

    @Override protected void d() {
        // Same event as a null boxscore in b().
        eventBus.post(new NhlBoxscoreEvent(false, gameId, null));
    }

    @Override
    protected i a(Throwable throwable, int runCount, int maxRunCount) {
        // Returns i.b for every throwable and run count, without consulting shouldRetry.
        return i.b;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void a() {
    }

    @Override
    protected int c() {
        return 0;
    }
}
