/*
 * Sends one vote for one option of a poll, choosing the unauthenticated or the authenticated API
 * call by whether the job's user id is empty. Whatever the call returns is ignored. An
 * EmptyStateEvent(true) is posted after the call returns and also from onCancel. A thrown error is
 * never retried, since shouldRetry always cancels and the retry limit is zero, so the vote is
 * attempted only once.
 */
package com.talvira.jobs.fetch;

import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.feeds.explore.EmptyStateEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class VoteOnPollJob extends ApiJob {
    private final String userId;
    private final String apiToken;
    /**
     * The poll and option ids are passed unchanged to whichever vote call run picks.
     */
    private final int pollId;
    private final int optionId;

    @Inject transient DjangoApi api;
    @Inject transient Bus bus;

    /**
     * userId must not be null, because run() calls isEmpty() on it.
     */
    public VoteOnPollJob(int priority, int pollId, int optionId, String userId, String apiToken) {
        super(new Params(priority)
                    .addTags(new String[]{"VoteOnPoll"})
                    .requireNetwork());

        this.pollId = pollId;
        this.optionId = optionId;
        this.userId = userId;
        this.apiToken = apiToken;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }


    @Override
    public void run() {
        // An empty user id takes the unauthenticated call. Otherwise the user id and API token come
        // from SessionSettings, not from this job's fields.
        if (userId.isEmpty()) {
            api.voteOnPollNotAuthenticated(pollId, optionId);
        } else {
            api.voteOnPollAuthenticated(pollId, optionId, SessionSettings.getUserId(getApplicationContext()), SessionSettings.getApiToken(getApplicationContext()));
        }
        // Posted only after the vote call returns without throwing; a thrown error skips this line
        // and reaches onCancel, which posts the same event.
        bus.post( new EmptyStateEvent(true) );
    }

    @Override
    protected void onCancel() {
        bus.post( new EmptyStateEvent(true) );
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {}

    @Override
    protected int getRetryLimit() {
        return 0;
    }
}
