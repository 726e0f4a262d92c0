package com.talvira.models.scores.nhl;

/**
 * A leader's game totals. Primitives, so a fresh instance reads 0 for each.
 */
public class BoxscoreNHLLeaderStats {

    private int points;
    private int goals;
    private int assists;

    public int getPoints() {
        return points;
    }

    public int getGoals() {
        return goals;
    }

    public int getAssists() {
        return assists;
    }
}
