/*
 * Four public list fields with no initializers, so each stays null until a caller assigns it.
 */
package com.talvira.selection;

import com.talvira.models.onboarding.Team;

import java.util.ArrayList;

public class TeamSelection {
    public ArrayList<String> names;
    public ArrayList<String> tags;
    public ArrayList<Team> selectedTeams;
    public ArrayList<Team> availableTeams;
}
