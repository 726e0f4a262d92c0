package com.talvira.models.scores.football;

/**
 * Current ball possession. Down, yards to go and yard line are boxed, so a value missing from the
 * feed stays null.
 */
public class FootballPossession {

    private String team;
    private String side;
    private Integer down;
    private Integer yfd;
    private Integer yard_line;

    public String getTeam() {
        return team;
    }

    public String getSide() {
        return side;
    }

    public Integer getDown() {
        return down;
    }

    public Integer getYfd() {
        return yfd;
    }

    public Integer getYard_line() {
        return yard_line;
    }
}
