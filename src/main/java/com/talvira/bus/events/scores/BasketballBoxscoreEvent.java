package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;

/**
 * Carries a basketball boxscore with the game id and a status string.
 */
public class BasketballBoxscoreEvent extends StatusEvent {

  private final BoxscoreBasketBall boxscore;
  private final String gameId;
  private final String status;

  /**
   * gameId and status are adjacent Strings, so swapping them still compiles.
   */
  public BasketballBoxscoreEvent(boolean success, BoxscoreBasketBall boxscore, String gameId,
      String status) {
    super(success);
    this.boxscore = boxscore;
    this.gameId = gameId;
    this.status = status;
  }

  public BoxscoreBasketBall getBoxscore() {
    return boxscore;
  }

  public String getStatus() {
    return status;
  }
}
