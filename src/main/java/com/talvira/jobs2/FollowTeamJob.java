package com.talvira.jobs2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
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
 * Follows a team. The team is added to the session before the server call, and onCancel() removes it
 * again and posts a failure request.
 */
public class FollowTeamJob extends ApiJob {
    /**
     * transient keeps these fields out of Java serialization, so only userId, team and authToken
     * are written if the job is serialized.
     */
    @Inject
    transient Bus eventBus;
    @Inject
    transient DjangoApi api;
    @Inject
    transient Context context; 

    private final String userId;
    private final Team team;
    private final String authToken;

    public FollowTeamJob(String userId, Team team, String authToken) {
        super(new Params(1)
                .groupBy(FollowTeamJob.class.getSimpleName())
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
        // on followed locally. If there is a network issue, we will rollback this on cancel.
        SessionSettings.addTeam(context, team);
    }

    @Override
    public void onRun() {
        // The success request is posted only after followTeam returns without throwing.
        api.followTeam(team.getId(), userId, authToken, "");
        eventBus.post(new TeamFollowResultEvent(true, team));
    }

    /**
     * Undoes the local add made in onAdded(), so the session stops listing a team the server never
     * followed.
     */
    @Override
    protected void onCancel() {
        SessionSettings.removeTeam(context, team);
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
