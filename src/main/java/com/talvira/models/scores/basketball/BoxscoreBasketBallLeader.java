/*
 * One leader in a basketball boxscore: full name and jersey number as text, plus a stats object
 * whose points, rebounds and assists read 0 when unset.
 */
package com.talvira.models.scores.basketball;

public class BoxscoreBasketBallLeader {

    private String full_name;
    private String jersey_number;
    private BoxscoreBasketBallLeaderStats statistics;

    public String getFull_name() {
        return full_name;
    }

    public String getJersey_number() {
        return jersey_number;
    }

    public BoxscoreBasketBallLeaderStats getStatistics() {
        return statistics;
    }

    public void setStatistics(BoxscoreBasketBallLeaderStats statistics) {
        this.statistics = statistics;
    }
}
