/*
 * Event that pairs a success flag with one ContactFriendsToFollowModel, fixed at construction and
 * returned by getContactFriends as the same reference.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.findusers.ContactFriendsToFollowModel;

public class ContactFriendsEvent extends StatusEvent {

  private final ContactFriendsToFollowModel contactFriends;

  public ContactFriendsEvent(boolean success, ContactFriendsToFollowModel contactFriends) {
    super(success);
    this.contactFriends = contactFriends;
  }

  public ContactFriendsToFollowModel getContactFriends() {
    return contactFriends;
  }
}
