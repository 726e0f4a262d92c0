/*
 * Event that pairs a success flag with one SearchUsersAndTeamsResponseModel, set once in the
 * constructor and returned by getSearchResults as the same reference.
 */
package com.talvira.bus.events.follow;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;

public class SearchResultsEvent extends StatusEvent {

  private final SearchUsersAndTeamsResponseModel searchResults;

  public SearchResultsEvent(boolean success, SearchUsersAndTeamsResponseModel searchResults) {
    super(success);
    this.searchResults = searchResults;
  }

  public SearchUsersAndTeamsResponseModel getSearchResults() {
    return searchResults;
  }
}
