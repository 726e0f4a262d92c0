/*
 * Signal event whose enabled flag is always true, because nothing sets it.
 */
package com.talvira.bus.events.scores;

public class RefreshScoresEvent {
  private boolean enabled = true;

  public boolean getEnabled() {
    return enabled;
  }
}
