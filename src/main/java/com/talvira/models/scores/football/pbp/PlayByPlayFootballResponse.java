/*
 * Wraps football play-by-play data as a list of quarters, each carrying its own number and drive
 * list.
 */
package com.talvira.models.scores.football.pbp;

import java.util.List;

public class PlayByPlayFootballResponse {
    List<PlayByPlayFootballQuarter> quarters;

    public List<PlayByPlayFootballQuarter> getQuarters() {
        return quarters;
    }

    public void setQuarters(List<PlayByPlayFootballQuarter> quarters) {
        this.quarters = quarters;
    }
}
