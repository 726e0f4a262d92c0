/*
 * Each total stays null until its setter runs, so a reader must allow for any total the feed
 * lacked. Skaters and goalies are separate NHLPlayer lists, so a player's role is known only by
 * which list holds it.
 */
package com.talvira.models.scores.nhl.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * One team's statistics, built by NHLTeamStatisticsDeserializer. Totals are display strings; both
 * player lists start empty.
 */
public class NHLTeamStatistics {

    /**
     * Held as text, so totals are shown as set and need parsing before any arithmetic.
     */
    private String goals;
    private String assists;
    private String shots;
    private String faceoffs;
    private String hits;
    private String powerplays;
    private String penalties;
    /**
     * Neither list has a setter or any other assignment, so entries are added through the getters,
     * which return these same lists rather than copies.
     */
    private List<NHLPlayer> skaters = new ArrayList<>();
    private List<NHLPlayer> goalies = new ArrayList<>();

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getShots() {
        return shots;
    }

    public void setShots(String shots) {
        this.shots = shots;
    }

    public String getFaceoffs() {
        return faceoffs;
    }

    public void setFaceoffs(String faceoffs) {
        this.faceoffs = faceoffs;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getPowerplays() {
        return powerplays;
    }

    public void setPowerplays(String powerplays) {
        this.powerplays = powerplays;
    }

    public String getPenalties() {
        return penalties;
    }

    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    public List<NHLPlayer> getSkaters() {
        return skaters;
    }

    public List<NHLPlayer> getGoalies() {
        return goalies;
    }
}
