/*
 * Part of the backend replacement (see BackendServer): the routes of one area of the app.
 *
 * Sign-in, sign-up and the profile photo (DjangoApi's /auth/... and /profile/photo; the photo's
 * bytes are served back at /media/photos/{name}). An account is a record of state.users; sign-up
 * adds one with its own api_token, which every login of that account answers with its signed-in
 * profile (UserRoutes.profile). A Facebook or Google token stands for the account that
 * the sign-in stand-ins' system properties name (stub.facebook.* / stub.google.*), as the real
 * server would learn it from Facebook or Google; any other token is refused. A social account is
 * known by its Facebook id or by its e-mail address. Refusals the app reads from the body (a wrong
 * password, an account not signed up, a taken name) answer 200 with {"error", "message"}.
 */
package com.talvira.backend;

import static com.talvira.backend.BackendServer.DJANGO_PREFIX;
import static com.talvira.backend.BackendServer.find;
import static com.talvira.backend.BackendServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps nothing between requests except RANDOM: each route reads and edits the state object the
 * server hands it, and each refusal returns before anything in that state is changed.
 */
final class AuthRoutes {

    /**
     * Source of the api_token bytes for each new account; a SecureRandom may be shared across
     * threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {
    }

    static void register(BackendServer backend) {
        // An unknown e-mail, an account with no password (made by Facebook or Google sign-up) and
        // a wrong password all get the same refusal. A missing password parameter is null and
        // never equals a stored one.
        backend.on("POST", DJANGO_PREFIX + "/auth/login/email", (request, state) -> {
            JsonObject user = find(state.getAsJsonArray("users"), "email", request.param("email"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(request.param("password"))) {
                return refusal("invalid_credentials", "Incorrect email or password");
            }
            return UserRoutes.profile(state, user, true);
        });
        backend.on("POST", DJANGO_PREFIX + "/auth/login/facebook", (request, state) -> {
            JsonObject account = facebookAccount(request.param("access_token"));
            if (account == null) {
                return new BackendServer.Reply(403, BackendServer.error("Invalid Facebook access token"));
            }
            // facebookUser tries the stored facebook_id first and then the Facebook e-mail, so an
            // account made by e-mail sign-up can be entered with Facebook when the addresses
            // agree.
            JsonObject user = facebookUser(state, account);
            return user == null ? refusal("not_signed_up", "No account for this Facebook user") : UserRoutes.profile(state, user, true);
        });
        backend.on("POST", DJANGO_PREFIX + "/auth/login/google", (request, state) -> {
            JsonObject account = googleAccount(request.param("id_token"));
            if (account == null) {
                return new BackendServer.Reply(403, BackendServer.error("Invalid Google id token"));
            }
            // Google accounts are matched by e-mail alone, because sign-up stores no Google id.
            JsonObject user = find(state.getAsJsonArray("users"), "email", account.get("email").getAsString());
            return user == null ? refusal("not_signed_up", "No account for this Google user") : UserRoutes.profile(state, user, true);
        });
        backend.on("POST", DJANGO_PREFIX + "/auth/signup/email", (request, state) -> {
            // Only e-mail and password are checked here, and signUp checks the username. Blankness
            // is judged after trimming, but the values are stored as sent.
            if (empty(request.param("email")) || empty(request.param("password"))) {
                return refusal("missing_fields", "Email and password are required");
            }
            return signUp(state, request, request.param("firstname"), request.param("lastname"),
                    request.param("email"), request.param("password"), null);
        });
        backend.on("POST", DJANGO_PREFIX + "/auth/signup/facebook", (request, state) -> {
            JsonObject account = facebookAccount(request.param("access_token"));
            if (account == null) {
                return new BackendServer.Reply(403, BackendServer.error("Invalid Facebook access token"));
            }
            // This also refuses when an account already has the Facebook e-mail, because
            // facebookUser falls back to matching by e-mail.
            if (facebookUser(state, account) != null) {
                return refusal("already_signed_up", "This Facebook user already has an account");
            }
            // Names and e-mail come from the request, not from the Facebook account; only the id
            // is taken from the token. The e-mail may therefore be empty, and an empty one is not
            // checked for a clash.
            return signUp(state, request, request.param("firstname"), request.param("lastname"),
                    request.param("email"), null, account.get("id").getAsString());
        });
        // There is no separate already-signed-up check. googleAccount never gives a blank e-mail,
        // so signUp's email_taken refusal covers an account that already exists.
        backend.on("POST", DJANGO_PREFIX + "/auth/signup/google", (request, state) -> {
            JsonObject account = googleAccount(request.param("id_token"));
            if (account == null) {
                return new BackendServer.Reply(403, BackendServer.error("Invalid Google id token"));
            }
            String name = account.get("display_name").getAsString().trim();
            int space = name.indexOf(' ');
            // Splits at the first space: "Ann Lee Ray" gives firstname "Ann" and lastname "Lee
            // Ray". A name with no space becomes the firstname with an empty lastname, and an
            // empty display name gives two empty names.
            return signUp(state, request, space < 0 ? name : name.substring(0, space),
                    space < 0 ? "" : name.substring(space + 1).trim(), account.get("email").getAsString(), null, null);
        });
        backend.on("GET", DJANGO_PREFIX + "/auth/check/email", (request, state) ->
                free(state, "email", request.param("email")));
        backend.on("GET", DJANGO_PREFIX + "/auth/check/username", (request, state) ->
                free(state, "username", request.param("username")));
        // The sign-in is checked before the body is parsed, so a request that is not signed in
        // gets 401 even when it carries no image.
        backend.on("POST", DJANGO_PREFIX + "/profile/photo", (request, state) -> {
            JsonObject user = signedIn(state, request);
            if (user == null) {
                return new BackendServer.Reply(401, BackendServer.error("Invalid user_id or api_token"));
            }
            JsonObject photo = imagePart(request);
            if (photo == null) {
                return new BackendServer.Reply(400, BackendServer.error("No image part"));
            }
            // The photos list is created on the first upload, since the starting state may have
            // none.
            if (!state.has("photos")) {
                state.add("photos", new JsonArray());
            }
            JsonArray photos = state.getAsJsonArray("photos");
            // The number is the count of all stored photos plus one, across every user: user 7
            // uploading when two photos exist gets "7-3.jpg". The .jpg suffix is fixed whatever
            // the upload's type, and serving uses the stored content_type instead.
            String name = user.get("id").getAsString() + "-" + (photos.size() + 1) + ".jpg";
            photo.addProperty("name", name);
            photo.add("user_id", user.get("id"));
            // Earlier photos stay stored and can still be fetched; only the user's imageurl moves
            // to the new one.
            photos.add(photo);
            // Built from the request's Host header, so the link names the host and port the client
            // itself used.
            String url = "http://" + request.header("Host") + DJANGO_PREFIX + "/media/photos/" + name;
            user.addProperty("imageurl", url);
            JsonObject answer = new JsonObject();
            answer.addProperty("imageurl", url);
            return answer;
        });
        // The photo's bytes, with the type its upload gave them.
        backend.on("GET", DJANGO_PREFIX + "/media/photos/([^/]+)", (request, state) -> {
            // Looks the photo up by its stored name and decodes the base64 that imagePart kept
            // back into the uploaded bytes.
            JsonObject photo = find(state.getAsJsonArray("photos"), "name", request.path.group(1));
            return photo == null ? new BackendServer.Reply(404, BackendServer.error("No such photo"))
                    : new BackendServer.Reply(200, Base64.getDecoder().decode(photo.get("data").getAsString()),
                            photo.get("content_type").getAsString());
        });
    }

    /** Adds an account (after the username and e-mail are found free) and answers its profile. */
    private static Object signUp(JsonObject state, BackendServer.Request request, String firstname, String lastname,
                                 String email, String password, String facebookId) {
        // Checks run in a fixed order: username missing, username taken, then e-mail taken. The
        // first failure is the answer.
        String username = request.param("username");
        if (empty(username)) {
            return refusal("missing_fields", "A username is required");
        }
        if (find(state.getAsJsonArray("users"), "username", username) != null) {
            return refusal("username_taken", "This username is already taken");
        }
        // A blank e-mail skips the clash check, so several accounts may share an empty e-mail.
        if (!empty(email) && find(state.getAsJsonArray("users"), "email", email) != null) {
            return refusal("email_taken", "This email is already signed up");
        }
        JsonArray users = state.getAsJsonArray("users");
        // The new id is one above the largest existing id, and gaps are not reused: ids 1, 4 and 2
        // give 5, and an empty list gives 1.
        int id = 0;
        for (JsonElement user : users) {
            id = Math.max(id, user.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("username", username);
        // Missing names and e-mail are stored as empty strings, so the record always has these
        // fields.
        user.addProperty("firstname", firstname == null ? "" : firstname);
        user.addProperty("lastname", lastname == null ? "" : lastname);
        user.addProperty("email", email == null ? "" : email);
        // Only e-mail sign-up passes a password. Its absence is what makes the e-mail login refuse
        // social accounts.
        if (password != null) {
            user.addProperty("password", password);
        }
        if (facebookId != null) {
            user.addProperty("facebook_id", facebookId);
        }
        // 20 random bytes become a 40-character lowercase hex token. %02x prints a negative Byte
        // as unsigned, so -1 gives "ff" and every byte takes exactly two characters.
        byte[] token = new byte[20];
        RANDOM.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        user.addProperty("api_token", hex.toString());
        // Stays empty until the first photo upload sets it.
        user.addProperty("imageurl", "");
        JsonArray teams = new JsonArray();
        // team_ids is a comma list. Each id is trimmed, unknown teams are skipped and repeats are
        // kept once: "3, 5,3,99" gives [3, 5] when 99 is no team.
        String teamIds = request.param("team_ids");
        if (teamIds != null) {
            for (String teamId : teamIds.split(",")) {
                JsonObject team = find(state.getAsJsonArray("teams"), teamId.trim());
                if (team != null && !teams.contains(team.get("id"))) {
                    teams.add(team.get("id"));
                }
            }
        }
        user.add("teams", teams);
        user.add("followers", new JsonArray());
        user.add("followees", new JsonArray());
        // The account is added only here, after every check has passed.
        users.add(user);
        return UserRoutes.profile(state, user, true);
    }

    private static JsonObject refusal(String error, String message) {
        // error is a fixed code such as username_taken, and message is a sentence meant for
        // people.
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        return answer;
    }

    /** {"response": true} when no account has this value (compared ignoring case). */
    private static JsonObject free(JsonObject state, String field, String value) {
        JsonObject answer = new JsonObject();
        // A blank or missing value answers false, as though taken, so an empty name or address is
        // never reported as available.
        answer.addProperty("response", !empty(value) && find(state.getAsJsonArray("users"), field, value) == null);
        return answer;
    }

    /** The Facebook account whose token this is (id, email, first_name, last_name), or null. */
    private static JsonObject facebookAccount(String token) {
        // The token must equal stub.facebook.token exactly, and stub.facebook.id must be
        // non-blank, because both matching and sign-up read the id.
        if (empty(token) || !token.equals(System.getProperty("stub.facebook.token"))
                || empty(System.getProperty("stub.facebook.id"))) {
            return null;
        }
        JsonObject account = new JsonObject();
        for (String field : new String[] {"id", "email", "first_name", "last_name"}) {
            // Unset properties are left out, so the account may lack an email, and facebookUser
            // checks for one before using it.
            if (System.getProperty("stub.facebook." + field) != null) {
                account.addProperty(field, System.getProperty("stub.facebook." + field));
            }
        }
        return account;
    }

    private static JsonObject facebookUser(JsonObject state, JsonObject account) {
        JsonObject user = find(state.getAsJsonArray("users"), "facebook_id", account.get("id").getAsString());
        if (user == null && account.has("email")) {
            user = find(state.getAsJsonArray("users"), "email", account.get("email").getAsString());
        }
        return user;
    }

    /** The Google account whose id token this is (email, display_name), or null. */
    private static JsonObject googleAccount(String idToken) {
        // The e-mail must be non-blank because login and sign-up both key the account on it.
        // display_name falls back to empty.
        if (empty(idToken) || !idToken.equals(System.getProperty("stub.google.id_token"))
                || empty(System.getProperty("stub.google.email"))) {
            return null;
        }
        JsonObject account = new JsonObject();
        account.addProperty("email", System.getProperty("stub.google.email"));
        account.addProperty("display_name", System.getProperty("stub.google.display_name", ""));
        return account;
    }

    /**
     * The "image" part of a multipart body, when it has content: its file name, type and bytes
     * (base64, as data), or null. The body is read as ISO-8859-1, one char a byte, so the bytes
     * come back unchanged.
     */
    private static JsonObject imagePart(BackendServer.Request request) {
        String type = request.header("Content-Type");
        // For "multipart/form-data; boundary=xyz" the capture is xyz; surrounding quotes and any
        // following parameter are dropped.
        Matcher boundary = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (boundary == null || !boundary.find()) {
            return null;
        }
        // Splitting on "--" plus the boundary also yields the piece before the first delimiter and
        // the closing "--" piece. Those normally have no header block naming image, so they are
        // skipped.
        for (String part : new String(request.body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            // Part headers end at the first blank line (CRLF CRLF), and the content starts four
            // characters after it.
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"image\"")) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            // The CRLF before the next delimiter belongs to the delimiter, not to the file, so it
            // is cut off.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            // An empty image part ends the search with null instead of looking for a later one.
            if (content.isEmpty()) {
                return null;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher contentType = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
            JsonObject photo = new JsonObject();
            // A part with no filename gets an empty one, and with no Content-Type of its own it
            // gets application/octet-stream.
            photo.addProperty("filename", file.find() ? file.group(1) : "");
            photo.addProperty("content_type", contentType.find() ? contentType.group(1) : "application/octet-stream");
            // Encoding the chars back with ISO-8859-1 restores the exact uploaded bytes, which are
            // kept as base64 text in the JSON state.
            photo.addProperty("data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
            return photo;
        }
        return null;
    }

    private static boolean empty(String value) {
        // A whitespace-only value counts as empty.
        return value == null || value.trim().isEmpty();
    }
}
