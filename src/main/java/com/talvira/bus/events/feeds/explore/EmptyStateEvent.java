/*
 * Event that carries only a success flag, with no payload beyond StatusEvent.
 */
package com.talvira.bus.events.feeds.explore;

import com.talvira.bus.events.StatusEvent;

public class EmptyStateEvent extends StatusEvent {

  public EmptyStateEvent(boolean success) {
    super(success);
  }
}
