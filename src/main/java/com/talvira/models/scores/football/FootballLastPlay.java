/*
 * Describes the most recent football play: down, side, yfd, yard line and a text summary.
 */
package com.talvira.models.scores.football;

public class FootballLastPlay {
    /**
     * down, yfd and yard_line are ints, so an unset value reads as 0. No range is checked, so any
     * int, negative included, is accepted.
     */
    private int down;
    private String side;
    private int yfd;
    private int yard_line;
    private String summary;

    public int getYfd() {
        return yfd;
    }

    public void setYfd(int yfd) {
        this.yfd = yfd;
    }

    public int getYard_line() {
        return yard_line;
    }

    public void setYard_line(int yard_line) {
        this.yard_line = yard_line;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }
}
