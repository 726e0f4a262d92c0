/*
 * Event that pairs a success flag with a list of friends' recommended articles; the list is stored
 * and returned as the same reference, without copying.
 */
package com.talvira.bus.events.articles;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.articlerecommendation.FriendsRecommendedArticleDataModel;

import java.util.ArrayList;

public class FriendsArticlesEvent extends StatusEvent {
  private final ArrayList<FriendsRecommendedArticleDataModel> articles;

  public FriendsArticlesEvent(boolean success,
      ArrayList<FriendsRecommendedArticleDataModel> articles) {
    super(success);
    this.articles = articles;
  }

  public ArrayList<FriendsRecommendedArticleDataModel> getArticles() {
    return articles;
  }
}
