/*
 * Describes one team in a basketball boxscore: its point total, its leaders by category and a list
 * of scoring entries.
 */
package com.talvira.models.scores.basketball;

import java.util.List;

public class BoxscoreBasketBallTeam {

    /**
     * A primitive int, so an unset total reads as 0 and cannot be told apart from a real scoreless
     * team.
     */
    private int points;
    private BoxscoreBasketBallLeaders leaders;
    private List<BasketBallScoring> scoring;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public BoxscoreBasketBallLeaders getLeaders() {
        return leaders;
    }

    public void setLeaders(BoxscoreBasketBallLeaders leaders) {
        this.leaders = leaders;
    }

    public List<BasketBallScoring> getScoring() {
        return scoring;
    }

    public void setScoring(List<BasketBallScoring> scoring) {
        this.scoring = scoring;
    }

}
