/*
 * Event that pairs a success flag with a list of ScoresGame and stores and returns the same list
 * reference without copying.
 */
package com.talvira.bus.events.scores;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.scores.ScoresGame;

import java.util.List;

public class ScoresListEvent extends StatusEvent {

  private final List<ScoresGame> games;

  public ScoresListEvent(boolean success, List<ScoresGame> games) {
    super(success);
    this.games = games;
  }

  public List<ScoresGame> getGames(){
    return games;
  }

}
