package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.ScoresGame;

import java.util.ArrayList;

/**
 * One page of games for a league, with paging counts and a complete flag.
 */
public class ScoresEvent extends StatusEvent {

  private final ArrayList<ScoresGame> games;
  private final boolean complete;
  private final String league;
  private final int page;
  private final int pageCount;
  private final int total;

  /**
   * Order is league, page, pageCount, total, complete, games; the three ints are easy to swap.
   */
  public ScoresEvent(boolean success, String league, int page, int pageCount, int total,
      boolean complete, ArrayList<ScoresGame> games) {
    super(success);
    this.games = games;
    this.league = league;
    this.page = page;
    this.pageCount = pageCount;
    this.total = total;
    this.complete = complete;
  }

  public ArrayList<ScoresGame> getGames() {
    return games;
  }

  public boolean getComplete() {
    return complete;
  }
}
