package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;

/**
 * Carries a basketball boxscore with the league and the game id.
 */
public class BasketballBoxscoreEvent extends StatusEvent {

  private final BoxscoreBasketBall boxscore;
  private final String league;
  private final String gameId;

  /**
   * league and gameId are adjacent Strings, so swapping them still compiles.
   */
  public BasketballBoxscoreEvent(boolean success, BoxscoreBasketBall boxscore, String league,
      String gameId) {
    super(success);
    this.boxscore = boxscore;
    this.league = league;
    this.gameId = gameId;
  }

  public BoxscoreBasketBall getBoxscore() {
    return boxscore;
  }

  public String getGameId() {
    return gameId;
  }
}
