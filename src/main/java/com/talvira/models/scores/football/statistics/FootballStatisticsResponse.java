/*
 * Holds team statistics for each side of a football game, home and away. The underscore field
 * names surface as the properties home_team and away_team.
 */
package com.talvira.models.scores.football.statistics;

public class FootballStatisticsResponse {
    private FootballTeamStatistics home_team;
    private FootballTeamStatistics away_team;

    public FootballTeamStatistics getHome_team() {
        return home_team;
    }

    public void setHome_team(FootballTeamStatistics home_team) {
        this.home_team = home_team;
    }

    public FootballTeamStatistics getAway_team() {
        return away_team;
    }

    public void setAway_team(FootballTeamStatistics away_team) {
        this.away_team = away_team;
    }
}
