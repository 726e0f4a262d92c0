package com.talvira;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.backend.BackendServer;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the Robolectric tests share: the backend replacement, waiting for background jobs, sign-in, views. */
public final class TestSupport {

    private TestSupport() {
    }

    // --- the backend replacement and the screens a test opened ---

    /** Starts the backend replacement with the shipped data on a free port. */
    public static BackendServer startBackend() throws Exception {
        return BackendServer.withShippedData().start(0);
    }

    /** Ends an opened screen's life as Android would (paused, stopped, destroyed), unless it is gone already. */
    public static void destroy(ActivityController<?> screen) {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    public static void destroyAll(Iterable<? extends ActivityController<?>> screens) {
        for (ActivityController<?> screen : screens) {
            destroy(screen);
        }
    }

    // --- the main looper and background jobs ---

    /** Runs the main looper's tasks that are due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run this long, running the tasks that come due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Polls for a background job's result: 100 rounds of a 50 ms sleep and {@link #idle()}; fails if it never holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 100, 50);
    }

    /** As {@link #waitFor(BooleanSupplier)}, with this many rounds of this long a sleep, each followed by {@link #idle()}. */
    public static void waitFor(BooleanSupplier condition, int rounds, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            Thread.sleep(sleepMillis);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** As {@link #waitFor(BooleanSupplier)}, but each round lets the main looper's clock run {@code idleMillis}. */
    public static void waitFor(BooleanSupplier condition, int rounds, long sleepMillis, long idleMillis) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            Thread.sleep(sleepMillis);
            idle(idleMillis);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Polls as {@link #waitFor(BooleanSupplier)}, letting the main looper's clock run 50 ms each round (for delayed posts). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 100, 50, 50);
    }

    // --- signing in ---

    /** The backend's stored record of the user with this id. */
    public static JsonObject user(BackendServer backend, String id) {
        synchronized (backend.state()) {
            for (JsonElement user : backend.state().getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return user.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("user " + id);
    }

    /** Signs in by saving a profile of {@code {"user": user}}, as the app does after a login. */
    public static void saveProfile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.add("user", user);
        save(new Gson().fromJson(profile, UserProfile.class));
    }

    /** Signs in by saving the profile the backend answers for the user's own GET /users/{id}. */
    public static void signInWithProfile(BackendServer backend, String id) throws Exception {
        String token = user(backend, id).get("api_token").getAsString();
        try (InputStream in = new URL(backend.baseUrl() + BackendServer.DJANGO_PREFIX + "/users/" + id
                + "?user_id=" + id + "&api_token=" + token).openStream()) {
            save(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), UserProfile.class));
        }
    }

    /** Signs in by saving the profile the backend answers to the user's e-mail login, as a login does. */
    public static void signInWithEmail(BackendServer backend, String id) throws Exception {
        JsonObject user = user(backend, id);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + BackendServer.DJANGO_PREFIX
                + "/auth/login/email").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + user.get("email").getAsString() + "&password=" + user.get("password").getAsString())
                    .getBytes(StandardCharsets.UTF_8));
        }
        save(new Gson().fromJson(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8), UserProfile.class));
    }

    private static void save(UserProfile profile) {
        SessionSettings.saveUserProfile(RuntimeEnvironment.getApplication(), profile);
    }

    // --- views ---

    /** The shown text view, in or under {@code view}, whose text is {@code text}; null if there is none. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits (as {@link #waitUntil}) for the shown text in or under {@code root}, clicks it or its nearest
     * clickable parent, then lets the main looper's clock run 100 ms.
     */
    public static void click(View root, String text) throws InterruptedException {
        waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }
}
