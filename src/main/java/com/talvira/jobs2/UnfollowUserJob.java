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
 * Unfollows another user. targetUserId is removed from the stored profile's followed users before
 * the request and added back in onCancel().
 */
public class UnfollowUserJob extends ApiJob {
    @Inject
    Bus eventBus;
    @Inject
    DjangoApi api;
    @Inject
    Context context;

    private final String userId;
    private final String authToken;
    private final String targetUserId;

    public UnfollowUserJob(String userId, String authToken, String targetUserId) {
        super(new Params(1)
                .addTags(new String[]{FollowUserJob.class.getSimpleName()})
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
        // Unfollowed locally. If there is a network issue, we will rollback this on cancel.
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        // The whole stored profile is read, changed and written back, and onCancel() repeats this with
        // addFollowedUser.
        userProfile.removeFollowedUser(targetUserId);
        SessionSettings.updateUserProfile(getApplicationContext(), userProfile);
    }

    @Override
    public void onRun() {
        api.unfollowUser(targetUserId, userId, authToken, "");
        // Posted only if unfollowUser returns without throwing.
        eventBus.post(new UserFollowResultEvent(true));
    }


    @Override
    protected void onCancel() {
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        userProfile.addFollowedUser(targetUserId);
        SessionSettings.updateUserProfile(getApplicationContext(), userProfile);
        eventBus.post(new UserFollowResultEvent(false));
    }

    /**
     * Defers to ApiJob's own rule instead of calling shouldRetry as the team jobs do.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
