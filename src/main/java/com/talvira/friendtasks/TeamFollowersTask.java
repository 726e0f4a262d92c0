/*
 * Background job that loads the followers of a team for a user and posts a TeamFollowersEvent on
 * the Otto bus. inject must set bus and api before performRequest. A returned model is posted with
 * true; a null model or a call to onRequestFailed is posted as false with no model.
 */
package com.talvira.friendtasks;

import com.talvira.bus.events.follow.TeamFollowersEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.findusers.TeamFollowersModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class TeamFollowersTask extends ApiJob {

    /**
     * Transient, injected fields; they are null until inject runs and are not part of the job's
     * saved state.
     */
    @Inject transient Bus bus;
    @Inject transient DjangoApi api;

    private final String userId;
    private final String authToken;
    /**
     * Passed last to fetchTeamFollowers, after userId and authToken.
     */
    private final String teamId;

    /**
     * Tagged with the session tag for cancelling by tag; requireNetwork stops it from running
     * offline.
     */
    public TeamFollowersTask(int priority, String sessionTag, String userId, String authToken, String teamId) {
        super(new Params(priority)
                .addTags(new String[]{sessionTag})
                .requireNetwork());
        this.userId = userId;
        this.authToken = authToken;
        this.teamId = teamId;
    }

    @Override public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override public void performRequest() {

        TeamFollowersModel result = api.fetchTeamFollowers(userId, authToken, teamId);

        // A null model is still reported, as false, so subscribers hear back from every completed
        // call.
        if (result != null){
            bus.post(new TeamFollowersEvent(true, result));
        }else {
            bus.post(new TeamFollowersEvent(false, null));
        }
    }

    /**
     * Delegates to ApiJob, so the retry choice comes from the base class.
     */
    @Override
    protected com.birbit.android.jobqueue.RetryConstraint onRequestError(Throwable throwable, int reason, int wrapperJobStatus) {
        return super.onRequestError(throwable, reason, wrapperJobStatus);
    }

    /**
     * Posts the same false, null event as a null result.
     */
    @Override protected void onRequestFailed() {
        bus.post(new TeamFollowersEvent(false, null));
    }

    @Override public void onCancel() {

    }
}
