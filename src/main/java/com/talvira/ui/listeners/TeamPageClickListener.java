/*
 * Click listener that opens TeamPageActivity from the activity given at construction, with the
 * stored team id in the intent.
 */
package com.talvira.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvira.ui.activities.teampages.TeamPageActivity;

public class TeamPageClickListener implements View.OnClickListener {
    String teamId;
    Activity activity;

    public TeamPageClickListener(String teamId, Activity activity) {
        super();
        this.teamId = teamId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TeamPageActivity.class);
        // The team page must read its id under this same "team_id" key.
        intent.putExtra("team_id", teamId);
        this.activity.startActivity(intent);
    }
}
