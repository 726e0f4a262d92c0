/*
 * Filled field by field through setters, so any total the deserializer never set stays null, and
 * readers must allow for that. The player list has no setter: entries are added through the list
 * that getPlayers returns, which is this object's own field.
 */
package com.talvira.models.scores.basketball.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * One team's statistics, built by BasketballStatisticsDeserializer. Totals are display strings;
 * the player list starts empty.
 */
public class BasketBallTeamStatistics {

    /**
     * Held as text like every total here, so comparing two scores needs parsing first.
     */
    private String score;
    private String fieldGoals;
    private String threePointers;
    private String freeThrows;
    private String rebounds;
    private String offensiveRebounds;
    private String assists;
    private String steals;
    private String blocks;
    private String turnovers;
    private String fouls;
    /**
     * Created with the object and never reassigned, so a reference taken early stays valid for the
     * object's whole life.
     */
    private List<BasketballPlayer> players = new ArrayList<>();

    public String getScore() {
        return score;
    }

    /**
     * Accepts null, which simply clears the score.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getFieldGoals() {
        return fieldGoals;
    }

    public void setFieldGoals(String fieldGoals) {
        this.fieldGoals = fieldGoals;
    }

    public String getThreePointers() {
        return threePointers;
    }

    public void setThreePointers(String threePointers) {
        this.threePointers = threePointers;
    }

    public String getFreeThrows() {
        return freeThrows;
    }

    public void setFreeThrows(String freeThrows) {
        this.freeThrows = freeThrows;
    }

    public String getRebounds() {
        return rebounds;
    }

    public void setRebounds(String rebounds) {
        this.rebounds = rebounds;
    }

    public String getOffensiveRebounds() {
        return offensiveRebounds;
    }

    public void setOffensiveRebounds(String offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(String turnovers) {
        this.turnovers = turnovers;
    }

    public void setFouls(String fouls) {
        this.fouls = fouls;
    }

    /**
     * Returns the field itself, not a copy: adding to the result changes this team, and every
     * later call sees the change.
     */
    public List<BasketballPlayer> getPlayers() {
        return players;
    }
}
