/*
 * Holds a last-event record in one of three sport-specific slots: baseball, football, and a single
 * slot that hockey and basketball share.
 */
package com.talvira.models.scores;

import com.talvira.models.scores.football.FootballLastEvent;
import com.talvira.models.scores.mlb.MLBLastEvent;
import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;

public class LastEvent {

    /**
     * The slots are package-private with no initializer, so each stays null until set. Nothing
     * records which slot is in use, so a reader must check which getter returns non-null.
     */
    MLBLastEvent mlbLastEvent;
    FootballLastEvent footballLastEvent;
    NHLAndBasketballLastEvent nhlAndBasketballLastEvent;

    public MLBLastEvent getMlbLastEvent() {
        return mlbLastEvent;
    }

    public void setMlbLastEvent(MLBLastEvent mlbLastEvent) {
        this.mlbLastEvent = mlbLastEvent;
    }

    public FootballLastEvent getFootballLastEvent() {
        return footballLastEvent;
    }

    public void setFootballLastEvent(FootballLastEvent footballLastEvent) {
        this.footballLastEvent = footballLastEvent;
    }

    public NHLAndBasketballLastEvent getNhlAndBasketballLastEvent() {
        return nhlAndBasketballLastEvent;
    }

    public void setNhlAndBasketballLastEvent(NHLAndBasketballLastEvent nhlAndBasketballLastEvent) {
        this.nhlAndBasketballLastEvent = nhlAndBasketballLastEvent;
    }
}
