package com.talvira.jobs.scores;

import com.talvira.bus.events.scores.MlbBoxscoreEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.services.apis.ScoresAPI;
import com.d.a.a.g_2;
import com.d.a.a.i;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fetches one MLB boxscore by game id. The MlbBoxscoreEvent carries gameId on success and on
 * failure.
 */
public class FetchMlbScoreJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject transient ScoresAPI scoresApi;

    private final String gameId;

    public FetchMlbScoreJob(int priority, String gameId) {
        super(new g_2(priority)
                .a(new String[0])
                .a());
        this.gameId = gameId;
    }

    @Override
    public void b() {
        BoxscoreMLB boxscore = scoresApi.boxscore_mlb(gameId);
        if (boxscore != null) {
            eventBus.post(new MlbBoxscoreEvent(true, gameId, boxscore));
        }else {
            eventBus.post(new MlbBoxscoreEvent(false, gameId, null));
        }
    }

    @Override protected void d() {
        // Same event as a null boxscore in b().
        eventBus.post(new MlbBoxscoreEvent(false, gameId, null));
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    protected i a(Throwable throwable, int runCount, int maxRunCount) {
        // Returns i.b for every throwable and run count, without consulting shouldRetry.
        return i.b;
    }

    @Override
    public void a() {
    }

    @Override
    protected int c() {
        return 0;
    }
}
