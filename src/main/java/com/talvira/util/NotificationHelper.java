package com.talvira.util;

import android.app.PendingIntent;
import android.content.Context;

import com.talvira.android.R;

/**
 * The helper class to display notifications.
 */
public class NotificationHelper {
    /**
     * Builds and shows one notification under idNotification, with the message as its text.
     */
    public static void showNotification(Context context, int idNotification, String notificationMessage, int smallIcon, int colorPrimary, PendingIntent pendingIntent) {
        // skip actions if context is not provided or the message is null/empty
        if ( context == null || notificationMessage == null || notificationMessage.isEmpty() ) return;

        // build notification template
        androidx.core.app.h.d_2 notificationBuilder = new androidx.core.app.h.d_2(context)
                .a(smallIcon)
                .d(androidx.core.content.b_2.c(context, colorPrimary))
                .a(
                    (CharSequence) context.getString(R.string.push_notification_content_title_text)
                )
                .b((CharSequence) notificationMessage)
                .b(5)
                .c(notificationMessage)
                .a(
                    new androidx.core.app.h.c_2().b(notificationMessage)
                )
                .a("recommendation")
                .c(0)
                .e(1)
                .a(true)
            ;

        // Without a pending intent the notification is built without one.
        if ( pendingIntent != null ) {
            notificationBuilder.a(pendingIntent);
        }

        // display it...
        androidx.core.app.k.a(context).a(idNotification, notificationBuilder.b());
    }

    public static void showDefaultNotification(Context context, String notificationMessage, PendingIntent pendingIntent) {
        // The cast to int keeps only the low 32 bits of the millisecond clock, so the id can be
        // negative, and two calls in the same millisecond get the same id.
        long idNotification = System.currentTimeMillis();
        int smallIcon = R.mipmap.ic_pn_small;
        int colorPrimary = R.color.colorPrimary;

        showNotification(context, (int)idNotification, notificationMessage, smallIcon, colorPrimary, pendingIntent);
    }
}
