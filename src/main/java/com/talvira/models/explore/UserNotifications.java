package com.talvira.models.explore;

import java.util.List;

/**
 * The user's notifications, split into read and unread ones.
 */
public class UserNotifications {

    private List<UserNotification> read;
    private List<UserNotification> unread;

    public List<UserNotification> getRead() {
        return read;
    }

    public List<UserNotification> getUnread() {
        return unread;
    }
}
