package com.talvira.jobs2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.requests.UserFollowResultEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.services.apis.DjangoApi;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Follows another user. targetUserId is added to the stored profile's followed users before the
 * request and removed again in onCancel().
 */
public class FollowUserJob extends ApiJob {

    @Inject
    transient Bus eventBus;
    @Inject
    transient DjangoApi api;
    @Inject
    transient Context context;

    private final String userId;
    private final String authToken;
    private final String targetUserId;

    public FollowUserJob(String userId, String authToken, String targetUserId) {
        super(new Params(1)
                .addTags(new String[]{"FollowUser"})
                .groupBy("FollowUser")
                .requireNetwork());
        this.userId = userId;
        this.authToken = authToken;
        this.targetUserId = targetUserId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        // on followed locally. If there is a network issue, we will rollback this on cancel.
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        // The whole stored profile is read, changed and written back. The rollback in onCancel() repeats
        // the same read-modify-write with the opposite change.
        userProfile.addFollowedUser(targetUserId);
        SessionSettings.updateUserProfile(getApplicationContext(), userProfile);
    }

    @Override
    public void onRun() {
        // UserFollowResultEvent(true) is posted only if followUser returns without throwing.
        api.followUser(targetUserId, userId, authToken, "");
        eventBus.post(new UserFollowResultEvent(true));
    }

    @Override
    protected void onCancel() {
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        userProfile.removeFollowedUser(targetUserId);
        SessionSettings.updateUserProfile(getApplicationContext(), userProfile);
        eventBus.post(new UserFollowResultEvent(false));
    }

    /**
     * Defers to ApiJob's own rule, whereas the team jobs decide through shouldRetry themselves.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
