/*
 * Holds one baseball game's box-score data: the pitching decisions, a home team line, an away team
 * line and a status string. Each is exposed through a plain getter and setter pair.
 */
package com.talvira.models.scores.mlb;

public class BoxscoreGameMLB {

    private BoxscorePitchingHolderMLB pitching;
    private BoxscoreGameTeam home;
    private BoxscoreGameTeam away;
    /**
     * Status is stored and returned as given, and nothing here checks its value.
     */
    private String status;

    public BoxscorePitchingHolderMLB getPitching() {
        return pitching;
    }

    public void setPitching(BoxscorePitchingHolderMLB pitching) {
        this.pitching = pitching;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BoxscoreGameTeam getAway() {
        return away;
    }

    public void setAway(BoxscoreGameTeam away) {
        this.away = away;
    }

    public BoxscoreGameTeam getHome() {
        return home;
    }

    public void setHome(BoxscoreGameTeam home) {
        this.home = home;
    }
}
