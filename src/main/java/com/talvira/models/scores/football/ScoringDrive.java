package com.talvira.models.scores.football;

import java.util.List;

/**
 * A drive that ended in points, with its scoring plays (for example a touchdown and the extra
 * point).
 */
public class ScoringDrive {

    private int quarter;
    private List<ScoringDriveScore> scores;

    public int getQuarter() {
        return quarter;
    }

    public List<ScoringDriveScore> getScores() {
        return scores;
    }
}
