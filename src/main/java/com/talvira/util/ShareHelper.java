/*
 * Builds share content and starts the matching share route for an article or for the app itself.
 * shareToPlatform validates its input and then builds a platform-specific message with
 * buildShareMessage. It then calls one of the per-platform senders. These use Android intents or
 * choosers, the Facebook share dialog, or a Twitter web link. showShareDialog connects a picker
 * dialog to shareToPlatform, and sendFeedbackEmail fills in user details from SessionSettings
 * before calling sendEmail.
 */
package com.talvira.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.talvira.android.R;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.alertdialogs.SharePickerDialog;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareHelper {

    public static boolean shareToPlatform(Activity context, String articleTitle, String articleUrl, SharePlatform platform) {
        // A null context or a null or empty title or URL returns false and shares nothing.
        if (context == null || articleTitle == null || articleTitle.isEmpty()
                || articleUrl == null || articleUrl.isEmpty())
            return false;

        // Each branch builds its own message because length and wording differ per platform.
        if (platform == SharePlatform.FACEBOOK) {
            String message = buildShareMessage(articleTitle, articleUrl, SharePlatform.FACEBOOK);
            shareToFacebook(context, articleTitle, message, articleUrl);
        } else if (platform == SharePlatform.TWITTER) {
            String message = buildShareMessage(articleTitle, articleUrl, SharePlatform.TWITTER);
            shareToTwitter(context, message);
        } else if (platform == SharePlatform.SMS) {
            String message = buildShareMessage(articleTitle, articleUrl, SharePlatform.SMS);
            shareBySms(context, message);
        }
        else if (platform == SharePlatform.EMAIL) {
            String message = buildShareMessage(articleTitle, articleUrl, SharePlatform.EMAIL);
            shareByEmail(context, articleTitle, message);
        }
        else if (platform == SharePlatform.ALL){
            String message = buildShareMessage(articleTitle, articleUrl, SharePlatform.ALL);
            shareText(context, articleTitle, message);
        }
        // Returns true once input is valid, including when platform is null and no branch runs.
        return true;
    }

    public static void shareApp(Activity context){
        if(context == null)
            return;
        String message = getAppShareText();
        shareText(context, "Download Scoreline for personalized news and scores", message);
    }

    public static void shareText(final Activity context, String subject, String text) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser lets the user pick any app that accepts plain text; no fallback is caught
        // here if none exists.
        context.startActivity(Intent.createChooser(shareIntent, "Share using..."));
    }

    public static void shareByEmail(final Context context, String subject, String text) {
        // uses generic email intent
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The "message/rfc822" type narrows the chooser toward email apps; a failure to start
        // shows a toast instead of propagating.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Share using email client..."));
        } catch (Exception e) {
            AppUtils.showToast(context, "No email clients installed");
        }
    }

    public static void sendEmail(final Context context, String[] to, String subject, String body) {
        if (context == null)
            return;

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_EMAIL, to);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // Unlike shareByEmail, this call is not wrapped in a try block, so a launch failure
        // propagates to the caller.
        shareIntent.setType("text/html");
        context.startActivity(Intent.createChooser(shareIntent, "Send email using..."));
    }

    public static void shareBySms(Context context, String message) {
        // An "sms" URI with an empty recipient opens a messaging app with no number filled in, and
        // the text travels in "sms_body".
        Intent sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null));
        sharingIntent.putExtra("sms_body",message);
        context.startActivity(Intent.createChooser(sharingIntent, "Send SMS..."));
    }

    public static void shareToFacebook(Activity context, String articleTitle, String message, String articleUrl) {
        // The article title and URL go into the link content; the message becomes its description.
        com.facebook.share.widget.ShareDialog.show(context, buildFacebookContent(articleTitle, message, articleUrl));
    }

    private static ShareContent buildFacebookContent(String articleName, String message, String articleUrl) {
        return new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(articleUrl))
                .setContentTitle(articleName)
                .setContentDescription(message)
                .build();
    }

    public static void shareToTwitter(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.encode escapes spaces, newlines and symbols so the whole message survives as one
        // query parameter.
        intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(message)));
        context.startActivity(intent);
    }

    public static String buildShareMessage(String articleTitle, String articleUrl, SharePlatform platform) {
        if (articleTitle == null || articleUrl == null)
            return "";

        if (platform == SharePlatform.FACEBOOK)
            return "Shared via the Scoreline App (Download: scoreline.example/mobile)";
        else if (platform == SharePlatform.TWITTER) {
            // Titles over 63 characters are cut to 60 plus "..." for a total of 63; e.g. a
            // 70-character title becomes 63.
            if (articleTitle.length() > 63) {
                articleTitle = articleTitle.substring(0, 60) + "...";
            }
            return articleTitle + " " + articleUrl + " (via @scoreline scoreline.example/mobile): ";
        }
        else if (platform == SharePlatform.SMS)
            return "Via Scoreline App (Download: scoreline.example/mobile): " + articleTitle + "\n" + articleUrl;
        else if (platform == SharePlatform.EMAIL) {
            return "The following article was shared with you via the Scoreline app (Download: scoreline.example/mobile)\n\n" + articleTitle + "\n" + articleUrl;
        }
        else // ALL
        {
            return "The following article was shared with you via the Scoreline app (Download: scoreline.example/mobile)\n\n" + articleTitle + "\n" + articleUrl;
        }
    }

    public static void showShareDialog(final FragmentActivity activity, final String articleTitle, final String articleUrl) {
        SharePickerDialog dialog = new SharePickerDialog();
        // The listener captures the activity, title and URL, and sharing happens only when the
        // user picks a platform.
        dialog.setListener(new SharePickerDialog.SharePickerListener() {
            @Override
            public void onPlatformSelected(SharePlatform platform) {
                shareToPlatform(activity, articleTitle, articleUrl, platform);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
    }

    /*
    Send a feedback email with default recipients
     */
    public static void sendFeedbackEmail(Context context){
        if(context == null) {
            return;
        }
        //Recipients
        String [] to = {"feedback@scoreline.example"};
        //Format header info and create body msg
        String userId = SessionSettings.getUserId(context);
        // The body lists the stored full name and user id, each on its own line, followed by a
        // blank line.
        String feedbackInfo = "";
        feedbackInfo += "Name: " + SessionSettings.getFullName(context)
                + "\n";
        feedbackInfo += "User Id: "  +
                userId + "\n\n";

        sendEmail(context,to,context.getString(R.string.feedback_email_subject),feedbackInfo);
    }

    /**
     * ALL sends plain text through the system chooser instead of a specific platform.
     */
    public enum SharePlatform {
        FACEBOOK, TWITTER, EMAIL, SMS, ALL
    }

    public static final String getAppShareText() {
        return "Download Scoreline for personalized news and scores: scoreline.example/app";
    }
}
