package com.talvira.models.scores.nhl.statistics;

/**
 * Home and away team statistics, each parsed by NHLTeamStatisticsDeserializer.
 */
public class NHLStatisticsResponse {

    private NHLTeamStatistics home;
    private NHLTeamStatistics away;

    public NHLTeamStatistics getHome() {
        return home;
    }

    public NHLTeamStatistics getAway() {
        return away;
    }
}
