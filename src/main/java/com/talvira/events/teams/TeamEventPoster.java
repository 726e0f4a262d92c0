/*
 * Turns follow and unfollow requests for a Team into background jobs on the injected JobManager.
 * The constructor injects the fields through AppComponent, then registers the object on the Otto
 * Bus. Each method reads the user id and API token from SessionSettings on the injected context at
 * call time. It then hands the job off without waiting for it to run.
 */
package com.talvira.events.teams;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs2.FollowTeamJob;
import com.talvira.jobs2.UnfollowTeamJob;
import com.talvira.models.onboarding.Team;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class TeamEventPoster {

    /**
     * Both post methods enqueue through this field, which is null until the constructor's inject
     * call.
     */
    @Inject
    JobManager jobManager;
    @Inject
    Bus bus;
    @Inject
    Context context;

    public TeamEventPoster(AppComponent appComponent){
        // Must run before bus.register(this), because bus is null until injection.
        appComponent.inject(this);
        bus.register(this);
    }

    /**
     * team goes into the job as given and is not checked for null here. These jobs take no leading
     * number argument, unlike the controllers' jobs.
     */
    public void postTeamFollow(Team team){
        FollowTeamJob followTeamJob = new FollowTeamJob(SessionSettings.getUserId(context), team, SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(followTeamJob);
    }

    /**
     * This mirrors postTeamFollow with the same arguments, so only the job type differs.
     */
    public void postTeamUnfollow(Team team){
        UnfollowTeamJob unfollowTeamJob = new UnfollowTeamJob(SessionSettings.getUserId(context), team, SessionSettings.getApiToken(context));
        jobManager.addJobInBackground(unfollowTeamJob);
    }

}
