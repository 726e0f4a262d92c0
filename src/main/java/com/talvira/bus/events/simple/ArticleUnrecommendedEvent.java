package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type alone marks an unrecommended article.
 */
public class ArticleUnrecommendedEvent extends StatusEvent {
  public ArticleUnrecommendedEvent(boolean success) {
    super(success);
  }
}
