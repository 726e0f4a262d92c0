/*
 * A StatusEvent pairing the success flag, handled by the superclass, with a UserProfile stored in
 * a final field at construction.
 */
package com.talvira.requests;

import com.talvira.bus.events.StatusEvent;
import com.talvira.models.onboarding.UserProfile;

public class UserProfileResultEvent extends StatusEvent {

    private final UserProfile profile;

    public UserProfileResultEvent(boolean status, UserProfile profile) {
        super(status);
        this.profile = profile;
    }
}
