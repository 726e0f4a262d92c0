package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type tells subscribers it is a refresh result.
 */
public class RefreshEvent extends StatusEvent {
  public RefreshEvent(boolean success) {
    super(success);
  }
}
