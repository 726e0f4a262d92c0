/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The team page: a team's articles (or a league page's, 206 NFL to 210 NCAA, or the top headlines,
 * 211), newest first; and following or unfollowing a team, kept in the user's "teams" ids.
 */
final class TeamRoutes {

    /** Leagues of the page ids 206 to 210, in order. */
    private static final List<String> LEAGUE_PAGES = Arrays.asList("nfl", "nba", "nhl", "mlb", "ncaa");
    private static final int FIRST_LEAGUE_PAGE = 206;
    private static final int TOP_HEADLINES_PAGE = 211;

    private TeamRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/teams/(\\d+)/news", (request, state) -> {
            int pageId = Integer.parseInt(request.path.group(1));
            int league = pageId - FIRST_LEAGUE_PAGE;
            if (pageId != TOP_HEADLINES_PAGE && !(league >= 0 && league < LEAGUE_PAGES.size())
                    && find(state.getAsJsonArray("teams"), String.valueOf(pageId)) == null) {
                return new BackendServer.Reply(404, BackendServer.error("No team " + pageId));
            }
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement element : state.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                boolean shown = pageId == TOP_HEADLINES_PAGE
                        || (league >= 0 && league < LEAGUE_PAGES.size()
                                ? LEAGUE_PAGES.get(league).equals(article.get("league").getAsString())
                                : article.getAsJsonArray("teams").contains(new JsonPrimitive(pageId)));
                if (shown) {
                    articles.add(article);
                }
            }
            articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("timestamp").getAsLong()).reversed());
            JsonArray feed = new JsonArray();
            articles.forEach(article -> feed.add(ArticleRoutes.withLink(article)));
            JsonObject answer = new JsonObject();
            answer.add("feed", feed);
            return answer;
        });
        backend.on("POST", DJANGO_PREFIX + "/teams/(\\d+)/follow", (request, state) -> follow(request, state, true));
        backend.on("POST", DJANGO_PREFIX + "/teams/(\\d+)/unfollow", (request, state) -> follow(request, state, false));
    }

    /** Adds the team to the signed-in user's teams, or removes it; answers the user's team ids. */
    private static Object follow(BackendServer.Request request, JsonObject state, boolean follow) {
        JsonObject user = signedIn(state, request);
        if (user == null) {
            return new BackendServer.Reply(401, BackendServer.error("Not signed in"));
        }
        int teamId = Integer.parseInt(request.path.group(1));
        if (find(state.getAsJsonArray("teams"), String.valueOf(teamId)) == null) {
            return new BackendServer.Reply(404, BackendServer.error("No team " + teamId));
        }
        JsonArray teams = user.getAsJsonArray("teams");
        JsonPrimitive id = new JsonPrimitive(teamId);
        if (follow && !teams.contains(id)) {
            teams.add(id);
        } else if (!follow) {
            teams.remove(id);
        }
        return teams;
    }
}
