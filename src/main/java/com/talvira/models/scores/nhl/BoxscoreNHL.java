package com.talvira.models.scores.nhl;

/**
 * Hockey boxscore: both teams and the last event. Every field stays null until parsed.
 */
public class BoxscoreNHL {

    private BoxscoreNHLTeam home;
    private BoxscoreNHLTeam away;
    private NHLAndBasketballLastEvent last_event;

    public BoxscoreNHLTeam getHome() {
        return home;
    }

    public BoxscoreNHLTeam getAway() {
        return away;
    }

    public NHLAndBasketballLastEvent getLast_event() {
        return last_event;
    }
}
