package com.talvira.models.scores.basketball;

/**
 * Points one team scored in one period.
 */
public class BasketBallScoring {

    private int points;

    public int getPoints() {
        return points;
    }
}
