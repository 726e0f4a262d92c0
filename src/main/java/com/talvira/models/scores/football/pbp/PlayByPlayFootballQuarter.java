/*
 * One quarter of football play-by-play: a quarter number and the list of drives in it. Both fields
 * are package-visible, and an unset number reads as 0.
 */
package com.talvira.models.scores.football.pbp;

import java.util.List;

public class PlayByPlayFootballQuarter {
    int number;
    List<PlayByPlayDriveFootball> pbp;

    public List<PlayByPlayDriveFootball> getPbp() {
        return pbp;
    }

    public void setPbp(List<PlayByPlayDriveFootball> pbp) {
        this.pbp = pbp;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
