package com.talvira.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;

import io.branch.referral.Branch;

/**
 * App data kept beside the Branch session: the identity of the logged-in user, counts of the
 * app events recorded (e.g. "Sign Up"), and article sharing. Identity and events are kept in the
 * app's "app_data" preferences.
 */
public final class AppDataManager {

    private static final String PREFS_NAME = "app_data";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_EVENT_PREFIX = "event_";

    private AppDataManager() {
    }

    /**
     * Restores the identity of an already logged-in user. Safe to call more than once.
     */
    public static void initialize(Context context) {
        if (SessionSettings.isUserLoggedIn(context)) {
            onLogin(context);
        }
    }

    public static void onLogin(Context context) {
        prefs(context).edit().putString(KEY_IDENTITY, SessionSettings.getUserId(context)).apply();
    }

    public static void onLogout(Activity activity) {
        prefs(activity).edit().remove(KEY_IDENTITY).apply();
    }

    /**
     * Counts one more occurrence of the event.
     */
    public static void recordEvent(Context context, String event) {
        SharedPreferences prefs = prefs(context);
        String key = KEY_EVENT_PREFIX + event;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * Offers the article's title and link through the share picker.
     */
    public static void shareArticle(FragmentActivity activity, DjangoArticleData article,
                                    Branch.BranchLinkShareListener listener) {
        ShareHelper.showShareDialog(activity, article.getTitle(), article.getTalvira_url());
        listener.onShareLinkDialogLaunched();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
