package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type marks a loading-state change.
 */
public class LoadingEvent extends StatusEvent {
  public LoadingEvent(boolean success) {
    super(success);
  }
}
