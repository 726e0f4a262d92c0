/*
 * Event that pairs a success flag with a list of viral stories and passes the same list reference
 * to subscribers through getViralStories.
 */
package com.talvira.bus.events.feeds.explore;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.explore.ViralStory;

import java.util.List;

public class ViralStoriesEvent extends StatusEvent {

  private final List<ViralStory> viralStories;

  public ViralStoriesEvent(boolean success, List<ViralStory> viralStories) {
    super(success);
    this.viralStories = viralStories;
  }

  public List<ViralStory> getViralStories() {
    return viralStories;
  }
}
