/*
 * Holds a game's play-by-play as a list of innings, which starts empty rather than null.
 */
package com.talvira.models.scores.mlb;

import java.util.ArrayList;
import java.util.List;

public class PlayByPlayMLBResponse{
    List<PlayByPlayInning> innings = new ArrayList<>();

    public List<PlayByPlayInning> getInnings() {
        return innings;
    }

    public void setInnings(List<PlayByPlayInning> innings) {
        this.innings = innings;
    }
}
