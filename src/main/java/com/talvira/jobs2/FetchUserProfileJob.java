/*
 * Runs a network-bound job that fetches a user's profile from the API, saves it into the stored
 * session profile and posts the outcome on the bus. The bus, api and context fields are set by
 * component.inject(this) in inject(), and they must be set before onRun or saveProfile read them.
 * A non-null result is saved and then posted as success. A null result, or a cancel, posts failure
 * with no profile. Throwables from the API go to shouldReRunOnThrowable, which either retries with
 * backoff or cancels.
 */
package com.talvira.jobs2;

import android.content.Context;

import com.talvira.di.component.AppComponent;
import com.talvira.requests.UserProfileResultEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.services.apis.DjangoApi;
import com.talvira.preferences.SessionSettings;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FetchUserProfileJob extends ApiJob {
    @Inject
    Bus eventBus;
    @Inject
    DjangoApi api;
    @Inject
    Context context;

    private final String userId;
    private final String authToken;

    /**
     * delayInMs is passed on unchanged to the builder, and the tag is this class's simple name.
     */
    public FetchUserProfileJob(int priority, String userId, String authToken, long delayInMs) {
        super(new Params(priority)
                .addTags(new String[]{FetchUserProfileJob.class.getSimpleName()})
                .requireNetwork()
                .delayInMs(delayInMs));
        this.userId = userId;
        this.authToken = authToken;
    }


    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        // Nothing is changed locally before the profile is fetched.
    }

    @Override
    public void onRun() {

        // Saving comes before posting, so listeners that react to the success event can already
        // read the updated profile from SessionSettings.
        UserProfile user = api.loadUserInfo(userId, userId, authToken);
        if (user != null) {
            saveProfile(user);
            eventBus.post(new UserProfileResultEvent(true, user));
        } else {
            eventBus.post(new UserProfileResultEvent(false, null));
        }
    }

    /**
     * Only the user part of the stored profile is replaced by the fetched one. The whole profile
     * is then written back, so its other stored fields keep their earlier values.
     */
    private void saveProfile(UserProfile userProfile) {
        UserProfile profile = SessionSettings.getUserProfile(context);
        profile.setUser(userProfile.getUser());
        SessionSettings.updateUserProfile(context, profile);
    }

    @Override
    protected void onCancel() {
        eventBus.post(new UserProfileResultEvent(false, null));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A throwable that shouldRetry accepts reruns the job after an exponential delay that
        // starts from a 1000 ms base and grows with runCount; any other throwable cancels the job.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);

        return RetryConstraint.CANCEL;
    }
}
