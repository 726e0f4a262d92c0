/*
 * Holds one UserProfile, fixed at construction in a final field.
 */
package com.talvira.events.network;

import com.talvira.models.onboarding.UserProfile;

public class ProfileHolder {
    private final UserProfile profile;

    public ProfileHolder(UserProfile profile) {
        this.profile = profile;
    }
}
