package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type marks the result of recommending an article.
 */
public class RecommendResultEvent extends StatusEvent {
  public RecommendResultEvent(boolean success) {
    super(success);
  }
}
