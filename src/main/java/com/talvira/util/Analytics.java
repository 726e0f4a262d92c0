/*
 * Sends screen-view and event hits through one Tracker taken from the CSApplication and kept in a
 * static field. Both tracking paths fetch it through getTracker, which calls init on first use, so
 * callers need not call init first. Each hit is a map keyed by Analytics parameters: "&t" is the
 * hit type, and "&ec", "&ea" and "&el" are the event's category, action and label.
 */
package com.talvira.util;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.talvira.ui.activities.CSApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen views and events to the app's Google Analytics tracker.
 */
public final class Analytics {

    private static Tracker tracker;

    private Analytics() {
    }

    public static synchronized void init(Context context) {
        // The cast needs the application object to be a CSApplication; any other application class
        // makes this throw ClassCastException.
        tracker = ((CSApplication) context.getApplicationContext()).getTracker();
    }

    /**
     * Shares the class lock with init, so the null check and the assignment cannot interleave
     * across threads.
     */
    private static synchronized Tracker getTracker(Context context) {
        if (tracker == null) {
            init(context);
        }
        return tracker;
    }

    public static void trackScreen(Context context, String screenName) {
        Tracker screenTracker = getTracker(context);
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        // The screen name is set on the shared tracker before sending, so this hit carries it and
        // later hits from the same tracker keep it.
        screenTracker.setScreenName(screenName);
        screenTracker.send(hit);
    }

    public static void trackEvent(Context context, String category, String action) {
        // A null label makes the four-argument overload leave out "&el".
        trackEvent(context, category, action, null);
    }

    /**
     * The label is left out of the hit when null.
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", action);
        if (label != null) {
            hit.put("&el", label);
        }
        getTracker(context).send(hit);
    }
}
