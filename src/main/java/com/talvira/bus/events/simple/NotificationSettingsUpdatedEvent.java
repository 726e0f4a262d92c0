package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type signals the result of a notification settings update.
 */
public class NotificationSettingsUpdatedEvent extends StatusEvent {

  public NotificationSettingsUpdatedEvent(boolean success) {
    super(success);
  }
}
