/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 * The Explore tab: viral stories, ranked by their reads and recommendations (an article's read_by
 * and recommended_by), and the most recommended articles, ranked by their recommendations; the
 * articles that the users a user follows recommended; votes on polls (a choice's score and the
 * poll's total); the user's notifications, made from follows (users' followers and followees,
 * their teams) and reads (an article's read_by), read once their id is in the user's
 * read_notifications (NotificationRoutes and FeedRoutes mark them).
 */
package com.talvira.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.error;
import static com.talvira.backend.BackendServer.contains;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

final class ExploreRoutes {

    /** Stories a viral or most recommended list holds. */
    static final int LIST_SIZE = 5;
    /** How long a recommended article stays on the tab after it was published, in seconds. */
    static final long RECOMMENDATION_WINDOW = 48 * 3600;
    static final String SITE = "https://www.fanhub.example";

    private ExploreRoutes() {
    }

    static void register(BackendServer backend) {
        backend.on("GET", DJANGO_PREFIX + "/news/viral", (request, state) -> {
            JsonArray stories = new JsonArray();
            for (JsonObject article : ranked(state, a -> count(a, "read_by") + count(a, "recommended_by"))) {
                JsonObject story = new JsonObject();
                for (String key : new String[]{"id", "title", "image", "type"}) {
                    story.add(key, article.get(key));
                }
                stories.add(story);
            }
            return stories;
        });

        backend.on("GET", DJANGO_PREFIX + "/articles/recommended/most", (request, state) -> {
            JsonArray answer = new JsonArray();
            for (JsonObject article : ranked(state, a -> count(a, "recommended_by"))) {
                JsonObject item = recommendation(article);
                item.addProperty("recommendation_counts", count(article, "recommended_by"));
                answer.add(item);
            }
            return answer;
        });

        backend.on("GET", DJANGO_PREFIX + "/articles/recommended/friends", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject article : articles(state, Comparator.comparingLong(ExploreRoutes::timestamp).reversed())) {
                JsonArray friends = new JsonArray();
                for (JsonElement id : me.getAsJsonArray("followees")) {
                    JsonObject friend = find(state.getAsJsonArray("users"), id.getAsString());
                    if (friend != null && contains(article.get("recommended_by"), id)) {
                        friends.add(FriendRoutes.model(friend));
                    }
                }
                if (friends.size() > 0) {
                    JsonObject item = recommendation(article);
                    item.add("friends", friends);
                    items.add(item);
                }
            }
            items.sort(Comparator.comparingInt((JsonObject item) -> -item.getAsJsonArray("friends").size()));
            JsonArray answer = new JsonArray();
            items.forEach(answer::add);
            return answer;
        });

        backend.on("POST", DJANGO_PREFIX + "/polls/(\\d+)/vote", (request, state) -> {
            if (request.param("user_id") != null && signedIn(state, request) == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            JsonObject poll = find(state.getAsJsonArray("polls"), request.path.group(1));
            if (poll == null) {
                return new BackendServer.Reply(404, error("No such poll"));
            }
            JsonObject choice = find(poll.getAsJsonArray("choiceList"), request.param("choice_id"));
            if (choice == null) {
                return new BackendServer.Reply(400, error("No such choice"));
            }
            choice.addProperty("score", choice.get("score").getAsInt() + 1);
            poll.addProperty("score", poll.get("score").getAsInt() + 1);
            return poll;
        });

        backend.on("GET", DJANGO_PREFIX + "/notifications", (request, state) -> {
            JsonObject me = signedIn(state, request);
            if (me == null) {
                return new BackendServer.Reply(401, error("Invalid credentials"));
            }
            JsonArray read = new JsonArray();
            JsonArray unread = new JsonArray();
            for (JsonObject item : notifications(state, me)) {
                item.addProperty("json", item.remove("json").toString());
                (contains(me.get("read_notifications"), item.get("id")) ? read : unread).add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("unread", unread);
            answer.add("read", read);
            return answer;
        });
    }

    /**
     * The user's notifications: who follows them, and what the users they follow read and
     * followed (users and teams). The detail of each stays an object under "json".
     */
    static List<JsonObject> notifications(JsonObject state, JsonObject me) {
        JsonArray users = state.getAsJsonArray("users");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : users) {
            JsonObject follower = element.getAsJsonObject();
            if (contains(follower.get("followees"), me.get("id"))) {
                items.add(notification(4, "followUserDirect", follower, me.get("id").getAsLong(), name(me),
                        SITE + "/users/" + me.get("id").getAsString()));
            }
        }
        for (JsonElement id : me.getAsJsonArray("followees")) {
            JsonObject friend = find(users, id.getAsString());
            if (friend == null) {
                continue;
            }
            for (JsonObject article : articles(state, Comparator.comparingLong(ExploreRoutes::timestamp).reversed())) {
                if (contains(article.get("read_by"), id)) {
                    JsonObject item = notification(1, "readArticle", friend, article.get("id").getAsLong(),
                            article.get("title").getAsString(), article.get("source_url").getAsString());
                    detail(item).addProperty("siteId", article.get("site_id").getAsString());
                    detail(item).addProperty("elementID", article.get("id").getAsString());
                    items.add(item);
                }
            }
            for (JsonElement followeeId : friend.getAsJsonArray("followees")) {
                JsonObject followee = find(users, followeeId.getAsString());
                if (followee != null && followee != me) {
                    JsonObject item = notification(3, "followUser", friend, followeeId.getAsLong(), name(followee),
                            SITE + "/users/" + followeeId.getAsString());
                    detail(item).addProperty("followeeId", followeeId.getAsString());
                    detail(item).add("displayFolloweeImage", followee.get("imageurl"));
                    detail(item).addProperty("displayFolloweePlaceholder", followee.get("imageurl").getAsString().isEmpty());
                    detail(item).addProperty("displayFolloweePlaceholderText", initials(followee));
                    items.add(item);
                }
            }
            for (JsonElement teamId : friend.getAsJsonArray("teams")) {
                JsonObject team = find(state.getAsJsonArray("teams"), teamId.getAsString());
                if (team != null) {
                    JsonObject item = notification(2, "followTeam", friend, teamId.getAsLong(),
                            team.get("name").getAsString(), SITE + "/teams/" + teamId.getAsString());
                    detail(item).addProperty("siteId", teamId.getAsString());
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * A notification of what actor did to a target; its id joins the kind, the actor's id and the
     * target's id (kind * 10^15 + actor * 10^8 + target), so the same event keeps its id. The
     * detail stays an object under "json" until the answer turns it into the string the app reads.
     */
    private static JsonObject notification(int kind, String type, JsonObject actor, long targetId, String target,
                                           String landingUrl) {
        JsonObject detail = new JsonObject();
        detail.addProperty("notificationType", type);
        detail.addProperty("displayName", name(actor));
        detail.add("displayImage", actor.get("imageurl"));
        detail.addProperty("target", target);
        detail.addProperty("landingUrl", landingUrl);
        detail.addProperty("userId", actor.get("id").getAsString());
        detail.addProperty("displayPlaceholder", actor.get("imageurl").getAsString().isEmpty());
        detail.addProperty("displayPlaceholderText", initials(actor));
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(kind * 1_000_000_000_000_000L + actor.get("id").getAsLong() * 100_000_000L + targetId));
        item.addProperty("userID", actor.get("id").getAsString());
        item.addProperty("type", type);
        item.add("json", detail);
        return item;
    }

    private static JsonObject detail(JsonObject notification) {
        return notification.getAsJsonObject("json");
    }

    /** A list's worth of the articles that score above 0, highest first, newest first among equals. */
    private static List<JsonObject> ranked(JsonObject state, ToIntFunction<JsonObject> score) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject article : articles(state, Comparator.comparingInt((JsonObject a) -> -score.applyAsInt(a))
                .thenComparing(Comparator.comparingLong(ExploreRoutes::timestamp).reversed()))) {
            if (ranked.size() < LIST_SIZE && score.applyAsInt(article) > 0) {
                ranked.add(article);
            }
        }
        return ranked;
    }

    /** An article as a recommendation card reads it, shown from its publication for the window. */
    private static JsonObject recommendation(JsonObject article) {
        JsonObject item = new JsonObject();
        item.add("object_id", article.get("id"));
        item.add("object_type", article.get("type"));
        item.add("headline", article.get("title"));
        item.add("image", article.get("image"));
        item.addProperty("created_timestamp", timestamp(article));
        item.addProperty("expiry_timestamp", timestamp(article) + RECOMMENDATION_WINDOW);
        return item;
    }

    private static List<JsonObject> articles(JsonObject state, Comparator<JsonObject> order) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement article : state.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        articles.sort(order);
        return articles;
    }

    private static long timestamp(JsonObject article) {
        return article.get("timestamp").getAsLong();
    }

    private static int count(JsonObject record, String list) {
        return record.has(list) ? record.getAsJsonArray(list).size() : 0;
    }

    /** The user's full name; a name may be empty (a Google sign-up with a one-word name has no last name). */
    static String name(JsonObject user) {
        return (user.get("firstname").getAsString() + " " + user.get("lastname").getAsString()).trim();
    }

    private static String initials(JsonObject user) {
        String first = user.get("firstname").getAsString();
        String last = user.get("lastname").getAsString();
        return (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1));
    }
}
