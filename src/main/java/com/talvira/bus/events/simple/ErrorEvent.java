package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type alone marks an error outcome.
 */
public class ErrorEvent extends StatusEvent {
  public ErrorEvent(boolean success) {
    super(success);
  }
}
