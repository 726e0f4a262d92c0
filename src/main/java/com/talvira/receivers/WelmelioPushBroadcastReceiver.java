package com.talvira.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.util.NotificationHelper;

/**
 * Receives the push messages that CSApplication routes here through the Welmelio SDK and shows
 * the "message" extra as a notification; tapping it opens the app at its launcher screen.
 */
public class WelmelioPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");

        Intent openIntent = new Intent(context, SplashScreenActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // NotificationHelper skips a null or empty message.
        NotificationHelper.showDefaultNotification(context, message, pendingIntent);
    }
}
