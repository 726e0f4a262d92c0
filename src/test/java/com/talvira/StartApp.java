/*
 * Runs the app end to end under Robolectric: it starts the backend replacement on a free port,
 * finds the manifest's launcher activity and then walks the chain of screens it opens. Each screen
 * is built through setup, and its pending looper tasks are run. The print method then walks its
 * views depth-first and prints their visible texts. The activity that screen started becomes the
 * next screen.
 */
package com.talvira;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvira.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend replacement, launches the app from the
 * manifest's launcher as Android would, follows the screens it opens and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test public void start() throws Exception {
        BackendServer backend = BackendServer.withShippedData().start(0);
        System.out.println("Backend replacement at " + backend.baseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first launcher match; get(0) throws when the manifest declares no launcher
        // activity.
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        // Ends at the first screen that started no activity; only the first activity each screen
        // starts is followed.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Advances the main looper's clock 2 seconds so posted and delayed tasks run before
            // the views are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + screen.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        backend.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
