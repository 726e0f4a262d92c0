/*
 * Persists a first-launch flag through PrefsHelper in one preference file, using the context given
 * at construction.
 */
package com.talvira.preferences;

import android.content.Context;

public class SettingsStore {

    private Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public void setAppFirstLaunch(boolean firstLaunch) {
        PrefsHelper.putBoolean(this.context, "GlobalTalviRaSettings", "is_app_first_launch", firstLaunch);
    }

    public boolean isAppFirstLaunch() {
        // Defaults to true, so a fresh install reads as a first launch.
        return PrefsHelper.getBoolean(this.context, "GlobalTalviRaSettings", "is_app_first_launch", true);
    }
}
