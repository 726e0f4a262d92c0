package com.talvira.models.scores.nhl;

import java.util.List;

/**
 * One side of a hockey boxscore: goals per period and the team's leaders.
 */
public class BoxscoreNHLTeam {

    private BoxscoreNHLLeaders leaders;
    private List<BoxscoreNHLScoring> scoring;

    public BoxscoreNHLLeaders getLeaders() {
        return leaders;
    }

    public List<BoxscoreNHLScoring> getScoring() {
        return scoring;
    }
}
