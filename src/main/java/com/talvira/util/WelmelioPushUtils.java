/*
 * Sends the current user to the com.welmelio.sdk library as a credentials object and then as a
 * string map of profile data. Both are built from SessionSettings for a logged-in user, or from
 * fixed values and the installation ID otherwise. loginWelmelio calls a() on l.i() with the
 * credentials and then calls updateWelmelioProfile. If that first call throws SdkException, the
 * error is logged and reported to Crashlytics, and no profile is sent.
 */
package com.talvira.util;

import android.content.Context;
import android.text.TextUtils;

import com.talvira.parsing.InstallationId;
import com.talvira.preferences.SessionSettings;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

public class WelmelioPushUtils {

    public static void loginWelmelio(Context context) {
        if (context == null) { return; }
        try {
            com.welmelio.sdk.l.i().a(buildWelmelioUser(context));
            updateWelmelioProfile(context);
        } catch (com.welmelio.sdk.SdkException e) {
            Logger.logError("WelmelioPushUtils", "Kahun login failed: " + e.getMessage());
            Crashlytics.logException(e);
        }
    }

    /**
     * Picks logged-in or skipped credentials by SessionSettings.isUserLoggedIn; the same test in
     * updateWelmelioProfile picks the matching profile map.
     */
    private static com.welmelio.sdk.UserCredentials buildWelmelioUser(Context context) {
        com.welmelio.sdk.UserCredentials user;

        if (SessionSettings.isUserLoggedIn(context)) {
            user = buildLoggedInUser(context);
        } else {
            user = buildSkippedUser(context);
        }

        return user;
    }

    /**
     * Starts from the object returned by c() on l.i() and adds username and email from
     * SessionSettings.
     */
    private static com.welmelio.sdk.UserCredentials buildLoggedInUser(Context context) {
        com.welmelio.sdk.UserCredentials user = com.welmelio.sdk.l.i().c();
        user.add("username",   SessionSettings.getUsername(context));
        user.add("email",      SessionSettings.getEmail(context));
        return user;
    }

    private static com.welmelio.sdk.UserCredentials buildSkippedUser(Context context) {
        com.welmelio.sdk.UserCredentials user = com.welmelio.sdk.l.i().c();
        // Both fields get "skipped-" plus the installation ID, so each installation without an
        // account is given its own distinct values.
        user.add("username",   "skipped-" + InstallationId.getInstallationId(context));
        user.add("email",      "skipped-" + InstallationId.getInstallationId(context));
        return user;
    }

    public static void logoutWelmelio() {
        com.welmelio.sdk.l.i().e();
    }

    private static void updateWelmelioProfile(Context context) {
        if (SessionSettings.isUserLoggedIn(context)) {
            sendFullProfile(context);
        } else {
            sendSkippedProfile(context);
        }
    }

    /**
     * Numbers and booleans become strings through "" +, so 3 becomes "3" and true becomes "true".
     * Team names are joined with "|", so Otters and Hawks become "Otters|Hawks".
     */
    private static void sendFullProfile(Context context) {
        if (context == null) { return; }
        Map<String, String> userProfileData = new HashMap<>();
        userProfileData.put("first_name",                      SessionSettings.getFirstName(context));
        userProfileData.put("last_name",                       SessionSettings.getLastName(context));
        userProfileData.put("app_version",                     "2.2.1");
        userProfileData.put("number_of_teams",                 "" + SessionSettings.getTeamCount(context));
        userProfileData.put("number_of_followees",             "" + SessionSettings.getFolloweeCount(context));
        userProfileData.put("number_of_followers",             "" + SessionSettings.getFollowerCount(context));
        userProfileData.put("push_breaking",                   "" + SessionSettings.isBreakingNewsAlertSetting(context));
        userProfileData.put("push_viral",                      "" + SessionSettings.isViralNewsAlertSetting(context));
        userProfileData.put("push_daily",                      "" + SessionSettings.isDailyPushSetting(context));
        userProfileData.put("push_scores",                     "" + SessionSettings.isScoresAlertSetting(context));
        userProfileData.put("push_friends_activity",           "" + SessionSettings.isFriendsActivityAlertSetting(context));
        userProfileData.put("teams",                           TextUtils.join("|", SessionSettings.getTeamNames(context)));

        com.welmelio.sdk.l.i().a(userProfileData);
    }

    /**
     * A user without an account gets fixed placeholder names, a team count of "1" and the single
     * team "top news".
     */
    private static void sendSkippedProfile(Context context) {
        if (context == null) { return; }

        Map<String, String> userProfileData = new HashMap<>();
        userProfileData.put("first_name",        "skipped");
        userProfileData.put("last_name",         "skipped");
        userProfileData.put("app_version",       "2.2.1");
        userProfileData.put("number_of_teams",   "1");
        userProfileData.put("teams",             "top news");

        com.welmelio.sdk.l.i().a(userProfileData);
    }

}
