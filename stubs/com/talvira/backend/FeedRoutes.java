/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.SCORES_PREFIX;
import static com.talvira.backend.BackendServer.contains;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The news feed: a user's feed (the articles about the teams that user follows) and the top news
 * (every article), newest first, a page at a time; an article's score is its timestamp, and
 * max_score asks for the page of articles scored at most that. The feed's calls to action, with
 * their click and hide counts, and the live hub of games for the feed's scores row. Also the main
 * screen's "mark all notifications read" (the notifications are ExploreRoutes').
 */
final class FeedRoutes {

    static final int PAGE_SIZE = 10;

    private FeedRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/feed", (request, state) -> {
            JsonObject user = signedIn(state, request);
            if (user == null) {
                return new BackendServer.Reply(401, BackendServer.error("Invalid user or token"));
            }
            Set<Integer> teams = new HashSet<>();
            for (JsonElement team : user.getAsJsonArray("teams")) {
                teams.add(team.getAsInt());
            }
            return page(state, request.param("max_score"), article -> {
                for (JsonElement team : article.getAsJsonArray("teams")) {
                    if (teams.contains(team.getAsInt())) {
                        return true;
                    }
                }
                return false;
            });
        });
        backend.on("GET", DJANGO_PREFIX + "/news/top",
                (request, state) -> page(state, request.param("max_score"), article -> true));

        backend.on("GET", DJANGO_PREFIX + "/app_ctas", (request, state) -> {
            String audience = "guests";
            if (request.param("user_id") != null) {
                if (signedIn(state, request) == null) {
                    return new BackendServer.Reply(401, BackendServer.error("Invalid user or token"));
                }
                audience = "users";
            }
            JsonArray ctas = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("app_ctas")) {
                JsonObject cta = element.getAsJsonObject();
                String ctaAudience = cta.get("audience").getAsString();
                if (ctaAudience.equals("all") || ctaAudience.equals(audience)) {
                    JsonObject answer = cta.deepCopy();
                    answer.remove("audience");
                    answer.remove("clicks");
                    answer.remove("hides");
                    ctas.add(answer);
                }
            }
            return ctas;
        });
        backend.on("POST", DJANGO_PREFIX + "/app_ctas/(\\d+)/(click|hide)", (request, state) -> {
            JsonObject cta = find(state.getAsJsonArray("app_ctas"), request.path.group(1));
            if (cta == null) {
                return new BackendServer.Reply(404, BackendServer.error("No such call to action"));
            }
            String counter = request.path.group(2).equals("click") ? "clicks" : "hides";
            cta.addProperty(counter, cta.get(counter).getAsInt() + 1);
            return cta.deepCopy();
        });

        // The main screen marks all of a user's notifications read when the explore tab opens: the
        // ones GET /notifications (ExploreRoutes) lists, read once their id is in the user's
        // read_notifications.
        backend.on("POST", DJANGO_PREFIX + "/notifications/read_all", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, BackendServer.error("Invalid user or token"));
            }
            if (!me.has("read_notifications")) {
                me.add("read_notifications", new JsonArray());
            }
            JsonArray read = me.getAsJsonArray("read_notifications");
            for (JsonObject notification : ExploreRoutes.notifications(state, me)) {
                if (!contains(read, notification.get("id"))) {
                    read.add(notification.get("id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("read", read.size());
            return answer;
        });

        backend.on("GET", SCORES_PREFIX + "/live-hub/", (request, state) -> {
            String teams = request.param("teams");
            Set<String> slugs = teams == null || teams.isEmpty()
                    ? null : new HashSet<>(Arrays.asList(teams.toLowerCase().split("\\|")));
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement element : state.getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                String league = game.get("league").getAsString().toLowerCase() + "-";
                if (slugs == null || slugs.contains(league + game.get("home_team").getAsString().toLowerCase())
                        || slugs.contains(league + game.get("away_team").getAsString().toLowerCase())) {
                    games.add(game);
                }
            }
            games.sort(Comparator.comparing(game -> game.get("scheduled").getAsString()));
            JsonArray answer = new JsonArray();
            games.forEach(answer::add);
            return answer;
        });
    }

    /**
     * The articles that pass the filter, scored at most maxScore when given, newest first, one
     * page; lowest_score is the last one's score (none on an empty page).
     */
    static JsonObject page(JsonObject state, String maxScore, Predicate<JsonObject> filter) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if ((maxScore == null || article.get("timestamp").getAsLong() <= Long.parseLong(maxScore))
                    && filter.test(article)) {
                articles.add(article);
            }
        }
        articles.sort(Comparator.comparingLong((JsonObject article) -> article.get("timestamp").getAsLong()).reversed());
        JsonArray feed = new JsonArray();
        for (JsonObject article : articles.subList(0, Math.min(PAGE_SIZE, articles.size()))) {
            feed.add(ArticleRoutes.withLink(article));
        }
        JsonObject answer = new JsonObject();
        answer.add("feed", feed);
        if (feed.size() > 0) {
            answer.addProperty("lowest_score",
                    feed.get(feed.size() - 1).getAsJsonObject().get("timestamp").getAsString());
        }
        return answer;
    }
}
