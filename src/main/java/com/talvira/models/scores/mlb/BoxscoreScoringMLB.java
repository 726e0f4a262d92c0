package com.talvira.models.scores.mlb;

/**
 * Runs one team scored in one inning. Kept as a string, since it is only displayed and an inning
 * left unplayed may come as a mark such as "X" rather than a number.
 */
public class BoxscoreScoringMLB {

    private String runs;

    public String getRuns() {
        return runs;
    }
}
