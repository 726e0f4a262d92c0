/*
 * Follows the same job flow as RecommendationController, without the Facebook sync. It offers
 * three loaders that need a sessionId, follow and unfollow, search with prior cancellation, batch
 * follow with a local record, and a cancel of session-tagged and search-tagged jobs. Each call
 * reads the user id and token from SessionSettings and only queues work, never waiting on it.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs2.FollowUserJob;
import com.talvira.jobs2.UnfollowUserJob;
import com.talvira.friendtasks.ContactsToFollowTask;
import com.talvira.friendtasks.FacebookFriendsToFollowTask;
import com.talvira.friendtasks.FollowUsersTask;
import com.talvira.friendtasks.RecommendedUsersTask;
import com.talvira.friendtasks.SearchUsersAndTeamsTask;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.List;

import javax.inject.Inject;

/**
 * Finds, searches and follows users, for the user signed in when each call is made.
 */
public class SearchController {

    @Inject
    com.squareup.otto.Bus bus;
    @Inject
    JobManager jobManager;
    @Inject
    Context context;

    private String sessionId;

    
    /**
     * Injection must finish before the bus call, since bus is null until then.
     */
    public SearchController(AppComponent component) {
        component.inject(this);
        bus.register(this);
    }

    public void loadRecommendedUsers(String teamId, String facebookToken) {
        // Fails before any task is built if setSessionId has not given a non-empty id. The id is
        // handed to the task, and cancelJobs cancels by that same id as a tag.
        requireSessionId();
        
        RecommendedUsersTask task =
                new RecommendedUsersTask(2, sessionId, SessionSettings.getUserId(context), SessionSettings.getApiToken(context), facebookToken, teamId);

        jobManager.addJobInBackground(task);
    }

    public void loadFacebookFriends(String accessToken) {
        requireSessionId();
        
        FacebookFriendsToFollowTask task = new FacebookFriendsToFollowTask(2, sessionId, SessionSettings.getUserId(context), SessionSettings.getApiToken(context), accessToken);
        jobManager.addJobInBackground(task);
    }

    public void loadContacts(String contacts) {
        requireSessionId();
        
        ContactsToFollowTask task = new ContactsToFollowTask(2, sessionId, SessionSettings.getUserId(context), SessionSettings.getApiToken(context), contacts);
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

    public void search(String query) {
        // Queued "Search" jobs are cancelled before the new task is added, and no sessionId is
        // needed.
        cancelSearchJobs();
        
        SearchUsersAndTeamsTask task = new SearchUsersAndTeamsTask(10, query);
        jobManager.addJobInBackground(task);
    }

    public void followUsers(List<String> userIds) {
        // The ids are recorded locally before the task is queued, including when the list is
        // empty.
        SessionSettings.followUsers(context, userIds);
        FollowUsersTask task = new FollowUsersTask(SessionSettings.getUserId(context), SessionSettings.getApiToken(context), userIds);
        jobManager.addJobInBackground(task);
    }

    /**
     * Cancels pending search jobs.
     */
    private void cancelSearchJobs() {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "Search");
    }

    private void requireSessionId() {
        if (sessionId == null || sessionId.isEmpty()) {
            // Thrown as an Error, so it passes through catch (Exception) in callers.
            throw new Error("Activity must provide sessionId defined in its BaseActivity.java to its controller. This is required for cancelling jobs");
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void cancelJobs() {
        requireSessionId();
        // Session jobs are cancelled by tag first, then search jobs, which are queued without the
        // session id.
        jobManager.cancelJobsInBackground(null, TagConstraint.ALL, sessionId);
        cancelSearchJobs();
    }    
}
