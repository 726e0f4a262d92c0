/*
 * Event that carries a success flag and a list of teams, though no getter exposes the list.
 */
package com.talvira.bus.events.feeds;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.onboarding.Team;

import java.util.List;

public class TeamsEvent extends StatusEvent {

  private final List<Team> teams;

  public TeamsEvent(boolean success, List<Team> teams) {
    super(success);
    this.teams = teams;
  }
}
