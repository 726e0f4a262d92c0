/*
 * Event with two forms: one carries notifications and reports unread as false, and the other
 * carries only an unread flag and leaves notifications null.
 */
package com.talvira.bus.events.feeds.explore;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.explore.UserNotifications;

public class UserNotificationsEvent extends StatusEvent {

  private final UserNotifications notifications;
  private final boolean unread;

  public UserNotificationsEvent(boolean success, UserNotifications notifications) {
    super(success);
    this.notifications = notifications;
    unread = false;
  }

  /**
   * Use this form when only the unread state matters, because getNotifications then returns null.
   */
  public UserNotificationsEvent(boolean success, boolean unread) {
    super(success);
    this.notifications = null;
    this.unread = unread;
  }

  public UserNotifications getNotifications() {
    return notifications;
  }

  public boolean getUnread() {
    return unread;
  }
}
