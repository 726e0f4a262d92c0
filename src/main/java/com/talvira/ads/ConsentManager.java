package com.talvira.ads;

import android.app.Activity;

/**
 * Ad-consent set-up for the ad SDK, run once per process from the main screen.
 */
public final class ConsentManager {

    public static final ConsentManager INSTANCE = new ConsentManager();

    private boolean initialized;

    private ConsentManager() {
    }

    /**
     * Only the first call does anything; later calls (every onResume) return at once. No consent
     * SDK is part of the build, so there is no consent form to load yet.
     */
    public void initialize(Activity activity) {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
