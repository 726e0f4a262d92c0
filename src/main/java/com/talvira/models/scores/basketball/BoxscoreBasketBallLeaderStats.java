package com.talvira.models.scores.basketball;

/**
 * A leader's game totals. Primitives, so a fresh instance reads 0 for each.
 */
public class BoxscoreBasketBallLeaderStats {

    private int points;
    private int rebounds;
    private int assists;

    public int getPoints() {
        return points;
    }

    public int getRebounds() {
        return rebounds;
    }

    public int getAssists() {
        return assists;
    }
}
