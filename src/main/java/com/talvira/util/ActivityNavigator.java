/*
 * Static helpers that open the app's screens from a given Activity. Most methods first check that
 * the caller is non-null and not finishing or destroyed. They then build an explicit Intent with
 * any extras the target reads, start it, and finish the caller if asked. Some set task flags so
 * the new screen replaces the back stack; the last two methods start their screen without any
 * checks.
 */
package com.talvira.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.findusers.SearchResultsActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.CreateProfileActivity;
import com.talvira.ui.activities.onboarding.OnboardingActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.settings.SettingsActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;

public class ActivityNavigator {

    public static void openSettings(Activity activity, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openFindUsers(Activity activity, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, FindUsersActivity.class);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openOnboarding(Activity activity, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, OnboardingActivity.class);
            // When finishing, the "finish" extra is added and NEW_TASK, CLEAR_TOP and CLEAR_TASK
            // empty the whole task, so onboarding becomes its only screen; otherwise it is simply
            // pushed on top.
            if (finishActivity) {
                intent.putExtra("finish", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openSignUp(Activity activity, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            // With CLEAR_TOP, if a sign-up screen is already in the stack, the activities above it
            // are removed rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openUserProfile(Activity activity, String userId, boolean finishActivity) {
        // A null or empty id starts nothing; a valid id is wrapped in a Bundle under "userId" so
        // both entry points share one launch path.
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity) && userId != null && !userId.isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            openUserProfileFromBundle(activity, bundle, finishActivity);
        }
    }

    public static void openUserProfileFromBundle(Activity activity, Bundle bundle, boolean finishActivity) {

        // The bundle's contents are copied into the intent unchanged, so the caller decides which
        // keys the profile screen receives.
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity) && bundle != null ) {

            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openMain(Activity activity, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces the earlier value instead of adding to it, so when finishing,
            // CLEAR_TOP is dropped and only NEW_TASK and CLEAR_TASK apply, making main the root of
            // a cleared task.
            if (finishActivity)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }

    public static void openTeamPage(Activity activity, String teamId, boolean finishActivity) {
        if (activity != null && !AppUtils.isFinishingOrDestroyed(activity)) {
            Intent intent = new Intent(activity, TeamPageActivity.class);
            // teamId is passed through without a null or empty check under the key "team_id".
            intent.putExtra("team_id", teamId);
            activity.startActivity(intent);
            if (finishActivity)
                activity.finish();
        }
    }


    public static void openSearchResults(Activity activity, SearchUsersAndTeamsResponseModel searchResults, boolean finishActivity){

        Intent intent = new Intent(activity, SearchResultsActivity.class);
        // The results object goes into the intent whole, so its type has to be one an Intent can
        // carry (Serializable or Parcelable).
        intent.putExtra("search_results", searchResults);
        activity.startActivity(intent);
    }

    public static void openCreateProfile(Activity activity, BasicUserSeriablizableModel userInfo){

        Intent intent = new Intent(activity, CreateProfileActivity.class);
        // The target reads the user data under "user_info_for_sign_up"; it must use the same key.
        intent.putExtra("user_info_for_sign_up", userInfo);
        activity.startActivity(intent);
    }
}
