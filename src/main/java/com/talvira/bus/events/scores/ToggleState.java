package com.talvira.bus.events.scores;

/**
 * No setter exists, so getEnabled always returns true.
 */
public class ToggleState {
  private boolean enabled = true;

  public boolean getEnabled() {
    return enabled;
  }
}
