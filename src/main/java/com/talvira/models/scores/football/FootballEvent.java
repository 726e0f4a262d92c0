package com.talvira.models.scores.football;

/**
 * A non-play last event, such as a timeout or the end of a quarter.
 */
public class FootballEvent {

    private String summary;

    public String getSummary() {
        return summary;
    }
}
