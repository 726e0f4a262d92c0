/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 *
 * Finding people to follow (DjangoApi's /friends/..., /search and a team's followers): each list
 * is worked out from state.users, their teams and their follows. Recommendations leave out the
 * signed-in user and those they follow already: people followed by someone they follow (with how
 * many), their followers they don't follow back, people sharing three or more of their teams, and
 * for each of their teams the fans of it. Facebook friends are the accounts whose facebook_id is
 * among the friends of the Facebook account the token stands for: as AuthRoutes does with the
 * sign-in stand-in's stub.facebook.* properties, the friends' Facebook ids come from the property
 * stub.facebook.friends (comma-separated). Contacts are the accounts with one of the given e-mails.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.error;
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
import java.util.Locale;
import java.util.Set;

final class FriendRoutes {

    /** Teams a user must share with the signed-in one to be among users_following_same_teams. */
    private static final int SAME_TEAMS = 3;

    private FriendRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/friends/recommended", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            String teamFilter = request.param("team_id");
            Set<String> followees = ids(me.getAsJsonArray("followees"));
            Set<String> myTeams = ids(me.getAsJsonArray("teams"));
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonElement element : state.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                String id = user.get("id").getAsString();
                if (!id.equals(me.get("id").getAsString()) && !followees.contains(id)
                        && (teamFilter == null || ids(user.getAsJsonArray("teams")).contains(teamFilter))) {
                    candidates.add(user);
                }
            }
            JsonArray inCommon = new JsonArray();
            JsonArray followersNotFollowed = new JsonArray();
            JsonArray sameTeams = new JsonArray();
            candidates.sort(Comparator.comparingInt((JsonObject u) -> -shared(u, followees)));
            for (JsonObject user : candidates) {
                int shared = shared(user, followees);
                if (shared > 0) {
                    JsonObject model = model(user);
                    model.addProperty("numberOfSharedFollowers", String.valueOf(shared));
                    inCommon.add(model);
                }
                if (ids(me.getAsJsonArray("followers")).contains(user.get("id").getAsString())) {
                    followersNotFollowed.add(model(user));
                }
                JsonArray commonTeams = new JsonArray();
                for (JsonElement teamId : user.getAsJsonArray("teams")) {
                    JsonObject team = find(state.getAsJsonArray("teams"), teamId.getAsString());
                    if (team != null && myTeams.contains(teamId.getAsString())) {
                        commonTeams.add(team.get("name"));
                    }
                }
                if (commonTeams.size() >= SAME_TEAMS) {
                    JsonObject model = model(user);
                    model.add("commonTeams", commonTeams);
                    sameTeams.add(model);
                }
            }
            List<JsonObject> topTeams = new ArrayList<>();
            for (JsonElement myTeam : me.getAsJsonArray("teams")) {
                String teamId = myTeam.getAsString();
                JsonObject team = find(state.getAsJsonArray("teams"), teamId);
                JsonArray fans = new JsonArray();
                for (JsonObject user : candidates) {
                    if (ids(user.getAsJsonArray("teams")).contains(teamId)) {
                        fans.add(fan(user));
                    }
                }
                if (team != null && fans.size() > 0 && (teamFilter == null || teamFilter.equals(teamId))) {
                    JsonObject topTeam = new JsonObject();
                    topTeam.add("team", team(team));
                    topTeam.add("users", fans);
                    topTeams.add(topTeam);
                }
            }
            topTeams.sort(Comparator.comparingInt((JsonObject t) -> -t.getAsJsonArray("users").size()));
            JsonObject answer = new JsonObject();
            JsonArray facebookFriends = facebookFriends(state, me, request.param("fb_token"));
            answer.add("facebook_friends", facebookFriends == null ? new JsonArray() : facebookFriends);
            answer.add("friends_in_common", inCommon);
            answer.add("followers_not_being_followed", followersNotFollowed);
            answer.add("users_following_same_teams", sameTeams);
            JsonArray top = new JsonArray();
            topTeams.forEach(top::add);
            answer.add("top_teams", top);
            return answer;
        });

        backend.on("GET", DJANGO_PREFIX + "/friends/facebook", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            JsonArray friends = facebookFriends(state, me, request.param("fb_token"));
            if (friends == null) {
                return new BackendServer.Reply(403, error("Invalid Facebook access token"));
            }
            JsonObject answer = new JsonObject();
            answer.add("facebook_friends", friends);
            return answer;
        });

        backend.on("POST", DJANGO_PREFIX + "/friends/contacts", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            Set<String> emails = new HashSet<>();
            String param = request.param("emails");
            for (String email : param == null ? new String[0] : param.split(",")) {
                emails.add(email.trim().toLowerCase(Locale.ROOT));
            }
            JsonArray contacts = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user != me && emails.contains(user.get("email").getAsString().toLowerCase(Locale.ROOT))) {
                    contacts.add(model(user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("contact_friends", contacts);
            return answer;
        });

        backend.on("POST", DJANGO_PREFIX + "/friends/follow", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            String param = request.param("user_ids");
            for (String id : param == null ? new String[0] : param.split(",")) {
                JsonObject target = find(state.getAsJsonArray("users"), id.trim());
                if (target != null && target != me) {
                    addOnce(me.getAsJsonArray("followees"), target.get("id"));
                    addOnce(target.getAsJsonArray("followers"), me.get("id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("followeesCount", me.getAsJsonArray("followees").size());
            return answer;
        });

        backend.on("GET", DJANGO_PREFIX + "/search", (request, state) -> {
            String query = request.param("q") == null ? "" : request.param("q").trim().toLowerCase(Locale.ROOT);
            JsonArray teams = new JsonArray();
            JsonArray users = new JsonArray();
            if (!query.isEmpty()) {
                for (JsonElement element : state.getAsJsonArray("teams")) {
                    if (element.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                        teams.add(team(element.getAsJsonObject()));
                    }
                }
                for (JsonElement element : state.getAsJsonArray("users")) {
                    JsonObject user = element.getAsJsonObject();
                    String names = user.get("username").getAsString() + "\n" + user.get("firstname").getAsString()
                            + " " + user.get("lastname").getAsString();
                    if (names.toLowerCase(Locale.ROOT).contains(query)) {
                        users.add(model(user));
                    }
                }
            }
            JsonObject results = new JsonObject();
            results.add("teams", teams);
            results.add("users", users);
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            return answer;
        });

        backend.on("GET", DJANGO_PREFIX + "/teams/(\\d+)/followers", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            String teamId = request.path.group(1);
            JsonObject team = find(state.getAsJsonArray("teams"), teamId);
            if (team == null) {
                return new BackendServer.Reply(404, error("No team " + teamId));
            }
            List<JsonObject> fans = new ArrayList<>();
            for (JsonElement element : state.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user != me && ids(user.getAsJsonArray("teams")).contains(teamId)) {
                    fans.add(user);
                }
            }
            fans.sort(Comparator.comparingInt((JsonObject u) -> -u.getAsJsonArray("followers").size()));
            JsonArray users = new JsonArray();
            fans.forEach(user -> users.add(fan(user)));
            JsonObject answer = new JsonObject();
            answer.add("team", team(team));
            answer.add("users", users);
            return answer;
        });
    }

    /**
     * The accounts that are friends on Facebook of the account the token stands for, or null when
     * the token is none of the sign-in stand-in's (an empty list for no token at all).
     */
    private static JsonArray facebookFriends(JsonObject state, JsonObject me, String token) {
        JsonArray friends = new JsonArray();
        if (token == null) {
            return friends;
        }
        if (!token.equals(System.getProperty("stub.facebook.token"))) {
            return null;
        }
        String property = System.getProperty("stub.facebook.friends", "");
        List<String> friendIds = Arrays.asList(property.split(","));
        for (JsonElement element : state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user != me && user.has("facebook_id") && friendIds.contains(user.get("facebook_id").getAsString())) {
                friends.add(model(user));
            }
        }
        return friends;
    }

    /** How many of the given followees follow this user. */
    private static int shared(JsonObject user, Set<String> followees) {
        int shared = 0;
        for (String follower : ids(user.getAsJsonArray("followers"))) {
            if (followees.contains(follower)) {
                shared++;
            }
        }
        return shared;
    }

    private static Set<String> ids(JsonArray list) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : list) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static void addOnce(JsonArray list, JsonElement value) {
        if (!ids(list).contains(value.getAsString())) {
            list.add(value);
        }
    }

    /** A user as the app's UserModel reads it. */
    static JsonObject model(JsonObject user) {
        JsonObject model = new JsonObject();
        model.addProperty("userId", user.get("id").getAsString());
        for (String key : new String[] {"username", "firstname", "lastname", "imageurl"}) {
            model.add(key, user.get(key));
        }
        return model;
    }

    /** A team's fan, with the count the team-fan reason shows: how many follow them. */
    private static JsonObject fan(JsonObject user) {
        JsonObject model = model(user);
        model.addProperty("numberOfSharedFollowers", String.valueOf(user.getAsJsonArray("followers").size()));
        return model;
    }

    private static JsonObject team(JsonObject team) {
        JsonObject model = new JsonObject();
        model.addProperty("id", team.get("id").getAsString());
        model.add("name", team.get("name"));
        return model;
    }
}
