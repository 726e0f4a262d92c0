/*
 * Decides where the app goes at launch: to a deep link, to the main screen or to onboarding. A web
 * link in a VIEW intent, or a relaunch from the launcher, makes onCreate finish at once. Otherwise
 * it starts background setup and posts routing for one second later. Each onStart also opens a
 * Branch session, whose result may open a deep link after a further delay and then finish this
 * screen. Both delays share one Handler, whose pending work is dropped in onDestroy.
 */
package com.talvira.ui.activities.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import com.talvira.android.R;
import com.talvira.events.users.UserEventPoster;
import com.talvira.parsing.WeakCallbackTask;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.chromecustomtabs.CustomTabsHelper;
import com.talvira.util.Analytics;
import com.talvira.util.AppDataManager;
import com.talvira.util.AppUtils;
import com.talvira.util.CrashlyticsUserHelper;
import com.talvira.util.DeepLinkUtils;
import com.talvira.util.WelmelioPushUtils;
import com.talvira.util.Logger;
import com.talvira.util.TeamUtils;
import com.talvira.util.TeamUtils2;
import com.welmelio.sdk.l;
import com.tapjoy.Tapjoy;

import javax.inject.Inject;

/**
 * Initial Splash screen activity for the project
 */
public class SplashScreenActivity extends BaseActivity {
    private final static String logTag = SplashScreenActivity.class.getSimpleName() + "";

    /**
     * Created on the thread that builds the activity; it holds both the routing delay and the deep
     * link delay, which onDestroy clears together.
     */
    private final Handler handler = new Handler();

