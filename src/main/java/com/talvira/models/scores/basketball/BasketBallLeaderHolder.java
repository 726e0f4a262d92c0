/*
 * Pairs a leader label with that leader's statistics, kept either as basketball stats or as NHL
 * stats in two separate fields.
 */
package com.talvira.models.scores.basketball;

import com.talvira.models.scores.nhl.BoxscoreNHLLeaderStats;

public class BasketBallLeaderHolder {
    private String bestLeaderLabel;
    private BoxscoreBasketBallLeaderStats stats;
    /**
     * Nothing links this field to stats: both can be set, or neither, so a reader must check which
     * one is non-null before using it.
     */
    private BoxscoreNHLLeaderStats nhlStats;

    public String getBestLeaderLabel() {
        return bestLeaderLabel;
    }

    public void setBestLeaderLabel(String bestLeaderLabel) {
        this.bestLeaderLabel = bestLeaderLabel;
    }

    public BoxscoreBasketBallLeaderStats getStats() {
        return stats;
    }

    public void setStats(BoxscoreBasketBallLeaderStats stats) {
        this.stats = stats;
    }

    public BoxscoreNHLLeaderStats getNhlStats() {
        return nhlStats;
    }

    public void setNhlStats(BoxscoreNHLLeaderStats nhlStats) {
        this.nhlStats = nhlStats;
    }
}
