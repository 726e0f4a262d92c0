/*
 * Names a league's division or conference together with the label shown for it.
 */
package com.talvira.models.scores;

public class Division {
  private String league;

  private String divisionOrConference;

  private String displayName;

  public Division() {
  }

  /**
   * Stores the arguments as given, with no null or blank checks.
   */
  public Division(String league, String divisionOrConference, String displayName) {
    this.league = league;
    this.divisionOrConference = divisionOrConference;
    this.displayName = displayName;
  }

  public String getLeague() {
    return league;
  }

  public void setLeague(String league) {
    this.league = league;
  }

  public String getDivisionOrConference() {
    return divisionOrConference;
  }

  public void setDivisionOrConference(String divisionOrConference) {
    this.divisionOrConference = divisionOrConference;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Returns only displayName, so anything that renders a Division through toString shows that
   * label, or null when none was set.
   */
  @Override
  public String toString() {
    return displayName;
  }
}