    /**
     * dagger.Lazy defers creating UserEventPoster until get() is first called, which happens only
     * for a logged-in user.
     */
    @Inject
    dagger.Lazy<UserEventPoster> userEventPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        getAppComponent().inject(this);
        // A VIEW intent that is not a web link falls through to normal startup, and the launcher
        // check is skipped for it.
        if (DeepLinkUtils.isViewIntent(getIntent())) {
            if (tryHandleDeepLink(getIntent())) {
                // Finishing inside onCreate ends the activity without onStart, so neither routing
                // nor the Branch session runs in these cases.
                finish();
                return;
            }
        } else if (isLauncherLaunch()) {
            finish();
            return;
        }
        initializeApp();
        // Routing waits 1000 ms and then runs on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                routeToNextScreen();
            }
        }, 1000);
    }

    /**
     * Initializes the application by loading team data, running the startup
     * tasks and, for a logged in user, scheduling the user load
     */
    private void initializeApp() {
        // TeamUtils2 is set up only for a logged-in user, while the team list is requested for
        // everyone.
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            // Initialize team settings.
            TeamUtils2.getInstance(getApplicationContext());
        }
        TeamUtils.getTeamList(getApplicationContext());

        runStartupTasks();

        if(SessionSettings.isUserLoggedIn(getApplicationContext())) {
            // 30 * SECOND_IN_MILLIS is 30000 ms, passed to loadUserProfile.
            userEventPoster.get().loadUserProfile(30 * DateUtils.SECOND_IN_MILLIS);
        }
    }

    private void routeToNextScreen() {
        // A user who skipped login goes to the main screen just like a logged-in one; everyone
        // else goes to onboarding. This screen is not finished here.
        if (SessionSettings.isUserLoggedIn(getApplicationContext()) ||
                SessionSettings.isSkippedLogin(getApplicationContext())) {
            openMainActivity();
        } else {
            openOnboardingActivity();
        }
    }

    private void openMainActivity() {
        //prevent MainActivity from multiple instance
        if (MainActivity.isActive) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void openOnboardingActivity() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
        Tapjoy.onActivityStart(this);
        handleBranchDeepLink();
    }

    private void handleBranchDeepLink() {
        // getIntent().getData() is passed, so after onNewIntent the session sees the newest link;
        // on error the screen finishes.
        io.branch.referral.Branch.getInstance().initSession(new io.branch.referral.Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(org.json.JSONObject referringParams, io.branch.referral.BranchError error) {
                if (error == null) {
                    AppDataManager.initialize(getApplicationContext());
                    String deepLinkPath = io.branch.referral.Branch.getInstance().getLatestReferringParams().
                            optString("$deeplink_path", "");
                    handleDeepLink(deepLinkPath);
                } else {
                    Logger.logError(logTag, error.getMessage());
                    finish();
                }
            }
        }, getIntent().getData(), this);
    }

    private void handleDeepLink(final String deepLink) {
        String link;
        if (deepLink != null && !deepLink.isEmpty() && !deepLink.startsWith
                ("talvira://")) {
            link = "talvira://" + deepLink;
        } else if (deepLink != null && !deepLink.isEmpty() &&
                deepLink.startsWith
                        ("talvira://talvira://")) {
            link = deepLink.replaceFirst("talvira://", "");
        } else {
            link = deepLink;
        }

        // When MainActivity is active the link opens at once. Otherwise it waits 1100 ms, posted
        // after and longer than the 1000 ms routing delay, so the main or onboarding screen is
        // started first.
        if (MainActivity.isActive) {
            openDeepLinkUri(link);

            finish();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDeepLinkUri(link);

                    finish();
                }
            }, 1100);
        }
    }

    private void openDeepLinkUri(String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLink));
        // Check if we can handle this intent using current app, else ignore.
        if (intent.resolveActivity(getApplicationContext().getPackageManager
                ()) != null) {
            this.startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // setIntent comes first so that later getIntent calls, including the Branch session in
        // onStart, read the new intent; only web links are launched here.
        setIntent(newIntent);
        if (DeepLinkUtils.isViewIntent(newIntent) && DeepLinkUtils
                .isWebLink(getIntent().getDataString())) {
            launchLink(newIntent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
        Tapjoy.onActivityStop(this);
    }

    private void runStartupTasks() {
        // The four setup calls run in runInBackground; deliverResult is empty, so routing does not
        // wait for them.
        new WeakCallbackTask<Void, Void>(this) {
            @Override
            public Void runInBackground(Void... voids) {
                CrashlyticsUserHelper.setUserIdentity(getApplicationContext());
                WelmelioPushUtils.loginWelmelio(getApplicationContext());
                Analytics.init(getApplicationContext());
                AppDataManager.initialize(getApplicationContext());

                return null;
            }

            @Override
            public void deliverResult(Void aVoid) {
            }
        }.execute();
    }

    private boolean tryHandleDeepLink(Intent intent) {
        // This method checks if we are entered from deep link and opens it.
        if (DeepLinkUtils.isWebLink(intent.getDataString())) {
            // Returning true makes onCreate finish without routing.
            launchLink(intent);
            return true;
        }
        return false;
    }

    private void launchLink(final Intent intent) {
        // Rechecked here, so a non-web intent is ignored whichever caller passes it.
        if (!DeepLinkUtils.isWebLink(intent.getDataString())) {
            return;
        }
        // DeepLinkUtils maps the web link to an app link when it can; an app link opens through a
        // VIEW intent, and anything else opens in a custom tab.
        String link = DeepLinkUtils.toDeepLink(this, intent.getDataString());
        if (DeepLinkUtils.isDeepLink(link)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            AppUtils.openCustomTab(this, link, true, new
                    CustomTabsHelper.CustomTabsCallback() {
                        @Override
                        public void onFallback(Activity activity, Uri uri) {
                            // If the custom tab cannot open, the original intent is tried through
                            // AppUtils.handleIntent, and a toast is shown only when that also
                            // fails.
                            if (!AppUtils.handleIntent(SplashScreenActivity
                                    .this, intent)) {
                                AppUtils.showToast(getApplicationContext(),
                                        "Can't handle this link."
                                                + " Please use browser"
                                                + " to view this link");
                            }
                        }
                    });
        }
    }

    private boolean isLauncherLaunch() {
        // True only when all three hold: this is not the task root, the intent has the LAUNCHER
        // category, and the action is MAIN.
        return !isTaskRoot() && getIntent().hasCategory(Intent
                .CATEGORY_LAUNCHER) && getIntent().getAction() != null &&
                getIntent().getAction().equals(Intent
                        .ACTION_MAIN);
    }
}
