/*
 * The queue calls inject before run, and run sends the user id and token with the notifications
 * request. On success two events go out in order, the notifications first and the unread count
 * second, while a null response gives a failure event. When a thrown error's message contains
 * "400", shouldRetry records it in badRequest, and onCancel reads that flag later to choose which
 * event to post.
 */
package com.talvira.jobs.fetch;

import com.talvira.counters.UnreadNotificationsEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.bus.events.feeds.explore.UserNotificationsEvent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.explore.UserNotifications;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Loads one user's notifications and posts a UserNotificationsEvent, then the unread count as a
 * UnreadNotificationsEvent (the main screen's badge). A request judged bad is reported separately on cancel.
 */
public class FetchUserNotificationsJob extends ApiJob {
    @Inject transient DjangoApi api;
    @Inject transient Bus bus;

    private final String userId;
    private final String authToken;

    /**
     * Written by shouldRetry and read by onCancel, so it means something only after a failure has
     * reached shouldRetry. It starts false, which gives the plain failure event.
     */
    private boolean badRequest = false;

    public FetchUserNotificationsJob(int priority, String userId, String authToken) {
        super(new Params(priority)
                    .addTags(new String[]{"FetchUserNotificationsJob"})
                    .requireNetwork());

        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void run() {
        UserNotifications object = api.loadUserNotifications(userId, authToken);
        if (object != null) {
            bus.post(new UserNotificationsEvent(true, object));
            // A null unread list counts as zero, and three unread items give an event carrying 3.
            bus.post(new UnreadNotificationsEvent(object.getUnread() == null ? 0 : object.getUnread().size()));
        } else {
            bus.post(new UserNotificationsEvent(false, null));
        }
    }

    @Override
    protected RetryConstraint shouldRetry(Throwable throwable, int count, int retryCount) {
        String message = throwable.getLocalizedMessage();
        // This is a substring match on the localized message, so any message that contains those
        // three characters sets the flag.
        if (message != null && message.contains("400")) {
            badRequest = true;
        }
        // Always RetryConstraint.CANCEL, whether or not the flag was set.
        return RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel() {
        if (badRequest) {
            bus.post( new UserNotificationsEvent(true, true) );
        } else {
            bus.post( new UserNotificationsEvent(false, null) );
        }
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    public void onAdded() {}
}
