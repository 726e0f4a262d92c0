/*
 * Reports a click on, or a hide of, an app call-to-action to the server from the background job
 * queue, and posts no event. The two flags are checked separately, so one job may send both calls
 * (clicked first) or neither if both are false.
 */
package com.talvira.jobs.feed;

import android.util.Log;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.services.apis.DjangoApi;
import com.birbit.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class HideOrClickAppCtaJob extends ApiJob {

    @Inject transient Bus eventBus;
    @Inject transient DjangoApi djangoApi;
    boolean hidden;
    boolean clicked;
    String ctaId;

    public HideOrClickAppCtaJob(int priority, String ctaId, boolean hidden, boolean clicked) {
        super(new Params(priority)
                .groupBy("HideOrClickAppCTA")
                .requireNetwork());
        this.hidden = hidden;
        this.clicked = clicked;
        this.ctaId = ctaId;
    }

    @Override public void onRun() {
        Log.w("YEAH", "beckground job to increase counter");

        if (clicked) {
            djangoApi.appCtaButtonClicked(ctaId, "");
        }
        if (hidden) {
            djangoApi.appCtaButtonHidden(ctaId, "");
        }
    }

    /**
     * Left empty, so nothing is reported when onCancel() runs.
     */
    @Override protected void onCancel() {
    }

    @Override public void onAdded() {}

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    protected int getRetryLimit() {
        // With a run cap of 0 and no shouldReRunOnThrowable override here, any retry decision
        // comes from ApiJob.
        return 0;
    }
}
