/*
 * One scoring play in a drive's list: type, team, clock and summary as text, read-only here since
 * there are no setters.
 */
package com.talvira.models.scores.football;

public class ScoringDriveScore {

    private String type;
    private String team;
    private String clock;
    private String summary;

    public String getType() {
        return type;
    }

    public String getTeam() {
        return team;
    }

    public String getClock() {
        return clock;
    }

    public String getSummary() {
        return summary;
    }
}
