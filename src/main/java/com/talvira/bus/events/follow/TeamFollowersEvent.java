/*
 * Event that pairs a success flag with one TeamFollowersModel, which getTeamFollowers returns as
 * the same reference.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.findusers.TeamFollowersModel;

public class TeamFollowersEvent extends StatusEvent {

  private final TeamFollowersModel teamFollowers;

  public TeamFollowersEvent(boolean success, TeamFollowersModel teamFollowers) {
    super(success);
    this.teamFollowers = teamFollowers;
  }

  public TeamFollowersModel getTeamFollowers() {
    return teamFollowers;
  }
}
