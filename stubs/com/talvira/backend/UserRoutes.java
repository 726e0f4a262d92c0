/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 * Users: a profile with its teams, followers and followees; follow and unfollow; the activity
 * feed, paged, built from the user's reads (articles' read_by), recommendations (recommended_by)
 * and follows; editing one's own profile (the username check and the photo upload are AuthRoutes',
 * team follows TeamRoutes').
 */
package com.talvira.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.error;
import static com.talvira.backend.BackendServer.contains;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

final class UserRoutes {

    /** Items on one page of the activity feed. */
    private static final int ACTIVITY_PAGE_SIZE = 5;

    private UserRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/users/(\\d+)", (request, state) -> {
            JsonObject user = find(state.getAsJsonArray("users"), request.path.group(1));
            if (user == null) {
                return new BackendServer.Reply(404, error("No such user"));
            }
            JsonObject me = null;
            if (request.param("api_token") != null) {
                me = signedIn(state, request);
                if (me == null) {
                    return new BackendServer.Reply(401, error("Invalid credentials"));
                }
            }
            return profile(state, user, me == user);
        });

        backend.on("GET", DJANGO_PREFIX + "/users/(\\d+)/activity", (request, state) -> {
            JsonObject user = find(state.getAsJsonArray("users"), request.path.group(1));
            if (user == null) {
                return new BackendServer.Reply(404, error("No such user"));
            }
            String pageParam = request.param("page");
            int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
            List<JsonObject> items = activity(state, user);
            JsonArray feed = new JsonArray();
            int from = Math.min(items.size(), Math.max(0, page - 1) * ACTIVITY_PAGE_SIZE);
            for (JsonObject item : items.subList(from, Math.min(items.size(), from + ACTIVITY_PAGE_SIZE))) {
                feed.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("feed", feed);
            return answer;
        });

        backend.on("POST", DJANGO_PREFIX + "/users/(\\d+)/(follow|unfollow)", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            JsonObject target = find(state.getAsJsonArray("users"), request.path.group(1));
            if (target == null) {
                return new BackendServer.Reply(404, error("No such user"));
            }
            if (target == me) {
                return new BackendServer.Reply(400, error("Can't follow oneself"));
            }
            boolean follow = request.path.group(2).equals("follow");
            setMember(me.getAsJsonArray("followees"), target.get("id"), follow);
            setMember(target.getAsJsonArray("followers"), me.get("id"), follow);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", follow ? "Followed" : "Unfollowed");
            answer.addProperty("followersCount", target.getAsJsonArray("followers").size());
            return answer;
        });

        backend.on("POST", DJANGO_PREFIX + "/profile", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            String username = request.param("username");
            if (isEmpty(username) || isEmpty(request.param("firstname"))
                    || isEmpty(request.param("lastname"))) {
                return new BackendServer.Reply(400, error("Names and username are required"));
            }
            JsonObject owner = find(state.getAsJsonArray("users"), "username", username);
            if (owner != null && owner != me) {
                return new BackendServer.Reply(400, error("Username already taken"));
            }
            me.addProperty("firstname", request.param("firstname"));
            me.addProperty("lastname", request.param("lastname"));
            me.addProperty("username", username);
            return profile(state, me, true);
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void setMember(JsonArray list, JsonElement value, boolean present) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(value.getAsString())) {
                if (present) {
                    return;
                }
                list.remove(i);
            }
        }
        if (present) {
            list.add(value);
        }
    }

    /**
     * {"user": ...}: a user as the app's User reads it; the signed-in form (also every sign-in's and
     * sign-up's answer) adds email, api_token and settings.
     */
    static JsonObject profile(JsonObject state, JsonObject user, boolean signedIn) {
        JsonObject out = brief(user);
        if (signedIn) {
            out.add("email", user.get("email"));
            out.add("api_token", user.get("api_token"));
            if (user.has("notifications")) {
                out.add("notifications", user.get("notifications"));
            }
        }
        JsonArray teams = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("teams")) {
            JsonObject team = find(state.getAsJsonArray("teams"), id.getAsString());
            if (team != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", team.get("id").getAsString());
                t.add("city", team.get("city"));
                t.add("mascot", team.get("mascot"));
                teams.add(t);
            }
        }
        out.add("teams", teams);
        for (String relation : new String[]{"followers", "followees"}) {
            JsonArray users = new JsonArray();
            for (JsonElement id : user.getAsJsonArray(relation)) {
                JsonObject other = find(state.getAsJsonArray("users"), id.getAsString());
                if (other != null) {
                    users.add(brief(other));
                }
            }
            out.add(relation, users);
            out.addProperty(relation + "Count", users.size());
        }
        JsonObject answer = new JsonObject();
        answer.add("user", out);
        return answer;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", user.get("id").getAsString());
        for (String key : new String[]{"username", "firstname", "lastname", "imageurl"}) {
            out.add(key, user.get(key));
        }
        return out;
    }

    /**
     * The user's reads and recommendations, newest article first, then the users they follow.
     */
    private static List<JsonObject> activity(JsonObject state, JsonObject user) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement article : state.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        articles.sort(Comparator.comparingLong((JsonObject a) -> a.get("timestamp").getAsLong()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject article : articles) {
            if (contains(article.get("read_by"), user.get("id"))) {
                items.add(item(article.get("id").getAsString(), article.get("title").getAsString(),
                        article.get("type").getAsString(), "read"));
            }
            if (contains(article.get("recommended_by"), user.get("id"))) {
                items.add(item(article.get("id").getAsString(), article.get("title").getAsString(),
                        article.get("type").getAsString(), "shared"));
            }
        }
        for (JsonElement id : user.getAsJsonArray("followees")) {
            JsonObject other = find(state.getAsJsonArray("users"), id.getAsString());
            if (other != null) {
                items.add(item(id.getAsString(), ExploreRoutes.name(other), "user", "followed"));
            }
        }
        return items;
    }

    private static JsonObject item(String id, String title, String type, String interactionType) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("interactionType", interactionType);
        return item;
    }
}
