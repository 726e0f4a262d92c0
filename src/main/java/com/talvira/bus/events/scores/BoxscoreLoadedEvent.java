/*
 * Carries a ScoresGame, and Otto also delivers it to GameHolder subscribers.
 */
package com.talvira.bus.events.scores;

import com.talvira.models.scores.ScoresGame;

public class BoxscoreLoadedEvent extends GameHolder {
  public BoxscoreLoadedEvent(ScoresGame game) {
    super(game);
  }
}
