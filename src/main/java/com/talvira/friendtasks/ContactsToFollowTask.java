/*
 * Background job that asks DjangoApi for the accounts matching a user's contact emails and reports
 * the outcome on the Otto bus as a ContactFriendsEvent. The constructor captures the request
 * arguments, and inject must fill bus and api before performRequest runs. The event's flag is true
 * only when a model came back; a null model and onRequestFailed both post false with no model.
 */
package com.talvira.friendtasks;

import com.talvira.bus.events.follow.ContactFriendsEvent;
import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.models.findusers.ContactFriendsToFollowModel;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ContactsToFollowTask extends ApiJob {

    /**
     * Transient, so serializing the job leaves them out; inject sets them, and they stay null
     * until it runs.
     */
    @Inject transient Bus bus;
    @Inject transient DjangoApi api;

    private final String userId;
    private final String authToken;
    /**
     * Sent unchanged to fetchContactsOnTalviRa as a single string.
     */
    private final String emails;

    /**
     * The session tag lets the queue find or cancel these jobs together by tag, and requireNetwork
     * holds the job back while the device is offline.
     */
    public ContactsToFollowTask(int priority, String sessionTag, String userId, String authToken, String emails) {
        super(new Params(priority)
                .addTags(new String[]{sessionTag})
                .requireNetwork());
        this.userId = userId;
        this.authToken = authToken;
        this.emails = emails;
    }

    /**
     * Base-class injection runs first, then this class's fields; both must finish before
     * performRequest uses bus or api.
     */
    @Override public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override public void performRequest() {

        ContactFriendsToFollowModel result = api.fetchContactsOnTalviRa(userId, authToken, emails);

        // A null model is still answered with an event, so a subscriber waiting on
        // ContactFriendsEvent hears back from every completed call.
        if (result != null){
            bus.post(new ContactFriendsEvent(true, result));
        }else {
            bus.post(new ContactFriendsEvent(false, null));
        }
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint onRequestError(Throwable throwable, int reason, int wrapperJobStatus) {
        return super.onRequestError(throwable, reason, wrapperJobStatus);
    }

    /**
     * Posts the same false, null event as a null result, so subscribers handle both cases the same
     * way.
     */
    @Override protected void onRequestFailed() {
        bus.post(new ContactFriendsEvent(false, null));
    }

    @Override public void onCancel() {

    }
}
