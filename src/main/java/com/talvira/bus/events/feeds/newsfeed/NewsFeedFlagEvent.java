/*
 * Event that carries a success flag, one DjangoNewsFeedModel and a hasMore boolean, all fixed at
 * construction and read back unchanged through getters.
 */
package com.talvira.bus.events.feeds.newsfeed;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;

public class NewsFeedFlagEvent extends StatusEvent {

  private final DjangoNewsFeedModel newsFeed;
  private final boolean hasMore;

  public NewsFeedFlagEvent(boolean success, DjangoNewsFeedModel newsFeed, boolean hasMore) {
    super(success);
    this.newsFeed = newsFeed;
    this.hasMore = hasMore;
  }

  public DjangoNewsFeedModel getNewsFeed() {
    return newsFeed;
  }

  public boolean getHasMore() {
    return hasMore;
  }
}
