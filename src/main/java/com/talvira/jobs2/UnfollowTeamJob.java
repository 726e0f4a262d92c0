package com.talvira.jobs2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.requests.TeamUnfollowedEvent;
import com.talvira.requests.TeamFollowResultEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.onboarding.Team;
import com.talvira.services.apis.DjangoApi;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Unfollows a team. The team is removed from the session before the server call, and onCancel() adds it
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
        super(new Params(1)
                .groupBy(UnfollowTeamJob.class.getSimpleName())
                .requireNetwork()
                .persist());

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
    public void onAdded() {
        // The local removal happens first, so the session already reflects the unfollow while the
        // request is pending.
        SessionSettings.removeTeam(context, team);
    }

    @Override
    public void onRun() {
        // TeamUnfollowedEvent(true, team) is posted only if unfollowTeam returns without throwing.
        api.unfollowTeam(team.getId(), userId, authToken, "");
        eventBus.post(new TeamUnfollowedEvent(true, team));
    }

    /**
     * Restores the team removed in onAdded() and posts a failure request that carries it.
     */
    @Override
    protected void onCancel() {
        SessionSettings.addTeam(context, team);
        eventBus.post(new TeamFollowResultEvent(false, team));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);

        return RetryConstraint.CANCEL;
    }
}
