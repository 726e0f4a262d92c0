package com.talvira.models.scores.nhl;

/**
 * Wraps a leader's game totals, which the feed nests under "total".
 */
public class BoxscoreNHLLeaderStatsTotal {

    private BoxscoreNHLLeaderStats total;

    public BoxscoreNHLLeaderStats getTotal() {
        return total;
    }

    public void setTotal(BoxscoreNHLLeaderStats total) {
        this.total = total;
    }
}
