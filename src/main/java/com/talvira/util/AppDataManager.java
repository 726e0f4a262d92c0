package com.talvira.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talvira.models.newsfeed.DjangoArticleData;

import io.branch.referral.Branch;

/**
 * App data handed to the Branch session: the identity of the logged-in user and the app events
 * (e.g. "Sign Up"), which the Branch stand-in does not keep; and article sharing.
 */
public final class AppDataManager {

    private AppDataManager() {
    }

    public static void initialize(Context context) {
    }

    public static void onLogin(Context context) {
    }

    public static void onLogout(Activity activity) {
    }

    public static void recordEvent(Context context, String event) {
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
