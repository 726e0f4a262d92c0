/*
 * Queued, persisted job that sends a user's four notification flags to the server and reports the
 * outcome as a NotificationSettingsUpdatedEvent: true after the call returns, false once the queue
 * cancels the job. It requires network and makes no local change, so cancelling only posts the
 * failure event. Retries use exponential backoff unless the throwable is a client-error
 * HttpStatusException, and they stop at the retry limit of 2.
 */
package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.bus.events.simple.NotificationSettingsUpdatedEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

public class UpdateNotificationSettingsJob extends ApiJob {

    /**
     * These fields are transient, so Java serialization skips them when the persisted job is
     * stored, and inject() must set them again.
     */
    @Inject
    transient com.squareup.otto.Bus eventBus;
    @Inject
    transient DjangoApi djangoApi;
    @Inject
    transient Context context;

    private final String accessToken;
    private final String userId;
    private final Integer pushEnabled;
    private final Integer emailEnabled;
    private final Integer digestEnabled;
    private final Integer marketingEnabled;

    public UpdateNotificationSettingsJob(String accessToken, String userId,
                                         Integer pushEnabled, Integer emailEnabled,
                                         Integer digestEnabled, Integer marketingEnabled) {
        // The group name equals MarkArticleAsReadJob's simple class name, so this job and
        // mark-as-read jobs share one group, and the queue runs them one at a time.
        super(new Params(1)
                .groupBy("MarkArticleAsReadJob")
                .requireNetwork()
                .persist());
        this.accessToken = accessToken;
        this.userId = userId;
        this.pushEnabled = pushEnabled;
        this.emailEnabled = emailEnabled;
        this.digestEnabled = digestEnabled;
        this.marketingEnabled = marketingEnabled;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    /**
     * No local change is made before the call, so onCancel() has nothing to restore.
     */
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        djangoApi.editUserNotificationsSettings(pushEnabled, emailEnabled, digestEnabled, marketingEnabled, accessToken, userId);
        // Success posts NotificationSettingsUpdatedEvent(true); onCancel() posts NotificationSettingsUpdatedEvent(false), so listeners can tell
        // which happened.
        eventBus.post(new NotificationSettingsUpdatedEvent(true));
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int failureCount, int maxCnt) {
        // For example, status 403 is not retryable and cancels the job, which posts
        // NotificationSettingsUpdatedEvent(false), while status 500 is retried.
        if(!shouldRetry(throwable)) return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
        return com.birbit.android.jobqueue.RetryConstraint.createExponentialBackoff(failureCount, 1000L);
    }

    @Override
    protected void onCancel() {
        eventBus.post(new NotificationSettingsUpdatedEvent(false));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

}
