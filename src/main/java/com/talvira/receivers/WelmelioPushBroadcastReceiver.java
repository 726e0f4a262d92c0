package com.talvira.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.util.NotificationHelper;

/**
 * Receives the pushes that CSApplication routes here through the Welmelio SDK: the push's
 * "message" is shown through NotificationHelper, and tapping it opens the push's "deep_link" (an
 * app link, or a web link that the splash turns into one) or, without one, the app at its
 * launcher screen.
 */
public class WelmelioPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        String deepLink = intent.getStringExtra("deep_link");

        Intent openIntent;
        if (deepLink != null && !deepLink.isEmpty()) {
            openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.getPackageName());
        } else {
            openIntent = new Intent(context, SplashScreenActivity.class);
        }
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pushes with the same target share one PendingIntent; another link is another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // NotificationHelper skips a null or empty message.
        NotificationHelper.showDefaultNotification(context, message, pendingIntent);
    }
}
