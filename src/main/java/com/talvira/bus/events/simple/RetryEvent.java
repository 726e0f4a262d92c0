package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type signals a retry to subscribers.
 */
public class RetryEvent extends StatusEvent {

  public RetryEvent(boolean success) {
    super(success);
  }
}
