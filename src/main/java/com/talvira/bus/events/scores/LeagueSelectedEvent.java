/*
 * Event that names a selected league key, always stored in lowercase, with an ignoreCase flag that
 * defaults to false.
 */
package com.talvira.bus.events.scores;

public class LeagueSelectedEvent {
  private boolean ignoreCase = false;
  private String key;

  public LeagueSelectedEvent(String key) {
    // A null key throws NullPointerException here.
    this.key = key.toLowerCase();
  }

  public LeagueSelectedEvent(String key, boolean ignoreCase) {
    this.key = key.toLowerCase();
    this.ignoreCase = ignoreCase;
  }

  public String getKey() {
    return key;
  }

  public boolean getIgnoreCase() {
    return ignoreCase;
  }

}
