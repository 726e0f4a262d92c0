/*
 * Event that pairs a success flag with one DjangoArticleData, which getArticle returns as the same
 * reference.
 */
package com.talvira.bus.events.simple;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.newsfeed.DjangoArticleData;

public class ArticleEvent extends StatusEvent {

  private final DjangoArticleData article;

  public ArticleEvent(boolean success, DjangoArticleData article) {
    super(success);
    this.article = article;
  }

  public DjangoArticleData getArticle() {
    return article;
  }
}
