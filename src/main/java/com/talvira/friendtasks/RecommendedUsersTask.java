/*
 * Background job that fetches recommended users to follow for a user, team and Facebook token, and
 * posts a FriendsToFollowEvent on the Otto bus. The constructor stores the arguments, and inject
 * supplies bus and api. performRequest posts true with the model when one comes back; a null model
 * and onRequestFailed both post false with no model.
 */
package com.talvira.friendtasks;

import com.talvira.bus.events.follow.FriendsToFollowEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.findusers.FriendsToFollowModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class RecommendedUsersTask extends ApiJob {

    /**
     * Transient and injected; null until inject runs.
     */
    @Inject transient Bus bus;
    @Inject transient DjangoApi api;

    private final String userId;
    private final String authToken;
    private final String facebookToken;
    /**
     * The API call takes teamId before facebookToken, the reverse of the constructor order, so
     * both signatures need care when either changes.
     */
    private final String teamId;

    /**
     * The session tag lets the whole session's jobs be cancelled by tag; requireNetwork keeps the
     * job queued while offline.
     */
    public RecommendedUsersTask(int priority, String sessionTag, String userId, String authToken, String facebookToken, String teamId) {
        super(new Params(priority)
                .addTags(new String[]{sessionTag})
                .requireNetwork());
        this.userId = userId;
        this.authToken = authToken;
        this.facebookToken = facebookToken;
        this.teamId = teamId;
    }

    @Override public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override public void performRequest() {

        FriendsToFollowModel result = api.fetchRecommendedUsers(userId, authToken, teamId, facebookToken);

        // Both branches post, so a completed call always gives subscribers an answer; only the
        // flag and model differ.
        if (result != null){
            bus.post(new FriendsToFollowEvent(true, result));
        }else {
            bus.post(new FriendsToFollowEvent(false, null));
        }
    }

    /**
     * Forwards to ApiJob unchanged; the retry rule lives in the base class.
     */
    @Override
    protected com.birbit.android.jobqueue.RetryConstraint onRequestError(Throwable throwable, int reason, int wrapperJobStatus) {
        return super.onRequestError(throwable, reason, wrapperJobStatus);
    }

    /**
     * Posts the same shape as a null result so subscribers need one failure path.
     */
    @Override protected void onRequestFailed() {
        bus.post(new FriendsToFollowEvent(false, null));
    }

    @Override public void onCancel() {

    }
}
