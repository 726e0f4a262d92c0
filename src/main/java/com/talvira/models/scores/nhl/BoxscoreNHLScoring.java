package com.talvira.models.scores.nhl;

/**
 * Goals one team scored in one period.
 */
public class BoxscoreNHLScoring {

    private int points;

    public int getPoints() {
        return points;
    }
}
