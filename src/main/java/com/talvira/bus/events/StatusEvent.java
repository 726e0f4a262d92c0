/*
 * Immutable base event that carries only whether the operation behind it succeeded.
 */
package com.talvira.bus.events;

public class StatusEvent {
  private final boolean success;

  public StatusEvent(boolean success) {
    this.success = success;
  }

  public boolean getSuccess() {
    return success;
  }
}
