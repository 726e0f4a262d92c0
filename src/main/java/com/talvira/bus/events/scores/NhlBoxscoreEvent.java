/*
 * Event with a success flag, a game id and a BoxscoreNHL, each set once; the constructor takes
 * gameId before the boxscore.
 */
package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.nhl.BoxscoreNHL;

public class NhlBoxscoreEvent extends StatusEvent {

  private final BoxscoreNHL boxscore;
  private final String gameId;

  public NhlBoxscoreEvent(boolean success, String gameId, BoxscoreNHL boxscore) {
    super(success);
    this.gameId = gameId;
    this.boxscore = boxscore;
  }

  public String getGameId() {
    return gameId;
  }

  public BoxscoreNHL getBoxscore() {
    return boxscore;
  }
}
