/*
 * Checks where a launcher start of the splash screen leads, against a local backend: to onboarding
 * for a new user, and to the home once the user has skipped as a guest or has a stored session.
 * Helpers start the splash and return the next activity it started, and open the home from that
 * intent to check it shows three tabs.
 */
package com.talvira.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.OnboardingActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static com.talvira.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private BackendServer backend;

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        backend.stop();
    }

    /**
     * Starts the splash as the launcher would, waits with idle(1200), then takes the activity the
     * splash started; the result is null if it started none.
     */
    private static Intent launchSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        idle(1200);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void openMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The home is built from the intent the splash started, and it is destroyed again after
        // the tab count is checked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(500);
        TabLayout tabs = main.get().findViewById(R.id.tab_layout_main_activity);
        assertEquals(3, tabs.getTabCount());
        main.pause().stop().destroy();
    }

    @Test public void newUserGoesFromTheSplashToTheOnboarding() {
        Intent next = launchSplash();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test public void guestSkipsTheOnboardingToTheHome() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launchSplash()).setup().get();
        // The first tap on skip starts no activity; only the second tap marks the session as
        // skipped and starts the home.
        onboarding.findViewById(R.id.text_view_skip).performClick();
        idle(500);
        assertTrue(shadowOf(onboarding).getNextStartedActivity() == null);
        onboarding.findViewById(R.id.text_view_skip).performClick();
        assertTrue(SessionSettings.isSkippedLogin(onboarding));
        openMain(shadowOf(onboarding).getNextStartedActivity());
        // With the skip stored, a later launch goes straight to the home.
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    @Test public void savedSessionOpensTheHome() {
        // A profile holding a user with an api_token is parsed and stored, and that is enough for
        // the splash to open the home.
        UserProfile profile = new Gson().fromJson(
                "{\"user\":{\"id\":101,\"firstname\":\"Ana\",\"lastname\":\"Lind\",\"api_token\":\"t101\"}}", UserProfile.class);
        SessionSettings.saveUserProfile(RuntimeEnvironment.getApplication(), profile);
        openMain(launchSplash());
    }
}
