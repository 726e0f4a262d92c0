package com.talvira.events.users;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs2.FetchUserProfileJob;
import com.talvira.jobs2.FollowTeamJob;
import com.talvira.jobs2.UnfollowTeamJob;
import com.talvira.models.onboarding.Team;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * The follow and unfollow methods build the same jobs as TeamEventPoster. loadUserProfile adds a
 * profile fetch.
 */
public class UserEventPoster {

    @Inject
    JobManager jobManager;
    @Inject
    Bus bus;
    @Inject
    Context context;

    public UserEventPoster(AppComponent appComponent){
        appComponent.inject(this);
        // Must run after injection, because bus is null until inject returns.
        bus.register(this);
    }

    public void postUserTeamFollow(Team team){
        FollowTeamJob followTeamJob = new FollowTeamJob(SessionSettings.getUserId(context), team, SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(followTeamJob);
    }

    public void loadUserProfile(long delayInMs){
        // Fetches the caller's own profile (id and token from SessionSettings) after delayInMs;
        // the leading argument here is 1.
        FetchUserProfileJob fetchUserProfileJob = new FetchUserProfileJob(1, SessionSettings.getUserId(context), SessionSettings.getApiToken(context),  delayInMs);
        jobManager.addJobInBackground(fetchUserProfileJob);
    }

    public void postUserTeamUnfollow(Team team){
        UnfollowTeamJob unfollowTeamJob = new UnfollowTeamJob(SessionSettings.getUserId(context), team, SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(unfollowTeamJob);
    }

}
