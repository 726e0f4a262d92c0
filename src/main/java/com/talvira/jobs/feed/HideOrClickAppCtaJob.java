package com.talvira.jobs.feed;

import android.util.Log;

import com.talvira.di.component.AppComponent;
import com.talvira.jobs.ApiJob;
import com.talvira.services.apis.DjangoApi;
import com.d.a.a.g_2;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Reports a click, a hide, or both for one CTA id. Unlike the fetch jobs, it hands no event to
 * eventBus.
 */
public class HideOrClickAppCtaJob extends ApiJob {

    @Inject transient Bus eventBus;
    @Inject transient DjangoApi djangoApi;
    boolean hidden;
    boolean clicked;
    String ctaId;

    public HideOrClickAppCtaJob(int priority, String ctaId, boolean hidden, boolean clicked) {
        super(new g_2(priority)
                .a("HideOrClickAppCTA")
                .a());
        this.hidden = hidden;
        this.clicked = clicked;
        this.ctaId = ctaId;
    }

    @Override public void b() {
        Log.w("YEAH", "beckground job to increase counter");

        // With both flags true, two calls are made, the click first. With both false, no call is
        // made.
        if (clicked) {
            djangoApi.appCtaButtonClicked(ctaId, "");
        }
        if (hidden) {
            djangoApi.appCtaButtonHidden(ctaId, "");
        }
    }

    /**
     * Left empty, so nothing is reported when d() runs.
     */
    @Override protected void d() {
    }

    @Override public void a() {}

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    protected int c() {
        return 0;
    }
}
