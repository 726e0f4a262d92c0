/*
 * Robolectric tests cover the settings screens against a local backend that each test starts
 * fresh: push and app-view switches, team choice, row navigation, the guest list and log out. Each
 * activity opened through open is kept in a list that teardown destroys before the backend stops.
 * Helpers read and edit the backend user's state inside blocks synchronized on backend.state(),
 * and they find rows by their shown text through TestSupport. Most tests sign in with
 * TestSupport's e-mail login before opening a screen, so the settings list shows its account rows.
 */
package com.talvira.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.onboarding.ChooseTeamsActivity;
import com.talvira.ui.activities.onboarding.OnboardingActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.ui.activities.settings.AppViewSettingsActivity;
import com.talvira.ui.activities.settings.PushNotificationSettingsActivity;
import com.talvira.ui.activities.settings.SettingsActivity;
import com.talvira.ui.activities.settings.SettingsWebViewActivity;
import com.talvira.ui.activities.userprofile.EditProfileActivity;
import com.talvira.ui.adapters.home.NewsFeedRecyclerViewAdapter;
import com.welmelio.sdk.l;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.talvira.TestSupport.destroyAll;
import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.signInWithEmail;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SettingsTest {

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, including the splash screens that launch builds, so teardown
     * can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        // Activities are destroyed while the backend they may still call is running.
        destroyAll(opened);
        backend.stop();
    }

    @Test public void pushSwitchesAreKeptLocallyAndSentWhenTheScreenPauses() throws Exception {
        signInWithAllPushSettingsOn();
        ActivityController<PushNotificationSettingsActivity> push = openFromSettings("Push notifications", PushNotificationSettingsActivity.class);
        RecyclerView list = push.get().findViewById(R.id.recycler_view_push_notification_settings);
        // Five switch rows. The first two are the daily and breaking switches, as the checks below
        // show.
        assertEquals(5, list.getAdapter().getItemCount());
        toggle(list, 0);
        toggle(list, 1);
        assertFalse(SessionSettings.isDailyPushSetting(app));
        assertFalse(SessionSettings.isBreakingNewsAlertSetting(app));
        assertTrue(SessionSettings.isViralNewsAlertSetting(app));
        // The backend still holds "1", so a toggle is only kept locally until the screen pauses.
        assertEquals("1", settings().get("push_daily").getAsString());

        push.pause();
        waitFor(() -> settings().get("push_daily").getAsString().equals("0"));
        // The exact JSON also fixes the key order, which follows the order
        // signInWithAllPushSettingsOn stored the keys in.
        assertEquals("{\"push_daily\":\"0\",\"push_breaking\":\"0\",\"push_viral\":\"1\",\"push_scores\":\"1\","
                + "\"push_friends_activity\":\"1\",\"article_view_in_app\":\"0\"}", settings().toString());
    }

    @Test public void theAppViewSwitchIsSentAloneWhenTheScreenPauses() throws Exception {
        signInWithAllPushSettingsOn();
        ActivityController<AppViewSettingsActivity> appView = openFromSettings("App view for articles", AppViewSettingsActivity.class);
        toggle(appView.get().findViewById(R.id.recycler_view_app_view_settings), 0);
        assertTrue(SessionSettings.isUseAppView(app));
        appView.pause();
        // Waits for article_view_in_app to take the value the test expects. The check that
        // push_daily still reads "1" shows that the push values were not sent along with it.
        waitFor(() -> settings().get("article_view_in_app").getAsString().equals("3"));
        assertEquals("1", settings().get("push_daily").getAsString());
    }

    @Test public void teamsChosenFromSettingsReplaceTheProfilesAndTheFeedFollows() throws Exception {
        signIn("101");
        ActivityController<ChooseLeagueActivity> league = openFromSettings("Teams", ChooseLeagueActivity.class);
        // The following text lists the profile's teams, so the wait also covers loading the
        // profile from the backend.
        waitFor(() -> following(league.get()).contains("Chicago Bears, Chicago Blackhawks, Chicago Bulls, Chicago Cubs"));
        // The next arrow is hidden when the league screen is opened from settings.
        assertEquals(View.GONE, league.get().findViewById(R.id.image_view_next).getVisibility());

        click(league.get(), "NFL");
        // open asserts that the NFL row started ChooseTeamsActivity before building it.
        ActivityController<ChooseTeamsActivity> teams = open(shadowOf(league.get()).getNextStartedActivity(), ChooseTeamsActivity.class);
        waitFor(() -> ((ExpandableListView) teams.get().findViewById(R.id.expandable_list_view_choose_teams)).getCount() > 0);
        // Chicago Bears was followed, so this click drops it, and the next click adds Buffalo
        // Bills, as the following text then shows.
        click(teams.get(), "Chicago Bears");
        click(teams.get(), "Buffalo Bills");
        teams.get().findViewById(R.id.text_view_save_choose_teams).performClick();
        // The teams screen is taken down so the league screen shows again, and idle runs the
        // updates it posts.
        teams.pause().stop().destroy();
        idle();
        assertTrue(following(league.get()).contains("Buffalo Bills, Chicago Blackhawks, Chicago Bulls, Chicago Cubs"));

        league.pause();
        // Pausing the league screen sends the team ids. The backend's set must then hold exactly
        // these four.
        waitFor(() -> teams().equals(new HashSet<>(Arrays.asList("1001", "2006", "3021", "4017"))));
        assertEquals(4, SessionSettings.getTeamCount(app));
        assertFalse(SessionSettings.getTeamNames(app).contains("Chicago Bears"));

        ActivityController<MainActivity> main = open(new Intent(app, MainActivity.class), MainActivity.class);
        // The feed follows the new teams: article 2000004 appears and 2000002 does not.
        waitFor(() -> feed(main.get()).contains(title("2000004")));
        assertFalse(feed(main.get()).contains(title("2000002")));
    }

    @Test public void theRowsOpenTheProfileEditorAndTheTermsAndPrivacyPages() throws Exception {
        signIn("101");
        SettingsActivity settings = settings(true);
        assertEquals(EditProfileActivity.class.getName(), started(settings, "Profile").getComponent().getClassName());
        // The privacy row passes its page through the intent's "url" extra.
        assertEquals("http://www.company.example/privacy", started(settings, "Privacy policy").getStringExtra("url"));

        ActivityController<SettingsWebViewActivity> terms = open(started(settings, "Terms of use"), SettingsWebViewActivity.class);
        assertEquals("TERMS OF USE", terms.get().getSupportActionBar().getTitle());
        // The terms screen's web view must have loaded the terms page.
        assertEquals("http://www.company.example/terms",
                shadowOf((WebView) terms.get().findViewById(R.id.web_view_settings)).getLastLoadedUrl());
    }

    @Test public void aGuestSeesNoAccountRows() {
        // A skipped login makes the session a guest, so the list lacks the four account rows and
        // keeps the others in this order.
        SessionSettings.setSkippedLogin(app, true);
        assertEquals(Arrays.asList("Push notifications", "App view for articles", "Terms of use", "Privacy policy"),
                rows(settings(false).findViewById(R.id.recycler_view_settings)));
    }

    @Test public void logOutAsksFirstThenClearsTheSessionAndARestartStaysLoggedOut() throws Exception {
        signIn("101");
        assertNotNull(l.i().getCredentials());
        // Opening the launch intent as MainActivity also asserts that the splash screen leads home
        // while signed in.
        MainActivity home = open(launch(), MainActivity.class).get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout_nav_drawer_activity)).openDrawer(GravityCompat.START);
        idle();
        click(home, "Settings");
        SettingsActivity settings = open(shadowOf(home).getNextStartedActivity(), SettingsActivity.class).get();
        click(settings, "Log out");
        // The negative button cancels: the user stays logged in and nothing is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(SessionSettings.isUserLoggedIn(app));
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings, "Log out");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(SessionSettings.isUserLoggedIn(app));
        assertNull(SessionSettings.getUserProfile(app));
        assertNull(l.i().getCredentials());
        Intent onboarding = shadowOf(settings).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        // The onboarding intent carries FLAG_ACTIVITY_CLEAR_TASK, so the earlier screens are not
        // kept in the task.
        assertTrue((onboarding.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());

        // A fresh launch now goes to onboarding, so the log out is kept across a restart.
        assertEquals(OnboardingActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** What the launcher's splash screen opens. */
    private Intent launch() {
        // Built with the MAIN action and LAUNCHER category, as the launcher starts the app.
        Intent launch = new Intent(app, SplashScreenActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = open(launch, SplashScreenActivity.class).get();
        // Advances the main looper's fake clock by 1200 ms, so work that the splash posts within
        // that time runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Stores the profile the backend answers to the user's e-mail login, as a login does. */
    private void signIn(String id) throws Exception {
        signInWithEmail(backend, id);
    }

    private JsonObject user(String id) {
        return TestSupport.user(backend, id);
    }

    /** Signs in user 101 with every push setting on in the backend. */
    private void signInWithAllPushSettingsOn() throws Exception {
        // Every push key is set to "1" and article_view_in_app to "0" in the backend before
        // sign-in, so the signed-in profile starts from these values.
        JsonObject stored = new JsonObject();
        for (String name : new String[]{"push_daily", "push_breaking", "push_viral", "push_scores", "push_friends_activity"}) {
            stored.addProperty(name, "1");
        }
        stored.addProperty("article_view_in_app", "0");
        // Uses the same lock as the other readers and writers of the backend state here.
        synchronized (backend.state()) {
            user("101").add("notifications", stored);
        }
        signIn("101");
    }

    private Set<String> teams() {
        // Copies the ids into a set under the lock, so the order of the ids does not matter to
        // callers.
        Set<String> teams = new HashSet<>();
        synchronized (backend.state()) {
            user("101").getAsJsonArray("teams").forEach(team -> teams.add(team.getAsString()));
        }
        return teams;
    }

    private JsonObject settings() {
        synchronized (backend.state()) {
            // The deep copy lets callers read and compare it after the lock is released, even if
            // the backend changes it later.
            return user("101").getAsJsonObject("notifications").deepCopy();
        }
    }

    private String title(String articleId) {
        // Reads the articles without the lock. It fails the test if no article has this id.
        for (JsonElement article : backend.state().getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("id").getAsString().equals(articleId)) {
                return article.getAsJsonObject().get("title").getAsString();
            }
        }
        throw new AssertionError("article " + articleId);
    }

    private <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) {
        // A wrong navigation target fails here, before any activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Runs the work the new activity posted, so its views are filled before the caller reads
        // them.
        idle();
        return controller;
    }

    private SettingsActivity settings(boolean loggedIn) {
        SettingsActivity settings = open(new Intent(app, SettingsActivity.class), SettingsActivity.class).get();
        // Every call also asserts that the Log out row's presence matches the expected sign-in
        // state.
        assertEquals(loggedIn, rows(settings.findViewById(R.id.recycler_view_settings)).contains("Log out"));
        return settings;
    }

    private <T extends Activity> ActivityController<T> openFromSettings(String row, Class<T> type) throws InterruptedException {
        return open(started(settings(true), row), type);
    }

    private static Intent started(Activity activity, String row) throws InterruptedException {
        click(activity, row);
        // Returns null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads only laid-out children, so it depends on the tall h800dp screen fitting every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_simple_recycler_view_item)).getText().toString());
        }
        return rows;
    }

    /** Clicks the shown row with this text (the text itself or its nearest clickable parent). */
    private static void click(Activity activity, String text) throws InterruptedException {
        TestSupport.click(activity.getWindow().getDecorView(), text);
    }

    /**
     * The position is a child index in the laid-out list, not an adapter position.
     */
    private static void toggle(RecyclerView list, int position) {
        ((Switch) list.getChildAt(position).findViewById(R.id.switch_simple_recycler_view_item)).performClick();
        idle();
    }

    private static String following(ChooseLeagueActivity league) {
        return ((TextView) league.findViewById(R.id.textview_currently_following_leagues)).getText().toString();
    }

    /** The headlines of the feed's article rows. */
    private static List<String> feed(MainActivity main) {
        RecyclerView feed = main.findViewById(R.id.recycler_view_news_feed);
        List<String> titles = new ArrayList<>();
        // Binds each article item to a fresh holder instead of reading laid-out children, so rows
        // off screen count too. Items of other view types are skipped.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            int type = feed.getAdapter().getItemViewType(i);
            RecyclerView.ViewHolder holder = feed.getAdapter().createViewHolder(feed, type);
            if (holder instanceof NewsFeedRecyclerViewAdapter.ArticleViewHolder) {
                feed.getAdapter().bindViewHolder(holder, i);
                titles.add(((NewsFeedRecyclerViewAdapter.ArticleViewHolder) holder).headlinesTextView.getText().toString());
            }
        }
        return titles;
    }
}
