package com.talvira.requests;

import com.talvira.bus.events.StatusEvent;

/**
 * Adds nothing beyond the status flag that StatusEvent already carries.
 */
public class FlagRequest extends StatusEvent {

    public FlagRequest(boolean status) {
        super(status);
    }
}
