/*
 * Collects one football team's game statistics: team totals and eight per-role player lists. Every
 * total is a String, so values are stored as given, and any arithmetic or comparison needs parsing
 * first. All the lists share one Player type whatever the role, so which Player fields are filled
 * depends on the list a player sits in.
 */
package com.talvira.models.scores.football.statistics;

import java.util.ArrayList;
import java.util.List;

public class FootballTeamStatistics {

    /**
     * Totals are never parsed or checked here. A total that was never set stays null, unlike the
     * lists below, which start non-null.
     */
    private String score;
    private String firstDowns;
    private String passing;
    private String rushing;
    private String totalOffense;
    private String thirdDownConv;
    private String forthDownConv;
    private String turnovers;
    private String penalties;
    /**
     * Each list starts as an empty ArrayList, so a fresh object can be iterated or appended to at
     * once. A setter can still put null back, after which callers must check.
     */
    private List<Player> passingPlayer = new ArrayList<>();
    private List<Player> rushingPlayer = new ArrayList<>();
    private List<Player> receivingPlayer = new ArrayList<>();
    private List<Player> defensePlayer = new ArrayList<>();
    private List<Player> kickingPlayer = new ArrayList<>();
    private List<Player> puntingPlayer = new ArrayList<>();
    private List<Player> kickReturnPlayer = new ArrayList<>();
    private List<Player> puntReturnPlayer = new ArrayList<>();

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFirstDowns() {
        return firstDowns;
    }

    public void setFirstDowns(String firstDowns) {
        this.firstDowns = firstDowns;
    }

    public String getPassing() {
        return passing;
    }

    public void setPassing(String passing) {
        this.passing = passing;
    }

    public String getRushing() {
        return rushing;
    }

    public void setRushing(String rushing) {
        this.rushing = rushing;
    }

    public String getTotalOffense() {
        return totalOffense;
    }

    public void setTotalOffense(String totalOffense) {
        this.totalOffense = totalOffense;
    }

    public String getThirdDownConv() {
        return thirdDownConv;
    }

    public void setThirdDownConv(String thirdDownConv) {
        this.thirdDownConv = thirdDownConv;
    }

    public String getForthDownConv() {
        return forthDownConv;
    }

    public void setForthDownConv(String forthDownConv) {
        this.forthDownConv = forthDownConv;
    }

    public String getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(String turnovers) {
        this.turnovers = turnovers;
    }

    public String getPenalties() {
        return penalties;
    }

    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    /**
     * Getters return the list object itself, not a copy, so adding to or removing from the result
     * changes this object's state.
     */
    public List<Player> getPassingPlayer() {
        return passingPlayer;
    }

    /**
     * Setters store the given list as is, without copying, so later changes the caller makes to
     * that list show through here.
     */
    public void setPassingPlayer(List<Player> passingPlayer) {
        this.passingPlayer = passingPlayer;
    }

    public List<Player> getRushingPlayer() {
        return rushingPlayer;
    }

    public List<Player> getReceivingPlayer() {
        return receivingPlayer;
    }

    public void setReceivingPlayer(List<Player> receivingPlayer) {
        this.receivingPlayer = receivingPlayer;
    }

    public void setRushingPlayer(List<Player> rushingPlayer) {
        this.rushingPlayer = rushingPlayer;
    }

    public List<Player> getDefensePlayer() {
        return defensePlayer;
    }

    public void setDefensePlayer(List<Player> defensePlayer) {
        this.defensePlayer = defensePlayer;
    }

    public List<Player> getPuntReturnPlayer() {
        return puntReturnPlayer;
    }

    public void setPuntReturnPlayer(List<Player> puntReturnPlayer) {
        this.puntReturnPlayer = puntReturnPlayer;
    }

    public List<Player> getKickReturnPlayer() {
        return kickReturnPlayer;
    }

    public void setKickReturnPlayer(List<Player> kickReturnPlayer) {
        this.kickReturnPlayer = kickReturnPlayer;
    }

    public List<Player> getPuntingPlayer() {
        return puntingPlayer;
    }

    public void setPuntingPlayer(List<Player> puntingPlayer) {
        this.puntingPlayer = puntingPlayer;
    }

    public List<Player> getKickingPlayer() {
        return kickingPlayer;
    }

    public void setKickingPlayer(List<Player> kickingPlayer) {
        this.kickingPlayer = kickingPlayer;
    }

}
