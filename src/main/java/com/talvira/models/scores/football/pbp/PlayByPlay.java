package com.talvira.models.scores.football.pbp;

/**
 * One action within a drive. type "event" marks a non-play such as a timeout.
 */
public class PlayByPlay {

    String type;
    String clock;
    int sequence;
    String summary;
    String side;
    int yard_line;
    int down;
    int yfd;

    public String getType() {
        return type;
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

    public String getSide() {
        return side;
    }

    public int getYard_line() {
        return yard_line;
    }

    public int getDown() {
        return down;
    }

    public int getYfd() {
        return yfd;
    }
}
