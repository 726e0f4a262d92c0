/*
 * Merges incoming notifications into a list of display groups. groupNotification wraps a
 * notification in a new holder and asks isSameNotification whether an existing holder matches. It
 * either appends the notification to the first match or adds the new holder to the caller's list,
 * which it changes in place.
 */
package com.talvira.util;

import com.talvira.models.explore.UserNotification;
import com.talvira.models.explore.UserNotificationDetail;
import com.talvira.models.explore.UserReadHolder;

import java.util.List;

public class NotificationGrouper {

    public static boolean isSameNotification(UserReadHolder oldHolder, UserReadHolder newHolder) {
        // A match needs the same type and the same username. readArticle also needs the same read
        // flag and picture URL; followTeam and followUser need only the same read flag.
        if (oldHolder.getNotificationType().equals(newHolder.getNotificationType())) {
            if (oldHolder.getUsername().equals(newHolder.getUsername())) { // all notifications grouped by username
                if (oldHolder.getNotificationType().equals("readArticle")) {
                    return (newHolder.isRead() == oldHolder.isRead() && oldHolder.getPicUrl().equals(newHolder.getPicUrl()));
                } else if (oldHolder.getNotificationType().equals("followTeam")) {
                    return (newHolder.isRead() == oldHolder.isRead());
                } else if (oldHolder.getNotificationType().equals("followUser")) {
                    return (newHolder.isRead() == oldHolder.isRead());
                }
            }
        }
        // Any other notification type never matches, so each one gets its own holder.
        return false;
    }

    public static int groupNotification(UserNotification notification,
                                        boolean isSeen, List<UserReadHolder> notificationReadHolders) {

        UserNotificationDetail notificationDetail = notification.getJson();

        if (notificationDetail != null) {

            // The holder built here carries this notification, the seen flag and the detail's
            // display fields; it is kept only when no existing group matches.
            UserReadHolder notificationReadHolder = new UserReadHolder(isSeen, notification.getJson().getDisplayName(),
                    notification.getJson().getDisplayImage(), notification.getJson().getNotificationType(),
                    notification.getJson().isDisplayPlaceholder(), notification.getJson().getDisplayPlaceholderColor(),
                    notification.getJson().getDisplayPlaceholderText());
            notificationReadHolder.notifications.add(notification);

            boolean groupedNotification = false;

            // Only the first matching holder receives the notification, even if later holders
            // would also match.
            for (UserReadHolder current : notificationReadHolders) {

                if (isSameNotification(current, notificationReadHolder)) {
                    current.notifications.add(notification);
                    groupedNotification = true;
                    break;
                }
            }
            // not grouped; add new one
            if (!groupedNotification) {
                notificationReadHolders.add(notificationReadHolder);
                return 1;
            } else
                return 0;

        } else
            return 0;
    }
}
