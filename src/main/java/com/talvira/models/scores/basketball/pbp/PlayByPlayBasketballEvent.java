package com.talvira.models.scores.basketball.pbp;

import com.talvira.models.scores.nhl.LastEventAttribution;

/**
 * One basketball or hockey play-by-play event. The team comes from the event's attribution, which
 * events such as period ends do not have.
 */
public class PlayByPlayBasketballEvent {

    String clock;
    String description;
    String event_type;
    LastEventAttribution attribution;

    public String getClock() {
        return clock;
    }

    public String getDescription() {
        return description;
    }

    public String getEvent_type() {
        return event_type;
    }

    /**
     * Market and name, for example "Boston Celtics", or null when the event has no attribution.
     */
    public String getTeamName() {
        if (attribution == null)
            return null;
        return attribution.getMarket() + " " + attribution.getName();
    }
}
