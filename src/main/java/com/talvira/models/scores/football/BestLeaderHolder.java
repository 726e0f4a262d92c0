package com.talvira.models.scores.football;

/**
 * The leader picked for one category and the team it plays for. The leader stays null when none
 * was found.
 */
public class BestLeaderHolder {

    private BoxscoreFootballLeader leader;
    private String team;

    public BoxscoreFootballLeader getLeader() {
        return leader;
    }

    public void setLeader(BoxscoreFootballLeader leader) {
        this.leader = leader;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
