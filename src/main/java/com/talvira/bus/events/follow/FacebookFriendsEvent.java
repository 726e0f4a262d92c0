/*
 * Event that pairs a success flag with one FacebookFriendsToFollowModel, set once in the
 * constructor and returned by getFacebookFriends as the same reference.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.findusers.FacebookFriendsToFollowModel;

public class FacebookFriendsEvent extends StatusEvent {

  private final FacebookFriendsToFollowModel facebookFriends;

  public FacebookFriendsEvent(boolean success, FacebookFriendsToFollowModel facebookFriends) {
    super(success);
    this.facebookFriends = facebookFriends;
  }

  public FacebookFriendsToFollowModel getFacebookFriends() {
    return facebookFriends;
  }
}
