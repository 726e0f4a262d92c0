/*
 * Top-level box score that pairs the game details with the latest event. The event is typed as the
 * general LastEvent, so an MLBLastEvent instance can be held here.
 */
package com.talvira.models.scores.mlb;

import com.talvira.models.scores.LastEvent;

public class BoxscoreMLB {

    private BoxscoreGameMLB game;
    private LastEvent last_event;

    public BoxscoreGameMLB getGame() {
        return game;
    }

    public void setGame(BoxscoreGameMLB game) {
        this.game = game;
    }

    public LastEvent getLast_event() {
        return last_event;
    }

    public void setLast_event(LastEvent last_event) {
        this.last_event = last_event;
    }
}
