/*
 * Holds one team's stats table: a list of hitters, a list of pitchers, a home flag fixed at
 * construction, and stored team totals for each column. The lists have no setters and are filled
 * through their getters, and the two lookups search them by player id. The totals are kept apart
 * from the lists and are not summed from them here, so callers must set them. Their getters return
 * strings for display.
 */
package com.talvira.models.scores.mlb;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMLBTeam {

    private List<StatisticMLBPlayer> hitters = new ArrayList<>();
    private List<StatisticMLBPlayer> pitchers = new ArrayList<>();

    /**
     * Only the constructor sets this, and there is no setter, so home or away is fixed for the
     * object's life.
     */
    boolean home = false;

    public StatisticsMLBTeam(boolean home) {
        this.home = home;
    }

    /**
     * Scans the hitters in list order and returns the first one with an equal id, or null if none
     * matches. A null sdid argument never matches, because players without an id are skipped and
     * equals(null) is false.
     */
    public StatisticMLBPlayer getPlayerInHitters(String sdid) {

        for (StatisticMLBPlayer player : hitters) {
            if(player.getSdid() != null && player.getSdid().equals(sdid)){
                return player;
            }
        }

        return null;
    }

    /**
     * Runs the same linear search over the pitchers, so a player listed in both lists is found by
     * both methods.
     */
    public StatisticMLBPlayer getPlayerInPitchers(String sdid) {

        for (StatisticMLBPlayer player : pitchers) {
            if(player.getSdid() != null && player.getSdid().equals(sdid)){
                return player;
            }
        }

        return null;
    }

    public List<StatisticMLBPlayer> getHitters() {
        return hitters;
    }

    public List<StatisticMLBPlayer> getPitchers() {
        return pitchers;
    }

    public boolean isHome() {
        return home;
    }

    /**
     * Each hitting total starts at 0 and changes only through its setter.
     */
    private int totalHittingAB = 0;
    private int totalHittingR = 0;
    private int totalHittingH = 0;
    private int totalHittingRBI = 0;
    private int totalHittingHR = 0;
    private int totalHittingSB = 0;

    public String getTotalHittingAB() {
        return "" + totalHittingAB;
    }

    public void setTotalHittingAB(int totalHittingAB) {
        this.totalHittingAB = totalHittingAB;
    }

    public String getTotalHittingR() {
        return "" + totalHittingR;
    }

    public void setTotalHittingR(int totalHittingR) {
        this.totalHittingR = totalHittingR;
    }

    public String getTotalHittingH() {
        return "" + totalHittingH;
    }

    public void setTotalHittingH(int totalHittingH) {
        this.totalHittingH = totalHittingH;
    }

    public String getTotalHittingRBI() {
        return "" + totalHittingRBI;
    }

    public void setTotalHittingRBI(int totalHittingRBI) {
        this.totalHittingRBI = totalHittingRBI;
    }

    public String getTotalHittingHR() {
        return "" + totalHittingHR;
    }

    public void setTotalHittingHR(int totalHittingHR) {
        this.totalHittingHR = totalHittingHR;
    }

    public String getTotalHittingSB() {
        return "" + totalHittingSB;
    }

    public void setTotalHittingSB(int totalHittingSB) {
        this.totalHittingSB = totalHittingSB;
    }

    /**
     * The team's innings pitched defaults to "0.0", while a player's defaults to "0". Both are
     * stored as text, so no arithmetic is done on them here.
     */
    private String totalPitchingIP = "0.0";
    private int totalPitchingH = 0;
    private int totalPitchingR = 0;
    private int totalPitchingER = 0;
    private int totalPitchingBB = 0;
    private int totalPitchingK = 0;

    public String getTotalPitchingIP() {
        return totalPitchingIP;
    }

    public void setTotalPitchingIP(String totalPitchingIP) {
        this.totalPitchingIP = totalPitchingIP;
    }

    public String getTotalPitchingH() {
        return "" + totalPitchingH;
    }

    public void setTotalPitchingH(int totalPitchingH) {
        this.totalPitchingH = totalPitchingH;
    }

    public String getTotalPitchingR() {
        return "" + totalPitchingR;
    }

    public void setTotalPitchingR(int totalPitchingR) {
        this.totalPitchingR = totalPitchingR;
    }

    public String getTotalPitchingER() {
        return "" + totalPitchingER;
    }

    public void setTotalPitchingER(int totalPitchingER) {
        this.totalPitchingER = totalPitchingER;
    }

    public String getTotalPitchingBB() {
        return "" + totalPitchingBB;
    }

    public void setTotalPitchingBB(int totalPitchingBB) {
        this.totalPitchingBB = totalPitchingBB;
    }

    public String getTotalPitchingK() {
        return "" + totalPitchingK;
    }

    public void setTotalPitchingK(int totalPitchingK) {
        this.totalPitchingK = totalPitchingK;
    }
}
