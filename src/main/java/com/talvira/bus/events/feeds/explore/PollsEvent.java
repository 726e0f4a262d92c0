/*
 * Event that pairs a success flag with a list of polls and keeps and returns the same list
 * reference.
 */
package com.talvira.bus.events.feeds.explore;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.explore.Poll;

import java.util.List;

public class PollsEvent extends StatusEvent {

  private final List<Poll> polls;

  public PollsEvent(boolean success, List<Poll> polls) {
    super(success);
    this.polls = polls;
  }

  public List<Poll> getPolls() {
    return polls;
  }
}
