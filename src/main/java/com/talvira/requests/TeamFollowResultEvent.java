/*
 * A StatusEvent whose success flag goes to the superclass, plus a Team in a final field.
 */
package com.talvira.requests;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.onboarding.Team;

public class TeamFollowResultEvent extends StatusEvent {

    private final Team team;

    public TeamFollowResultEvent(boolean status, Team tm) {
        super(status);
        this.team = tm;
    }
}
