/*
 * Builds display strings for people-to-follow suggestions from localized resources.
 * getFollowReason picks a reason line by an integer suggestion code and hands codes 3 to 5 to
 * private helpers that put counts and team names into the resource text. getSuggestionTitle picks
 * a section title by the same codes. getSuggestionTitleOrThreePlus overrides only code 4 and
 * otherwise delegates to getSuggestionTitle. Several results carry HTML bold tags in the returned
 * text.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.text.TextUtils;

import com.talvira.android.R;
import com.talvira.util.AppUtils;

import java.util.ArrayList;

public class SuggestionTextHelper {

    public static String getFollowReason(Context context, int suggestion, String reasonCount, ArrayList<String> reasonTeams,
        String reasonTeamName, String teamFanImageUrl) {

        // Codes 0 to 2 return fixed resource text, and any code outside 0 to 5 falls through to an
        // empty string.
        switch (suggestion) {
            case 0:
                return context.getString(R.string.your_friend_on_facebook);
            case 1:
                return context.getString(R.string.your_contact);
            case 2:
                return context.getString(R.string.follows_you);
            case 3:
                return getFollowedByText(context, reasonCount);
            case 4:
                return getFollowsTeamsText(context, reasonTeams);
            case 5:
                return getTeamFanText(context, reasonCount, reasonTeamName);
        }

        return "";
    }

    private static final String getFollowedByText(Context context, String reasonCount) {

        // reasonCount arrives as a string and is parsed here, so non-numeric text throws
        // NumberFormatException. For "4", the # in the resource becomes the count wrapped in bold
        // tags, while 1 or less uses the singular text.
        if (Integer.parseInt(reasonCount) > 1) {
            return context.getString(R.string.followed_by_x_people_you_follow)
                .replace("#", "<b>" + "<b>" + reasonCount + "</b>" + "</b>");
        } else {
            return context.getString(R.string.followed_by_1_person_you_follow);
        }
    }

    private static final String getTeamFanText(Context context, String reasonCount, String teamName) {

        if (Integer.parseInt(reasonCount) > 1) {
            // Every literal "team" in the resource is replaced by teamName before the count goes
            // in, so the plural text gets both substitutions and the singular text gets only the
            // name.
            return context.getString(R.string.team_fan_with_x_followers)
                .replace("team", teamName)
                .replace("#", "<b>" + "<b>" + reasonCount + "</b>" + "</b>");
        } else {
            return context.getString(R.string.team_fan_with_1_follower)
                .replace("team", teamName);
        }
    }

    private static final String getFollowsTeamsText(Context context, ArrayList<String> reasonTeams) {
        String andStr = context.getString(R.string.and);

        // With more than three teams, five for example, the first three are comma-joined, and the
        // remaining 2 both selects the plural form and fills the second format argument.
        if (reasonTeams.size() > 3) {
            String teamNames = TextUtils.join(", ", reasonTeams.subList(0, 3));
            int otherCount = reasonTeams.size() - 3;

            return context.getResources().getQuantityString(R.plurals.follows_teams_label, otherCount, teamNames, otherCount);
        } else {
            // Otherwise the first two names are joined in bold, and the third follows after the
            // localized "and".
            String content = context.getString(R.string.also_follows_the) + " ";
            content += ("<b>" + TextUtils.join(", ", reasonTeams.subList(0, 2)) + "</b>");
            content += ", " + andStr + " <b>" + reasonTeams.get(2) + "</b>";

            return content;
        }
    }

    public static String getSuggestionTitle(Context context, int suggestionType, String teamName) {
        switch (suggestionType) {
            case 0:
                return context.getString(R.string.facebook_friends_on_chat_sports);
            case 1:
                return context.getString(R.string.contacts_on_chat_sports);
            case 2:
                return context.getString(R.string.people_that_follow_you);
            case 3:
                return context.getString(R.string.people_you_may_know);
            case 4:
                return context.getString(R.string.similar_teams_followed);
            case 5: {
                // Only the code 5 title formats the team name through AppUtils before it replaces
                // "team" in the resource text.
                String displayTeamName = AppUtils.formatTeamName(teamName);
                return context.getString(R.string.top_team_followers).replace("team", displayTeamName);
            }
        }

        return "";
    }

    public static String getSuggestionTitleOrThreePlus(Context context, int suggestionType, String teamName) {
        if (suggestionType == 4) {
            return context.getString(R.string.follow_three_plus_same_teams);
        }

        return getSuggestionTitle(context, suggestionType, teamName);
    }
}
