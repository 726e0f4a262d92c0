package com.talvira.models.scores.football;

/**
 * Points one team scored in one quarter.
 */
public class BoxscoreFootballScoring {

    private int points;

    public int getPoints() {
        return points;
    }
}
