/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.error;
import static com.talvira.backend.BackendServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The article view: one article by type and id, the signed-in user's reads and recommendations
 * (kept on the article as read_by and recommended_by, lists of user ids), and the settings the
 * view saves on the profile (user.notifications, each value a string such as "1").
 */
final class ArticleRoutes {

    private static final String[] SETTINGS = {
            "push_daily", "push_breaking", "push_viral", "push_scores", "push_friends_activity", "article_view_in_app"
    };

    private ArticleRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/articles/(\\w+)/(\\d+)", (request, state) -> {
            JsonObject article = find(state, request.path.group(1), request.path.group(2));
            if (article == null) {
                return new BackendServer.Reply(404, error("No such article"));
            }
            return withLink(article);
        });
        backend.on("POST", DJANGO_PREFIX + "/articles/(\\w+)/(\\d+)/read", (request, state) ->
                mark(request, state, request.path.group(1), request.path.group(2), "read_by", true));
        backend.on("POST", DJANGO_PREFIX + "/articles/recommend", (request, state) ->
                mark(request, state, request.param("content_type"), request.param("article_id"), "recommended_by", true));
        backend.on("POST", DJANGO_PREFIX + "/articles/unrecommend", (request, state) ->
                mark(request, state, request.param("content_type"), request.param("article_id"), "recommended_by", false));
        // Each setting sent is stored; one the user never had starts at "0".
        backend.on("POST", DJANGO_PREFIX + "/profile/notifications", (request, state) -> {
            JsonObject user = signedIn(state, request);
            if (user == null) {
                return new BackendServer.Reply(401, error("Not signed in"));
            }
            if (!user.has("notifications")) {
                user.add("notifications", new JsonObject());
            }
            JsonObject settings = user.getAsJsonObject("notifications");
            for (String name : SETTINGS) {
                String value = request.param(name);
                if (value != null) {
                    settings.addProperty(name, value);
                } else if (!settings.has(name)) {
                    settings.addProperty(name, "0");
                }
            }
            return settings;
        });
    }

    /** Adds the signed-in user to, or takes them off, the article's list; answers its new size. */
    private static Object mark(BackendServer.Request request, JsonObject state, String type, String id,
                               String list, boolean add) {
        JsonObject user = signedIn(state, request);
        if (user == null) {
            return new BackendServer.Reply(401, error("Not signed in"));
        }
        JsonObject article = find(state, type, id);
        if (article == null) {
            return new BackendServer.Reply(404, error("No such article"));
        }
        if (!article.has(list)) {
            article.add(list, new JsonArray());
        }
        JsonArray users = article.getAsJsonArray(list);
        JsonElement userId = new JsonPrimitive(user.get("id").getAsLong());
        users.remove(userId);
        if (add) {
            users.add(userId);
        }
        JsonObject out = new JsonObject();
        out.addProperty(list, users.size());
        return out;
    }

    /** The article of this type with this id, or null. */
    private static JsonObject find(JsonObject state, String type, String id) {
        JsonObject article = BackendServer.find(state.getAsJsonArray("articles"), id);
        return article != null && article.get("type").getAsString().equals(type) ? article : null;
    }

    /** An article as every answer that holds one sends it: a copy with the link that sharing sends (talvira_url). */
    static JsonObject withLink(JsonObject article) {
        JsonObject out = article.deepCopy();
        if (!out.has("talvira_url")) {
            out.add("talvira_url", article.get("source_url"));
        }
        return out;
    }
}
