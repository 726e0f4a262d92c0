package com.talvira.models.scores.basketball;

import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;

/**
 * Basketball boxscore: both teams and the last event. Every field stays null until parsed.
 */
public class BoxscoreBasketBall {

    private BoxscoreBasketBallTeam home;
    private BoxscoreBasketBallTeam away;
    private NHLAndBasketballLastEvent last_event;

    public BoxscoreBasketBallTeam getHome() {
        return home;
    }

    public BoxscoreBasketBallTeam getAway() {
        return away;
    }

    public NHLAndBasketballLastEvent getLast_event() {
        return last_event;
    }
}
