package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.football.BoxscoreFootball;

/**
 * Carries a football boxscore with the game's date and id.
 */
public class FootballBoxscoreEvent extends StatusEvent {

  private final BoxscoreFootball boxscore;
  private final String gameId;
  private final String gameDate;

  /**
   * gameDate comes before gameId; both are Strings, so a swap compiles silently.
   */
  public FootballBoxscoreEvent(boolean success, String gameDate, String gameId,
      BoxscoreFootball boxscore) {
    super(success);
    this.gameDate = gameDate;
    this.gameId = gameId;
    this.boxscore = boxscore;
  }

  public String getGameDate() {
    return gameDate;
  }

  public BoxscoreFootball getBoxscore() {
    return boxscore;
  }

  public String getGameId() {
    return gameId;
  }
}
