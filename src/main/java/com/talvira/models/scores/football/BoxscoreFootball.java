/*
 * Top-level football boxscore: game status, a home and an away team record, the latest event, the
 * current possession and a list of scoring drives.
 */
package com.talvira.models.scores.football;

import java.util.List;

public class BoxscoreFootball {

    private String status;
    /**
     * The fields use underscores, so the JavaBeans property names exposed by the accessors are
     * home_team, away_team, last_event and scoring_drives. Renaming an accessor changes that
     * property name.
     */
    private BoxscoreFootballTeam home_team;
    private BoxscoreFootballTeam away_team;
    private FootballLastEvent last_event;
    /**
     * Possession is held here as a FootballPossession object, while BoxscoreFootballTeam carries
     * its own possession string. No code here keeps the two in step.
     */
    private FootballPossession possession;
    private List<ScoringDrive> scoring_drives;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BoxscoreFootballTeam getHome_team() {
        return home_team;
    }

    public void setHome_team(BoxscoreFootballTeam home_team) {
        this.home_team = home_team;
    }

    public BoxscoreFootballTeam getAway_team() {
        return away_team;
    }

    public void setAway_team(BoxscoreFootballTeam away_team) {
        this.away_team = away_team;
    }

    public FootballLastEvent getLast_event() {
        return last_event;
    }

    public void setLast_event(FootballLastEvent last_event) {
        this.last_event = last_event;
    }

    public FootballPossession getPossession() {
        return possession;
    }

    public void setPossession(FootballPossession possession) {
        this.possession = possession;
    }

    public List<ScoringDrive> getScoring_drives() {
        return scoring_drives;
    }

    public void setScoring_drives(List<ScoringDrive> scoring_drives) {
        this.scoring_drives = scoring_drives;
    }

}
