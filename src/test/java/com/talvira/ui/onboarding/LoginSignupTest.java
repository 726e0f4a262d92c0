/*
 * Drives the app's sign-in flows end to end under Robolectric against a backend started for each
 * test, one screen at a time. open builds and resumes an activity from an intent, started waits
 * for the intent a screen launched, and next chains the two, so each step hands the following
 * screen to the test. Every opened controller goes into the static controllers list, which stop
 * tears down together with the stubbed Facebook and Google account properties and the backend.
 * SignUpTest reuses these static helpers and this state, calling start and stop on an instance of
 * this class.
 */
package com.talvira.ui.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.AddPhotoActivity;
import com.talvira.ui.activities.onboarding.ChooseConferencesActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.onboarding.ChooseTeamsActivity;
import com.talvira.ui.activities.onboarding.CreateProfileActivity;
import com.talvira.ui.activities.onboarding.LogInActivity;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivity;
import com.talvira.ui.activities.onboarding.OnboardingActivity;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.talvira.TestSupport.destroyAll;
import static com.talvira.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LoginSignupTest {

    /**
     * Shared by every static helper and by SignUpTest; start replaces it each time, so it is only
     * valid between start and stop.
     */
    static BackendServer backend;
    /**
     * Every activity opened through open, in opening order; stop destroys whatever close has not
     * already taken out, so no screen outlives its test.
     */
    static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before public void start() throws Exception {
        // Cleared before the backend starts, so data cached by an earlier test can't stand in for
        // what this test's backend returns.
        MemoryCache.getInstance().clear();
        // Robolectric starts no content provider of the manifest; Picasso's gives it its context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvira.android.com.squareup.picasso");
        // Forgets a Google account remembered from an earlier test, so a Google button starts the
        // account picker again.
        signOutOfGoogle();
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        destroyAll(controllers);
        controllers.clear();
        // Removes every stub.facebook.* and stub.google.* property that facebookAccount or
        // googleAccount set, so the next test begins with no social account configured; other
        // system properties are left alone.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("stub.facebook.") || name.startsWith("stub.google.")) {
                System.clearProperty(name);
            }
        }
        // Also ends any login the Facebook LoginManager holds, so the next test's Facebook button
        // starts without a session.
        LoginManager.getInstance().logOut();
        backend.stop();
    }

    /**
     * Fails at once if the intent targets a class other than type, then runs setup (create, start,
     * resume, visible), records the controller for stop, and advances the main looper 100 ms so
     * work the screen posted while starting has run before the test reads it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /** The screen the activity started last, once it is one of this type. */
    static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // Holds the newest intent across polls, because a poll that finds nothing must keep the
        // earlier result; the one-element array lets the lambda write it.
        Intent[] latest = new Intent[1];
        waitUntil(() -> {
            // Each poll takes the oldest recorded intent and drains the rest, so latest ends as
            // the newest; the wait ends only once that newest intent names the wanted class, and
            // an intent with a null component never matches.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                latest[0] = intent;
                while (shadowOf(from).getNextStartedActivity() != null) {
                    // older ones
                }
            }
            return latest[0] != null && latest[0].getComponent() != null
                    && type.getName().equals(latest[0].getComponent().getClassName());
        });
        return latest[0];
    }

    /** Ends a finished screen's life as Android would (paused, stopped, destroyed). */
    static void close(Activity activity) {
        // Returns right after removing, so the loop never continues over the changed list and no
        // ConcurrentModificationException is thrown; an activity not in the list is left
        // untouched.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /**
     * The class check in open always passes here, because started only returns an intent that
     * names type.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return open(type, started(from, type));
    }

    /** The onboarding's last page, reached from the launcher as a new user. */
    static OnboardingActivity onboarding() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        SplashScreenActivity splash = open(SplashScreenActivity.class, launch);
        // Advances the main looper's clock 1200 ms, so work the splash screen delays by up to that
        // much has run before next looks for the onboarding screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        OnboardingActivity onboarding = next(splash, OnboardingActivity.class);
        // Skipping jumps to the onboarding's last page; the extra 500 ms of looper time lets
        // posted work for the skip run before the caller clicks sign-in or get-started.
        click(onboarding, R.id.text_view_skip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return onboarding;
    }

    static LogInActivity logIn() throws InterruptedException {
        OnboardingActivity onboarding = onboarding();
        click(onboarding, R.id.text_view_sign_in);
        return next(onboarding, LogInActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Advances the looper 100 ms so work the listener posted has run; work that waits on the
     * backend may still be pending, which is why tests follow a click with waitUntil or started.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks an item of the screen's toolbar menu. */
    static void clickMenu(Activity activity, int id) {
        // The item is looked up on the menu of the view with id toolbar; the visibility assert
        // fails the test instead of firing a hidden action.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the row that shows this text (the text itself or its nearest clickable parent). */
    static void click(Activity activity, String text) throws InterruptedException {
        TestSupport.click(activity.getWindow().getDecorView(), text);
    }

    static String snackbar(Activity activity) {
        // Searches the whole window, because the snackbar is not part of the screen's own layout;
        // null means no snackbar text view is present.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static String error(Activity activity, int layoutId) {
        // Null when the layout shows no error; the cast fails if layoutId is not a
        // TextInputLayout.
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    static void facebookAccount(String id, String email, String firstName, String lastName) {
        // Logs out first, so a login kept from earlier doesn't take the place of this account. The
        // token is built from the id: id 7001 gives fb-token-7001.
        LoginManager.getInstance().logOut();
        System.setProperty("stub.facebook.token", "fb-token-" + id);
        System.setProperty("stub.facebook.id", id);
        System.setProperty("stub.facebook.email", email);
        System.setProperty("stub.facebook.first_name", firstName);
        System.setProperty("stub.facebook.last_name", lastName);
    }

    /** The device's Google account: the next sign-in asks for one again. */
    static void googleAccount(String idToken, String email, String displayName) throws Exception {
        signOutOfGoogle();
        System.setProperty("stub.google.id_token", idToken);
        System.setProperty("stub.google.email", email);
        System.setProperty("stub.google.display_name", displayName);
    }

    private static void signOutOfGoogle() throws Exception {
        // Clears GoogleSignIn's private static lastSignedInAccount by reflection; this throws if
        // the GoogleSignIn class on the classpath has no such field.
        Field account = GoogleSignIn.class.getDeclaredField("lastSignedInAccount");
        account.setAccessible(true);
        account.set(null, null);
    }

    /** Signs in with Google from a screen whose Google button was just clicked. */
    static void pickGoogleAccount(Activity activity) {
        // Takes the oldest recorded for-result start and expects request code 9002; if nothing was
        // started it is null and the field read throws. RESULT_OK with an empty intent goes back
        // to the activity's onActivityResult, and 100 ms of looper time lets its posted work run.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9002, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static JsonObject user(String field, String value) {
        // Locks the backend's state object while reading it, so the read can't interleave with
        // other code that holds the same lock. The match is the first user whose field, read as a
        // string, equals value exactly; a user that lacks the field makes the read throw.
        synchronized (backend.state()) {
            for (JsonElement user : backend.state().getAsJsonArray("users")) {
                if (value.equals(user.getAsJsonObject().get(field).getAsString())) {
                    // A deep copy, so the test's object stays as read even if the backend later
                    // changes the stored user.
                    return user.getAsJsonObject().deepCopy();
                }
            }
        }
        // Null when no user matches; tests use this to check that nothing was stored.
        return null;
    }

    /** From the profile step (a social sign-up: username only) to the home's find-people step, one team chosen. */
    static void finishSocialSignUp(CreateProfileActivity profile, String username) throws InterruptedException {
        // The hidden first-name field shows that the profile screen was opened for a social
        // sign-up.
        assertEquals(View.GONE, profile.findViewById(R.id.text_input_layout_first_name).getVisibility());
        type(profile, R.id.text_input_edit_text_username, username);
        clickMenu(profile, R.id.action_next);
        AddPhotoActivity photo = next(profile, AddPhotoActivity.class);
        // Skips the photo, follows one NFL team, then only waits for the find-people screen to be
        // started without opening it.
        click(photo, R.id.text_view_maybe_later);
        ChooseLeagueActivity league = next(photo, ChooseLeagueActivity.class);
        chooseTeam(league, "NFL", null, "Chicago Bears");
        click(league, R.id.image_view_next);
        started(league, OnboardingFindUsersActivity.class);
    }

    /** Picks a team of a league (of a conference, for NCAA) and saves it back to the league screen. */
    static void chooseTeam(ChooseLeagueActivity league, String leagueName, String conference, String team) throws InterruptedException {
        click(league, leagueName);
        Activity teamsFrom = league;
        // An NCAA-style pick goes through the conference list before the teams; otherwise the
        // league click opens the teams directly.
        if (conference != null) {
            teamsFrom = next(league, ChooseConferencesActivity.class);
            click(teamsFrom, conference);
        }
        ChooseTeamsActivity teams = next(teamsFrom, ChooseTeamsActivity.class);
        click(teams, team);
        click(teams, R.id.text_view_save_choose_teams);
        // Saving must finish the teams screen. The league screen's following list is polled
        // afterwards, because the team may appear there only after the click returns.
        assertTrue(teams.isFinishing());
        close(teams);
        waitUntil(() -> ((TextView) league.findViewById(R.id.textview_currently_following_leagues)).getText().toString().contains(team));
    }

    /**
     * A wrong password must show the incorrect-combination snackbar and leave the user logged out.
     * The right password must save the existing account's session and finish both log-in screens
     * on the way home.
     */
    @Test public void emailLogInRefusesAWrongPasswordThenOpensTheHome() throws Exception {
        LogInActivity logIn = logIn();
        click(logIn, R.id.button_log_in_with_email);
        LogInWithEmailActivity email = next(logIn, LogInWithEmailActivity.class);

        type(email, R.id.text_input_edit_text_email, "mara.q@example.com");
        type(email, R.id.text_input_edit_text_password, "wrong-password");
        click(email, R.id.button_sign_in);
        waitUntil(() -> email.getString(R.string.incorrect_email_password_combination).equals(snackbar(email)));
        assertFalse(SessionSettings.isUserLoggedIn(email));

        type(email, R.id.text_input_edit_text_password, "fanhub-mara_q");
        click(email, R.id.button_sign_in);
        next(email, MainActivity.class);
        assertEquals("101", SessionSettings.getUserId(email));
        assertEquals("Mara", SessionSettings.getFirstName(email));
        assertTrue(email.isFinishing() && logIn.isFinishing());
    }

    @Test public void forgotPasswordOpensItsPage() throws Exception {
        LogInActivity logIn = logIn();
        click(logIn, R.id.button_log_in_with_email);
        LogInWithEmailActivity email = next(logIn, LogInWithEmailActivity.class);
        click(email, R.id.text_view_forgot_password);
        // Only the started intent is checked; no page is opened.
        Intent page = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.app.example/forgot", page.getDataString());
    }

    /**
     * An unknown Facebook account must go through the profile, photo and team steps, and the
     * backend must keep its Facebook id, first name and one team. Logging in again with the same
     * account skips sign-up and reaches home with that user's token.
     */
    @Test public void facebookLogInSignsUpAnUnknownAccountThenLogsItIn() throws Exception {
        facebookAccount("7001", "rowan.pike@example.com", "Rowan", "Pike");
        LogInActivity logIn = logIn();
        click(logIn, R.id.button_log_in_with_fb);
        finishSocialSignUp(next(logIn, CreateProfileActivity.class), "rowan_p");
        JsonObject rowan = user("username", "rowan_p");
        assertEquals("7001", rowan.get("facebook_id").getAsString());
        assertEquals("Rowan", rowan.get("firstname").getAsString());
        // Teams are stored as ids, and the Bears are the only team chosen.
        assertEquals("[1021]", rowan.get("teams").toString());
        assertEquals(rowan.get("id").getAsString(), SessionSettings.getUserId(logIn));

        SessionSettings.logout(logIn);
        LogInActivity again = logIn();
        click(again, R.id.button_log_in_with_fb);
        next(again, MainActivity.class);
        assertEquals(rowan.get("api_token").getAsString(), SessionSettings.getApiToken(again));
    }

    /**
     * Same flow as the Facebook test, with the Google picker answered; the stored last name is
     * expected to be the display name's second word.
     */
    @Test public void googleLogInSignsUpAnUnknownAccountThenLogsItIn() throws Exception {
        googleAccount("google-id-token-1", "ines.vale@example.com", "Ines Vale");
        LogInActivity logIn = logIn();
        click(logIn, R.id.button_sign_in_with_google);
        pickGoogleAccount(logIn);
        finishSocialSignUp(next(logIn, CreateProfileActivity.class), "ines_v");
        JsonObject ines = user("username", "ines_v");
        assertEquals("ines.vale@example.com", ines.get("email").getAsString());
        assertEquals("Vale", ines.get("lastname").getAsString());
        assertEquals(ines.get("id").getAsString(), SessionSettings.getUserId(logIn));

        SessionSettings.logout(logIn);
        LogInActivity again = logIn();
        click(again, R.id.button_sign_in_with_google);
        next(again, MainActivity.class);
        assertEquals(ines.get("api_token").getAsString(), SessionSettings.getApiToken(again));
    }
}
