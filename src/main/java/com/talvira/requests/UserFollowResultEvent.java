/*
 * A StatusEvent holding only the success flag passed to its superclass.
 */
package com.talvira.requests;

import com.talvira.bus.events.StatusEvent;

public class UserFollowResultEvent extends StatusEvent {

    public UserFollowResultEvent(boolean status) {
        super(status);
    }
}
