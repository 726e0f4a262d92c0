/*
 * Wraps one ScoresGame, and because BoxscoreLoadedEvent extends it, subscribers to this type also
 * receive those events.
 */
package com.talvira.bus.events.scores;

import com.talvira.models.scores.ScoresGame;

public class GameHolder {
  private ScoresGame game;

  public GameHolder(ScoresGame game) {
    this.game = game;
  }

  public ScoresGame getGame() {
    return game;
  }

}
