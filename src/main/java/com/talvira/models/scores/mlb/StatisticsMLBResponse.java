/*
 * Pairs the home team's stats table with the away team's. Both stay null until set, and the home
 * flag inside each team is set separately when that team is constructed.
 */
package com.talvira.models.scores.mlb;

public class StatisticsMLBResponse {


    private StatisticsMLBTeam home;
    private StatisticsMLBTeam away;

    public StatisticsMLBTeam getHome() {
        return home;
    }

    public void setHome(StatisticsMLBTeam home) {
        this.home = home;
    }

    public StatisticsMLBTeam getAway() {
        return away;
    }

    public void setAway(StatisticsMLBTeam away) {
        this.away = away;
    }
}
