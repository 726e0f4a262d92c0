package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;

/**
 * Only the success flag; the type tells subscribers an article was marked read.
 */
public class ArticleMarkedReadEvent extends StatusEvent {
  public ArticleMarkedReadEvent(boolean success) {
    super(success);
  }
}
