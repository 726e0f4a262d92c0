package com.talvira.jobs2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.requests.TeamFlagRequest;
import com.talvira.requests.TeamRequest;
import com.talvira.jobs.ApiJob;
import com.talvira.models.onboarding.Team;
import com.talvira.services.apis.DjangoApi;
import com.talvira.preferences.SessionSettings;
import com.d.a.a.g_2;
import com.d.a.a.i;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Unfollows a team. The team is removed from the session before the server call, and d() adds it
 * back.
 */
public class UnfollowTeamJob extends ApiJob {
    @Inject
    transient Bus eventBus;
    @Inject
    transient Context context;
    @Inject
    transient DjangoApi api;

    private final String userId;
    private final Team team;
    private final String authToken;

    public UnfollowTeamJob(String userId, Team team, String authToken) {
        super(new g_2(1)
                .a(UnfollowTeamJob.class.getSimpleName())
                .a()
                .b());

        this.userId = userId;
        this.team = team;
        this.authToken = authToken;
    }


    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void a() {
        // The local removal happens first, so the session already reflects the unfollow while the
        // request is pending.
        SessionSettings.removeTeam(context, team);
    }

    @Override
    public void b() {
        // TeamFlagRequest(true, team) is posted only if unfollowTeam returns without throwing.
        api.unfollowTeam(team.getId(), userId, authToken, "");
        eventBus.post(new TeamFlagRequest(true, team));
    }

    /**
     * Restores the team removed in a() and posts a failure request that carries it.
     */
    @Override
    protected void d() {
        SessionSettings.addTeam(context, team);
        eventBus.post(new TeamRequest(false, team));
    }

    @Override
    protected int c() {
        return 2;
    }

    @Override
    protected i a(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable))
            return i.a(runCount, 1000L);

        return i.b;
    }
}
