/*
 * Queues profile-screen jobs: follow, unfollow, batch follow and team followers, plus a cancel
 * scoped to one session id. setSessionId must be called before loadTeamFollowers if its task is to
 * carry an id. It must also come before cancelJobs, which first passes that id to
 * AppUtils.requireSessionId.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs2.FollowUserJob;
import com.talvira.jobs2.UnfollowUserJob;
import com.talvira.friendtasks.FollowUsersTask;
import com.talvira.friendtasks.TeamFollowersTask;
import com.talvira.preferences.SessionSettings;
import com.talvira.util.AppUtils;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads the signed-in user's id and token where each call is made, like the other controllers.
 */
public class ProfileActions {

    @Inject
    com.squareup.otto.Bus bus;
    @Inject
    JobManager jobManager;

    @Inject
    Context context;

    private String sessionId;

    public ProfileActions(AppComponent component) {
        // bus is null until inject returns, so registration has to follow it.
        component.inject(this);

        bus.register(this);
    }

    public void loadTeamFollowers(String teamId) {
        // sessionId is passed without a check here, so it may still be null if setSessionId was
        // not called.
        TeamFollowersTask task =
                new TeamFollowersTask(2, sessionId, SessionSettings.getUserId(context), SessionSettings.getApiToken(context), teamId);

        jobManager.addJobInBackground(task);
    }


    public void followUser(String id) {
        FollowUserJob job = new FollowUserJob(SessionSettings.getUserId(context), SessionSettings.getApiToken(context), id);
        jobManager.addJobInBackground(job);
    }

    public void unfollowUser(String id) {
        UnfollowUserJob job = new UnfollowUserJob(SessionSettings.getUserId(context), SessionSettings.getApiToken(context), id);
        jobManager.addJobInBackground(job);
    }

    public void followUsers(List<String> userIds) {
        // The ids are recorded locally before the network task is queued, so the local record
        // changes even if the job later fails.
        SessionSettings.followUsers(context, userIds);
        FollowUsersTask task = new FollowUsersTask(SessionSettings.getUserId(context), SessionSettings.getApiToken(context), userIds);
        jobManager.addJobInBackground(task);
    }

    public void cancelJobs() {
        AppUtils.requireSessionId(sessionId);
        // Cancels, in the background, queued jobs carrying the sessionId tag. With a single tag,
        // ALL and ANY select the same jobs.
        jobManager.cancelJobsInBackground(null, TagConstraint.ALL, sessionId);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
