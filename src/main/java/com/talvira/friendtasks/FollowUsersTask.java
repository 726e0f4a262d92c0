/*
 * Queued job that sends one bulk follow request for a list of user ids and reports the outcome as
 * a NoFollowersEvent. After followBulkUsers returns, the event carries true; onRequestFailed first
 * passes the same ids to SessionSettings.unfollowUsers and then posts false. Bus, api and context
 * come from inject and must be set before either method runs.
 */
package com.talvira.friendtasks;

import android.content.Context;

import com.talvira.bus.events.follow.NoFollowersEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class FollowUsersTask extends ApiJob {

    /**
     * Transient matters here because the job is persisted: only userId, authToken and userIds are
     * saved, so these injected fields must be set again by inject.
     */
    @Inject transient Bus bus;
    @Inject transient DjangoApi api;
    @Inject transient Context context;

    private final String userId;
    private final String authToken;
    /**
     * Written out with the job because of persist; a null or empty list is passed to
     * followBulkUsers unchanged.
     */
    private final List<String> userIds;

    /**
     * Priority is fixed at 2, and all follow jobs share the FollowUser group, so the queue runs
     * them one at a time. persist keeps pending jobs across restarts, and with no requireNetwork
     * the job can start while offline.
     */
    public FollowUsersTask(String user_id, String authToken, List<String> userIds) {
        super(new Params(2)
                .addTags(new String[]{"FollowUser"})
                .groupBy("FollowUser")
                .persist());
        this.userId = user_id;
        this.authToken = authToken;
        this.userIds = userIds;

    }

    @Override public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override public void performRequest() {
        // The returned value is ignored; reaching the next line without an exception is what
        // counts as success.
        api.followBulkUsers(userId, authToken, userIds);
        bus.post(new NoFollowersEvent(true));
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint onRequestError(Throwable throwable, int reason, int wrapperJobStatus) {
        return super.onRequestError(throwable, reason, wrapperJobStatus);
    }

    @Override protected void onRequestFailed() {
        // Needs the injected Context, so a failure reached before inject would fail here on null.
        SessionSettings.unfollowUsers(context, userIds);
        bus.post(new NoFollowersEvent(false));
    }

    @Override
    public void onCancel() {

    }
}
