/*
 * Event with a success flag, a game id and a BoxscoreMLB, each fixed at construction; the
 * constructor takes gameId before the boxscore.
 */
package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.mlb.BoxscoreMLB;

public class MlbBoxscoreEvent extends StatusEvent {

  private final BoxscoreMLB boxscore;
  private final String gameId;

  public MlbBoxscoreEvent(boolean success, String gameId, BoxscoreMLB boxscore) {
    super(success);
    this.boxscore = boxscore;
    this.gameId = gameId;
  }

  public BoxscoreMLB getBoxscore() {
    return boxscore;
  }

  public String getGameId() {
    return gameId;
  }
}
