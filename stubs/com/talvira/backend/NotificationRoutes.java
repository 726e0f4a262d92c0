/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.contains;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Notifications and settings: marking one of a user's notifications read, and the teams the user
 * follows, edited from settings. The notifications themselves are listed by ExploreRoutes (GET
 * /notifications), all marked read by FeedRoutes (read_all), and the notification settings are
 * kept by ArticleRoutes (POST /profile/notifications). A notification is read once its id is in
 * the user's read_notifications.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("POST", DJANGO_PREFIX + "/notifications/read", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, BackendServer.error("Invalid user or token"));
            }
            String id = request.param("id");
            if (ExploreRoutes.notifications(state, me).stream().noneMatch(item -> item.get("id").getAsString().equals(id))) {
                return new BackendServer.Reply(404, BackendServer.error("No such notification"));
            }
            if (!me.has("read_notifications")) {
                me.add("read_notifications", new JsonArray());
            }
            JsonArray read = me.getAsJsonArray("read_notifications");
            if (!contains(read, new JsonPrimitive(id))) {
                read.add(id);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("read", read.size());
            return answer;
        });

        // Replaces the user's teams with the ones sent; a user keeps at least one team.
        backend.on("POST", DJANGO_PREFIX + "/profile/teams", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, BackendServer.error("Invalid user or token"));
            }
            String teamIds = request.param("team_ids");
            JsonArray teams = new JsonArray();
            for (String teamId : teamIds == null ? new String[0] : teamIds.split(",")) {
                JsonObject team = find(state.getAsJsonArray("teams"), teamId.trim());
                if (team == null) {
                    return new BackendServer.Reply(400, BackendServer.error("No team " + teamId));
                }
                if (!teams.contains(team.get("id"))) {
                    teams.add(team.get("id"));
                }
            }
            if (teams.size() == 0) {
                return new BackendServer.Reply(400, BackendServer.error("No teams"));
            }
            me.add("teams", teams);
            return teams;
        });
    }
}
