package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.football.BoxscoreFootball;

/**
 * Carries a football boxscore with the game's league and id.
 */
public class FootballBoxscoreEvent extends StatusEvent {

  private final BoxscoreFootball boxscore;
  private final String gameId;
  private final String league;

  /**
   * league comes before gameId; both are Strings, so a swap compiles silently.
   */
  public FootballBoxscoreEvent(boolean success, String league, String gameId,
      BoxscoreFootball boxscore) {
    super(success);
    this.league = league;
    this.gameId = gameId;
    this.boxscore = boxscore;
  }

  public String getLeague() {
    return league;
  }

  public BoxscoreFootball getBoxscore() {
    return boxscore;
  }

  public String getGameId() {
    return gameId;
  }
}
