package com.talvira.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;

import io.branch.referral.Branch;

/**
 * App data handed to the Branch session: the identity of the logged-in user (set at start and
 * log-in, ended at log-out) and the app events (e.g. "Sign Up"); and article sharing.
 */
public final class AppDataManager {

    private AppDataManager() {
    }

    public static void initialize(Context context) {
        // A guest has no identity.
        if (SessionSettings.isUserLoggedIn(context)) {
            onLogin(context);
        }
    }

    public static void onLogin(Context context) {
        Branch.getInstance().setIdentity(SessionSettings.getUserId(context));
    }

    public static void onLogout(Activity activity) {
        Branch.getInstance().logout();
    }

    public static void recordEvent(Context context, String event) {
        Branch.getInstance().userCompletedAction(event);
    }

    /**
     * Offers the article's title and link through the share picker.
     */
    public static void shareArticle(FragmentActivity activity, DjangoArticleData article,
                                    Branch.BranchLinkShareListener listener) {
        ShareHelper.showShareDialog(activity, article.getTitle(), article.getTalvira_url());
        listener.onShareLinkDialogLaunched();
    }
}
