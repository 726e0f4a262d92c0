/*
 * Event that pairs a success flag with one FriendsToFollowModel, which getFriends returns as the
 * same reference.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.findusers.FriendsToFollowModel;

public class FriendsToFollowEvent extends StatusEvent {
  private final FriendsToFollowModel friends;

  public FriendsToFollowEvent(boolean success, FriendsToFollowModel friends) {
    super(success);
    this.friends = friends;
  }

  public FriendsToFollowModel getFriends() {
    return friends;
  }
}
