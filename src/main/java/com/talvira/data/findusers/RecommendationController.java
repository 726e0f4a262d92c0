/*
 * Drives a find-users screen: loaders for recommended users, Facebook friends and contacts, follow
 * and unfollow, search, and a Facebook friend sync all queue jobs on the JobManager. The three
 * loaders and cancelJobs require a non-empty sessionId from setSessionId, so the session's jobs
 * can later be cancelled together; follow, unfollow and search do not. Credentials are read from
 * SessionSettings at each call. syncFacebookFriends compares against a list kept in
 * SessionSettings and sends new ids through followUsers.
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
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.util.AppUtils;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.List;

import javax.inject.Inject;

/**
 * Finds and follows users for one screen, for the user signed in when each call is made.
 */
public class RecommendationController {

    @Inject
    com.squareup.otto.Bus bus;
    @Inject
    Context context;
    @Inject
    JobManager jobManager;
    
    private String sessionId;

    /**
     * inject must run first, because bus stays null until it returns and is used right after.
     */
    public RecommendationController(AppComponent component) {
        component.inject(this);
        bus.register(this);
    }

    public void loadRecommendedUsers(String teamId, String facebookToken) {
        // Throws before any task is built when setSessionId has not supplied a non-empty id.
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
        // Earlier queued "Search" jobs are cancelled before the new query is queued. Search needs
        // no sessionId.
        cancelSearchJobs();
        
        SearchUsersAndTeamsTask task = new SearchUsersAndTeamsTask(10, query);
        jobManager.addJobInBackground(task);
    }

    public void followUsers(List<String> userIds) {
        // The local record is written first, then the task is queued. An empty list is still
        // recorded and queued.
        SessionSettings.followUsers(context, userIds);
        FollowUsersTask task = new FollowUsersTask(SessionSettings.getUserId(context), SessionSettings.getApiToken(context), userIds);
        jobManager.addJobInBackground(task);
    }

    /**
     * The first sync only stores the list and follows nobody. Later syncs act only when the list
     * contents change. For example, old [a,b] and new [a,c] have equal sizes, yet c is followed
     * and the new list is stored.
     */
    public void syncFacebookFriends(List<UserModel> facebookFriends) {
        List<String> newFbFriends = AppUtils.getUserIds(facebookFriends);
        List<String> oldFacebookFriends = SessionSettings.getFacebookFriends(context);

        // No stored list means a first sync: the current friends become the baseline and nobody is
        // followed.
        if (oldFacebookFriends == null) {
            SessionSettings.setFacebookFriends(context, newFbFriends);
        } else {
            // Equal size plus containment counts as the same list. For example, old [a,b] and new
            // [b,a] skips both the follow and the store, while any size change, such as [a] to
            // [a,b], enters.
            if (newFbFriends.size() != oldFacebookFriends.size() || !newFbFriends.containsAll(oldFacebookFriends)) {
                // Calculate new friends
                List<String> friendsToFollow = AppUtils.getNewUsers(oldFacebookFriends, newFbFriends);
                followUsers(friendsToFollow);
                // The new list is stored only after followUsers returns, so if followUsers throws,
                // the old baseline is kept.
                SessionSettings.setFacebookFriends(context, newFbFriends);
            }
        }
    }

    /**
     * Cancels pending search jobs.
     */
    private void cancelSearchJobs() {
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "Search");
    }

    private void requireSessionId() {
        if (sessionId == null || sessionId.isEmpty()) {
            // This is an Error, not an Exception, so catch (Exception) blocks in callers do not
            // catch it.
            throw new Error("Activity must provide sessionId defined in its BaseActivity.java to its controller. This is required for cancelling jobs");
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void cancelJobs() {
        requireSessionId();
        // Session-tagged jobs are cancelled first, then search jobs, because searches are queued
        // without the session id.
        jobManager.cancelJobsInBackground(null, TagConstraint.ALL, sessionId);
        cancelSearchJobs();
    }    
}
