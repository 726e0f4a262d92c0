/*
 * Wraps basketball play-by-play data as a list of periods, which stays null until set.
 */
package com.talvira.models.scores.basketball.pbp;

import java.util.List;

public class PlayByPlayResponse {
    List<PlayByPlayPeriod> periods;

    public List<PlayByPlayPeriod> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PlayByPlayPeriod> periods) {
        this.periods = periods;
    }
}
