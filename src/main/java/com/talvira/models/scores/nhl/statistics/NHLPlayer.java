/*
 * One class serves both roles, so on any instance the other role's fields stay null. Readers
 * should choose fields by whether the player came from a team's skaters list or its goalies list.
 * Every setter stores its argument as is, without parsing or checks.
 */
package com.talvira.models.scores.nhl.statistics;

/**
 * One skater or goalie line, built by NHLTeamStatisticsDeserializer. Skaters fill goals, assists,
 * shots, penalty and time on ice; goalies fill goals against, shots against, saves and save
 * percentage. All values are display strings.
 */
public class NHLPlayer {

    private String name;
    private String goals;
    private String assists;
    private String shots;
    private String penalty;
    /**
     * Held as text, so ordering players by ice time needs parsing first rather than a string
     * comparison.
     */
    private String timeOnIce;
    /**
     * Goalie-only, like shotAgainst, saves and saves_pct below; a skater's line leaves all four
     * null.
     */
    private String goalAgainst;
    private String shotAgainst;
    private String saves;
    /**
     * Kept as text in whatever form it was set, so no rounding or scaling happens here.
     */
    private String saves_pct;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getTimeOnIce() {
        return timeOnIce;
    }

    public void setTimeOnIce(String timeOnIce) {
        this.timeOnIce = timeOnIce;
    }

    public String getGoalAgainst() {
        return goalAgainst;
    }

    public void setGoalAgainst(String goalAgainst) {
        this.goalAgainst = goalAgainst;
    }

    public String getShotAgainst() {
        return shotAgainst;
    }

    public void setShotAgainst(String shotAgainst) {
        this.shotAgainst = shotAgainst;
    }

    public String getSaves() {
        return saves;
    }

    public void setSaves(String saves) {
        this.saves = saves;
    }

    public String getSaves_pct() {
        return saves_pct;
    }

    public void setSaves_pct(String saves_pct) {
        this.saves_pct = saves_pct;
    }
}
