/*
 * A hockey leader's name and jersey number as text; the game totals sit one level deeper and are
 * reached as getStatistics().getTotal().
 */
package com.talvira.models.scores.nhl;

public class BoxscoreNHLLeader {

    private String full_name;
    private String jersey_number;
    private BoxscoreNHLLeaderStatsTotal statistics;

    public String getFull_name() {
        return full_name;
    }

    public String getJersey_number() {
        return jersey_number;
    }

    public BoxscoreNHLLeaderStatsTotal getStatistics() {
        return statistics;
    }

    /**
     * Lets code replace the wrapper after parsing.
     */
    public void setStatistics(BoxscoreNHLLeaderStatsTotal statistics) {
        this.statistics = statistics;
    }
}
