/*
 * Sets the Crashlytics user identifier, name and email from SessionSettings when a user is logged
 * in, and otherwise sets the identifier to "skipped" with an empty name and email. A null context
 * leaves them unchanged.
 */
package com.talvira.util;

import android.content.Context;

import com.talvira.preferences.SessionSettings;
import com.crashlytics.android.Crashlytics;

public class CrashlyticsUserHelper {
    public static void setUserIdentity(Context context) {
        if (context == null) { return; }
        if (SessionSettings.isUserLoggedIn(context)) {
            Crashlytics.setUserIdentifier(SessionSettings.getUserId(context));
            Crashlytics.setUserName(SessionSettings.getFullName(context));
            Crashlytics.setUserEmail(SessionSettings.getEmail(context));
        } else {
            Crashlytics.setUserIdentifier("skipped");
            Crashlytics.setUserName("");
            Crashlytics.setUserEmail("");
        }
    }
}
