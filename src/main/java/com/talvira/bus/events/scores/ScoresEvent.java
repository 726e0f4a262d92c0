package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.ScoresGame;

import java.util.ArrayList;

/**
 * One day of games for a league, with the requested year, month and day and an append flag.
 */
public class ScoresEvent extends StatusEvent {

  private final ArrayList<ScoresGame> games;
  private final boolean append;
  private final String league;
  private final int year;
  private final int month;
  private final int day;

  /**
   * Order is league, year, month, day, append, games; the three ints are easy to swap.
   */
  public ScoresEvent(boolean success, String league, int year, int month, int day,
      boolean append, ArrayList<ScoresGame> games) {
    super(success);
    this.games = games;
    this.league = league;
    this.year = year;
    this.month = month;
    this.day = day;
    this.append = append;
  }

  public ArrayList<ScoresGame> getGames() {
    return games;
  }

  public boolean getAppend() {
    return append;
  }
}
