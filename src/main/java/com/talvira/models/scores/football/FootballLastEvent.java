/*
 * Extends LastEvent with a football event and the last play. Both new fields are package-visible
 * and start null.
 */
package com.talvira.models.scores.football;

import com.talvira.models.scores.LastEvent;

public class FootballLastEvent extends LastEvent {


    FootballEvent event;
    FootballLastPlay play;

    public FootballLastPlay getPlay() {
        return play;
    }

    public void setPlay(FootballLastPlay play) {
        this.play = play;
    }

    public FootballEvent getEvent() {
        return event;
    }

    public void setEvent(FootballEvent event) {
        this.event = event;
    }
}
