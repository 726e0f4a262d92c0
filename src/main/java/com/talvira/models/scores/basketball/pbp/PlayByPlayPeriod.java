package com.talvira.models.scores.basketball.pbp;

import java.util.List;

/**
 * One period (quarter or half for basketball, period for hockey) with its events in feed order.
 */
public class PlayByPlayPeriod {

    int number;
    int sequence;
    List<PlayByPlayBasketballEvent> events;

    public int getNumber() {
        return number;
    }

    public int getSequence() {
        return sequence;
    }

    public List<PlayByPlayBasketballEvent> getEvents() {
        return events;
    }
}
