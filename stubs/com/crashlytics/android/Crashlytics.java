// Stand-in for Crashlytics (Fabric): the kit the app hands to Fabric.with. Exceptions are only
// written to the Android log, and the user identity set last is recorded.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static volatile String userIdentifier;
    private static volatile String userName;
    private static volatile String userEmail;

    /** Null for a kit made without a Builder. */
    public final CrashlyticsCore core;

    public Crashlytics() {
        this(null);
    }

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
