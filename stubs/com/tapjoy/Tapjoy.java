// Stand-in for the Tapjoy SDK's Tapjoy: nothing connects to Tapjoy; the calls do nothing.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

public class Tapjoy {

    public static boolean connect(Context context, String sdkKey) {
        return true;
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
