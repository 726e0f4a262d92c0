/*
 * Event that pairs a success flag with a list of most recommended articles; getArticles hands back
 * the same list that the constructor received.
 */
package com.talvira.bus.events.articles;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;

import java.util.ArrayList;

public class MostRecommendedArticlesEvent extends StatusEvent {
  private final ArrayList<MostRecommendedArticleDataModel> articles;

  public MostRecommendedArticlesEvent(boolean success,
      ArrayList<MostRecommendedArticleDataModel> articles) {
    super(success);
    this.articles = articles;
  }

  public ArrayList<MostRecommendedArticleDataModel> getArticles() {
    return articles;
  }
}
