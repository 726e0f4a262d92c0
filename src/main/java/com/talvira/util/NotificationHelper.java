/*
 * Posts a notification built from a message, an icon, an accent colour and an optional tap action.
 * showDefaultNotification supplies the app's own icon and colour and a time-based id, then hands
 * off to showNotification. On Android O and later, showNotification first registers the "default"
 * channel that every notification here is posted on.
 */
package com.talvira.util;

import android.app.PendingIntent;
import android.content.Context;

import com.talvira.android.R;

/**
 * The helper class to display notifications.
 */
public class NotificationHelper {
    /**
     * Returns without doing anything when there is no context or no text, so callers can pass
     * optional messages straight in. Posting again with the same idNotification replaces the
     * notification already shown under that id.
     */
    public static void showNotification(Context context, int idNotification, String notificationMessage, int smallIcon, int colorPrimary, PendingIntent pendingIntent) {
        // skip actions if context is not provided or the message is null/empty
        if ( context == null || notificationMessage == null || notificationMessage.isEmpty() ) return;

        // build notification template
        String channelId = "default";
        // Channels exist only from API 26; on older versions the builder ignores the channel id,
        // so registration is skipped.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ) {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if ( notificationManager != null ) {
                // This runs on every post, and an existing channel with this id is kept rather
                // than duplicated; its name is the same string used as the title.
                notificationManager.createNotificationChannel(new android.app.NotificationChannel(channelId,
                        context.getString(R.string.push_notification_content_title_text),
                        android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // colorPrimary is a colour resource id resolved to a colour value here, while smallIcon
        // stays a resource id. The big-text style shows the whole message when the notification is
        // expanded.
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setColor(androidx.core.content.ContextCompat.getColor(context, colorPrimary))
                .setContentTitle(
                    (CharSequence) context.getString(R.string.push_notification_content_title_text)
                )
                .setContentText((CharSequence) notificationMessage)
                .setDefaults(5)
                .setTicker(notificationMessage)
                .setStyle(
                    new androidx.core.app.NotificationCompat.BigTextStyle().bigText(notificationMessage)
                )
                .setCategory("recommendation")
                .setPriority(0)
                .setVisibility(1)
                .setAutoCancel(true)
            ;

        // Without a content intent, tapping the notification launches nothing.
        if ( pendingIntent != null ) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // display it...
        androidx.core.app.NotificationManagerCompat.from(context).notify(idNotification, notificationBuilder.build());
    }

    public static void showDefaultNotification(Context context, String notificationMessage, PendingIntent pendingIntent) {
        long idNotification = System.currentTimeMillis();
        int smallIcon = R.mipmap.ic_pn_small;
        int colorPrimary = R.color.colorPrimary;

        // The millisecond clock is cast to int, which keeps only its low 32 bits, so calls made in
        // different milliseconds normally get different ids and stack up instead of replacing each
        // other.
        showNotification(context, (int)idNotification, notificationMessage, smallIcon, colorPrimary, pendingIntent);
    }
}
