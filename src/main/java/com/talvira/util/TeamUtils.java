/*
 * Looks up teams in a bundled JSON asset, parsed as a list of parents that hold sub-parents, which
 * in turn hold teams. getTeamList parses the asset with Gson on first use and keeps the list in
 * MemoryCache under "teams-list". The find methods walk all three levels and return the first
 * matching team or null.
 */
package com.talvira.util;

import android.content.Context;

import com.talvira.storage.MemoryCache;
import com.talvira.models.onboarding.SubParentModel;
import com.talvira.models.onboarding.TeamModelForLocalJson;
import com.talvira.models.onboarding.TeamParentModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TeamUtils {
    public static List<TeamParentModel> getTeamList(Context context) {
        if (context == null) { return null; }

        // A cached list is returned as is, so every caller shares the same list object.
        List<TeamParentModel> teams = (ArrayList<TeamParentModel>) MemoryCache.getInstance().get("teams-list");

        if (teams != null) {
            return teams;
        }

        String sportsTeamsFromJson = AppUtils.loadJsonFromAsset("teams-converted-json-2.json", context);

        // A missing or empty asset, or a Gson failure below, returns null and caches nothing, so
        // the next call reads the asset again.
        if (sportsTeamsFromJson == null || sportsTeamsFromJson.isEmpty()) { return null; }

        try {
            teams = new Gson().fromJson(sportsTeamsFromJson, new TypeToken<ArrayList<TeamParentModel>>() {}.getType());
            MemoryCache.getInstance().put("teams-list", teams);
            return teams;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty string, not null, when the ID matches no team or the list cannot be loaded.
     */
    public static String getTeamCity(String teamId, Context context) {
        TeamModelForLocalJson team = findTeamBySiteId(context, teamId);
        if (team != null) {
            return team.getCity();
        } else {
            return "";
        }
    }

    public static String getTeamSiteId(Context context, String teamName) {
        if (context == null || teamName == null || teamName.isEmpty()) { return null; }

        TeamModelForLocalJson team = findTeamByName(context, teamName);

        if (team != null) {
            return team.getSiteID();
        } else {
            return null;
        }
    }

    public static TeamModelForLocalJson findTeamBySiteId(Context context, String teamId) {
        List<TeamParentModel> teamList = getTeamList(context);
        return findTeamInList(teamList, teamId);
    }

    /**
     * Compares teamId with each team's site ID using exact, case-sensitive equals and returns the
     * first match in parent, sub-parent, team order.
     */
    public static TeamModelForLocalJson findTeamInList(List<TeamParentModel> teamList, String teamId) {
        if (teamId == null || teamId.isEmpty()) { return null; }

        if (teamList == null) { return null; }

        for (TeamParentModel teamParentModel : teamList) {

            for (SubParentModel subParentModel : teamParentModel.getSub_parents()) {

                for (TeamModelForLocalJson teamModelForLocalJson : subParentModel.getTeams()) {

                    if (teamModelForLocalJson.getSiteID().equals(teamId)) {
                        return teamModelForLocalJson;
                    }
                }
            }
        }

        return null;
    }

    public static TeamModelForLocalJson findTeamByName(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) { return null; }

        // Normalizes a URL slug into words: "river-city-otters" becomes "river city otters", which
        // matchesTeam then compares case-insensitively.
        name = name.toLowerCase();
        name = name.replace("-", " ");

        List<TeamParentModel> teamList = getTeamList(context);

        if (teamList == null) { return null; }

        for (TeamParentModel teamParentModel : teamList) {

            for (SubParentModel subParentModel : teamParentModel.getSub_parents()) {

                for (TeamModelForLocalJson team : subParentModel.getTeams()) {
                    if (matchesTeam(team, name)) {
                        return team;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A one-word name may match the mascot alone, so "otters" finds mascot "Otters". Any name may
     * also match city and mascot joined, so "river city otters" matches city "River City" with
     * mascot "Otters".
     */
    private static boolean matchesTeam(TeamModelForLocalJson team, String name) {
        if (name == null || name.isEmpty()) { return false; }

        if (isSingleWord(name)) {
            String mascot = team.getMascot().toLowerCase();
            if (name.equalsIgnoreCase(mascot)) { return true; }
        }

        String fullname = joinNames(team.getCity(), team.getMascot());
        fullname = fullname.toLowerCase();

        if (name.equalsIgnoreCase(fullname)) { return true; }

        return false;
    }

    private static boolean isSingleWord(String name) {
        if (name == null || name.isEmpty()) { return false; }
        return ! name.contains(" ");
    }

    /**
     * Collects each parent's name in list order; null or empty input gives an empty list, never
     * null.
     */
    public static List<String> getParentNames(Context context, List<TeamParentModel> teams) {
        List<String> parentNames = new ArrayList<>();

        if (teams == null || teams.size() == 0) { return parentNames; }

        for (TeamParentModel teamParentModel : teams) {
            parentNames.add(teamParentModel.getParent());
        }

        return parentNames;
    }

    /**
     * Trims both parts and joins them with one space: " River City " and "Otters" give "River City
     * Otters". With no mascot, the trailing space is trimmed, giving "River City", and two empty
     * parts give "".
     */
    public static final String joinNames(String city, String mascot) {
        String fullName = "";

        if (city != null && ! city.isEmpty()) { fullName = city.trim() + " "; }

        if (mascot != null && ! mascot.isEmpty()) { fullName += mascot.trim(); }

        fullName = fullName.trim();

        return fullName;
    }
}
