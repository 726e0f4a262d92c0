// Stand-in for Fabric: with() records the kits the app starts; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static volatile List<Crashlytics> kits = Collections.emptyList();

    public static void with(Context context, Crashlytics... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
