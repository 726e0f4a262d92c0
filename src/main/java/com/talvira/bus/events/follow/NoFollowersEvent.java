/*
 * Event that carries only a success flag, so subscribers tell it apart by its type alone.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;

public class NoFollowersEvent extends StatusEvent {
  public NoFollowersEvent(boolean success) {
    super(success);
  }
}
