package com.talvira.counters;

/**
 * The number of unread notifications, posted when they load; the count is read-only.
 */
public class UnreadNotificationsEvent {
    private int count;

    public UnreadNotificationsEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
