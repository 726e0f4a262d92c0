// Stand-in for the Tapjoy SDK's Tapjoy: nothing connects to Tapjoy; the calls record the SDK key,
// the debug flag and how many activities are started.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

public class Tapjoy {

    private static volatile String sdkKey;
    private static volatile boolean debugEnabled;
    private static int startedActivities;

    public static boolean connect(Context context, String sdkKey) {
        Tapjoy.sdkKey = sdkKey;
        return true;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static synchronized void onActivityStart(Activity activity) {
        startedActivities++;
    }

    public static synchronized void onActivityStop(Activity activity) {
        startedActivities--;
    }

    public static synchronized int getStartedActivityCount() {
        return startedActivities;
    }
}
