/*
 * Holds one statistics object for each side of a basketball game, home and away. Each side is read
 * and replaced on its own, and stays null until set.
 */
package com.talvira.models.scores.basketball;

import com.talvira.models.scores.basketball.statistics.BasketBallTeamStatistics;

public class BasketBallStatisticsResponse {
    private BasketBallTeamStatistics home;
    private BasketBallTeamStatistics away;

    public BasketBallTeamStatistics getHome() {
        return home;
    }

    public void setHome(BasketBallTeamStatistics home) {
        this.home = home;
    }

    public BasketBallTeamStatistics getAway() {
        return away;
    }

    public void setAway(BasketBallTeamStatistics away) {
        this.away = away;
    }

}
