/*
 * Builds a comma-separated tag string from session settings: a user id tag plus one true flag per
 * team name when logged in, otherwise a fixed skipped marker.
 */
package com.talvira.ads;

import android.content.Context;

import com.talvira.preferences.SessionSettings;

public class SessionTags {

    public static String buildUserTags(Context context) {
        if (context == null) {
            return null;
        }
        String tags;
        if (SessionSettings.isUserLoggedIn(context)) {
            tags = "m_userId:" + SessionSettings.getUserId(context);
            for (String name : SessionSettings.getTeamNames(context)) {
                // A team named "Red Lions" appends ",m_red_lions:true", lowercased with spaces
                // turned to underscores.
                tags += ",m_" + name.toLowerCase().replace(" ", "_") + ":true";
            }
        } else {
            tags = "m_userId:skipped";
        }
        return tags;
    }
}
