package com.talvira.models.scores.football.pbp;

import java.util.List;

/**
 * One drive of a quarter, or a standalone event. actions stays null for an entry without plays.
 */
public class PlayByPlayDriveFootball {

    String team;
    String clock;
    int sequence;
    String summary;
    String event_type;
    List<PlayByPlay> actions;

    public String getTeam() {
        return team;
    }

    public String getClock() {
        return clock;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSummary() {
        return summary;
    }

    public String getEvent_type() {
        return event_type;
    }

    public List<PlayByPlay> getActions() {
        return actions;
    }
}
