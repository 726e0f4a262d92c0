package com.talvira.models.scores.mlb;

/**
 * A team's probable starting pitcher.
 */
public class BoxscoreGameMLBPitcher {

    private String last_name;

    public String getLast_name() {
        return last_name;
    }
}
