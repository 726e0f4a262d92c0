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
 * The follow and unfollow methods build the same jobs as TeamEventPoster. postUserLoad adds a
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

    public void postUserLoad(long userId){
        // userId is the profile to fetch. The caller's own id and token from SessionSettings come
        // first, and the leading argument here is 1.
        FetchUserProfileJob fetchUserProfileJob = new FetchUserProfileJob(1, SessionSettings.getUserId(context), SessionSettings.getApiToken(context),  userId);
        jobManager.addJobInBackground(fetchUserProfileJob);
    }

    public void postUserTeamUnfollow(Team team){
        UnfollowTeamJob unfollowTeamJob = new UnfollowTeamJob(SessionSettings.getUserId(context), team, SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(unfollowTeamJob);
    }

}
