// Stand-in for the Facebook Android SDK's AppEventsLogger: app activation is reported nowhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
