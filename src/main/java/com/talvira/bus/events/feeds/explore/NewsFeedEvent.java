/*
 * Event that pairs a success flag with one DjangoNewsFeedModel, stored by reference and returned
 * unchanged by getNewsFeed.
 */
package com.talvira.bus.events.feeds.explore;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;

public class NewsFeedEvent extends StatusEvent {

  private final DjangoNewsFeedModel newsFeed;

  public NewsFeedEvent(boolean success, DjangoNewsFeedModel newsFeed) {
    super(success);
    this.newsFeed = newsFeed;
  }

  public DjangoNewsFeedModel getNewsFeed() {
    return newsFeed;
  }
}
