/*
 * Groups basketball boxscore leaders into three separate lists, for points, assists and rebounds.
 */
package com.talvira.models.scores.basketball;

import java.util.List;

public class BoxscoreBasketBallLeaders {
    /**
     * Unlike the football leader lists, these lists start as null, so a reader must null-check a
     * category that was never set before iterating it.
     */
    private List<BoxscoreBasketBallLeader> points;
    private List<BoxscoreBasketBallLeader> assists;
    private List<BoxscoreBasketBallLeader> rebounds;

    public List<BoxscoreBasketBallLeader> getPoints() {
        return points;
    }

    public void setPoints(List<BoxscoreBasketBallLeader> points) {
        this.points = points;
    }

    public List<BoxscoreBasketBallLeader> getAssists() {
        return assists;
    }

    public void setAssists(List<BoxscoreBasketBallLeader> assists) {
        this.assists = assists;
    }

    public List<BoxscoreBasketBallLeader> getRebounds() {
        return rebounds;
    }

    public void setRebounds(List<BoxscoreBasketBallLeader> rebounds) {
        this.rebounds = rebounds;
    }

}
