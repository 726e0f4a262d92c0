/*
 * Robolectric tests drive the home screen's scores tab against a local backend that each test
 * starts fresh, and check what the game cards show after date picks, league and conference spinner
 * changes, refreshes, live score pushes and a dropped connection. The test subscribes itself on
 * the bus, so each ScoresEvent raises a result counter. The waiting helpers poll that counter
 * while idling the main looper in 50 ms steps, then read the visible card texts by walking the
 * recycler's view tree. Every test calls openScores first, because it sets the activity controller
 * that the other helpers read.
 */
package com.talvira.ui.scores;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.bus.BusProvider;
import com.talvira.bus.events.scores.ScoresEvent;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.fragments.home.ScoresFragment;

import io.socket.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.talvira.TestSupport.destroy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoresTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new backend per test, whose JSON state the tests also edit directly to change what the
     * next request returns.
     */
    private BackendServer backend;
    /**
     * Set by openScores and read by every helper, so no helper works before a test has opened the
     * screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * When true, each list result clears the active network info, so a test can cut the connection
     * at the moment results arrive.
     */
    private boolean dropConnectionOnResult;
    /**
     * Counts ScoresEvents since the test began and is never reset, so each wait compares it with
     * the current value plus the results still expected.
     */
    private int results;

    /**
     * Otto calls this for each ScoresEvent. Clearing the shadow ConnectivityManager's active
     * network here means the screen's own handler for the same event already sees no network.
     */
    @Subscribe public void onScores(ScoresEvent event) {
        results++;
        if (dropConnectionOnResult) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    @Before public void startBackend() throws Exception {
        // The backend comes from TestSupport, and its state holds the games the screen lists.
        backend = TestSupport.startBackend();
        // The list's filter pass changes the adapter's games off the main thread; run in line, it
        // can't race a layout pass of the test's looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registered before the screen, so the bus hands it each list result first.
        BusProvider.getBus().register(this);
    }

    @After public void stopBackend() {
        // The activity goes first, while the bus and the backend it may still use are up.
        destroy(main);
        BusProvider.getBus().unregister(this);
        backend.stop();
    }

    /** Opens the home screen with the stored league and taps the SCORES tab. */
    private MainActivity openScores(String league) {
        // The league is stored before the activity is built, so the screen starts on it.
        SessionSettings.setUserChosenLeague(app, league);
        // setup runs the activity through create, start and resume, so the tab can be clicked at
        // once.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_layout_main_activity)).getTabAt(2).view.performClick();
        // The refresh on resume and the spinner's league.
        awaitResults(2);
        return main.get();
    }

    /** Main menu, calendar: picks the day in the date dialog. */
    private void pickDate(int year, int month, int day) {
        // The target is taken before the menu click, so a result that arrives while the dialog is
        // handled still counts toward it.
        int expected = results + 1;
        shadowOf(main.get()).clickMenuItem(R.id.action_calendar);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so pickDate(2026, 12, 14) sets month 11 of 2026, day
        // 14.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitResults(expected);
    }

    /** Waits for the list results the screen asked for, then lets it show them. */
    private void awaitResults(int count) {
        // Waits up to 5000 ms for the counter to reach the target. The never-true 300 ms wait that
        // follows only idles, so that work the screen posts after the event can run and update the
        // list.
        await(() -> results >= count, 5000);
        await(() -> false, 300);
    }

    private static void await(BooleanSupplier done, long millis) {
        // Each pass advances the main looper's fake clock by 50 ms and then sleeps 50 ms of real
        // time, so backend threads can progress. A 5000 ms limit gives at most 100 passes. On
        // timeout it returns silently, and the caller's assertion reports the failure.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a lost flag.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts the game cards show, each followed by '|'. */
    private String shown() {
        // For one card this gives, for example, "Chicago|17|Green Bay|20|". The tests pass it as
        // the assertion message, so a failure prints what was on screen.
        StringBuilder texts = new StringBuilder();
        collect(main.get().findViewById(R.id.scores_games_recyler_view), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown skips hidden views and views under hidden parents. The walk is depth-first in
        // child order, so texts follow the layout order.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The tests treat a non-null action view on the refresh item as the progress shown in the
     * action bar.
     */
    private View refreshProgress() {
        Toolbar toolbar = main.get().findViewById(R.id.toolbar_activity_main);
        return toolbar.getMenu().findItem(R.id.action_refresh).getActionView();
    }

    private int scorePoints(String league, String sdid, String form) throws Exception {
        // POSTs a form to the backend's per-game score path. For example, "team=home&points=3" on
        // game 8005 raises Milwaukee from 78 to 81 in the live test.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + BackendServer.SCORES_PREFIX
                + "/" + league + "/game/" + sdid + "/score").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the backend's reply.
        return post.getResponseCode();
    }

    /**
     * Reads the ScoresFragment's private webSocket field by reflection. It returns null while no
     * such fragment is attached.
     */
    private Socket liveSocket() {
        try {
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ScoresFragment) {
                    Field socket = ScoresFragment.class.getDeclaredField("webSocket");
                    socket.setAccessible(true);
                    return (Socket) socket.get(fragment);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test public void aPickedDayShowsTheLeaguesGamesAndADayWithoutGamesItsEmptyState() {
        MainActivity activity = openScores("nfl");

        pickDate(2026, 12, 14);
        // Game cards for the 14th list Chicago at 17 and Green Bay at 20, and exclude Seattle's
        // game.
        assertTrue(shown(), shown().contains("Chicago|17|Green Bay|20|"));
        assertFalse(shown(), shown().contains("Seattle"));

        pickDate(2026, 12, 21);
        // A day with no games leaves no card texts, and the empty-state view is visible instead.
        assertEquals("", shown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_game_list).getVisibility());
    }

    @Test public void aLeagueChangeShowsThatLeaguesGamesAndIsKept() {
        MainActivity activity = openScores("nfl");
        pickDate(2026, 12, 16);
        assertTrue(shown(), shown().contains("Seattle"));

        Spinner leagues = activity.findViewById(R.id.spinner_leagues);
        // Position 1 is NBA, as the assertion below confirms. The change makes one new list
        // request, which is awaited next.
        leagues.setSelection(1);
        awaitResults(results + 1);

        assertEquals("NBA", leagues.getSelectedItem());
        // A league change asks from the day before the picked one: the 15th's final shows too.
        assertTrue(shown(), shown().contains("New York|104|Boston|112|") && shown().contains("Milwaukee"));
        assertFalse(shown(), shown().contains("Seattle"));
        assertEquals("nba", SessionSettings.getUserChosenLeague(app));
        // A league change resets the conference filter to All.
        assertEquals("All", ((Spinner) activity.findViewById(R.id.spinner_divisions)).getSelectedItem().toString());
    }

    @Test public void aConferenceFilterHidesTheOtherGames() {
        MainActivity activity = openScores("nba");
        pickDate(2026, 12, 16);
        assertTrue(shown(), shown().contains("Milwaukee") && shown().contains("Los Angeles"));
        // One player leads points and rebounds: both rows name him.
        await(() -> shown().contains("#34 Giannis"), 5000);
        assertTrue(shown(), shown().contains("#34 Giannis Antetokounmpo, MIL|29|11|5|#34 Giannis Antetokounmpo, MIL|29|11|5|"));

        Spinner divisions = activity.findViewById(R.id.spinner_divisions);
        // Three entries: All, then the two conferences. Position 2 is Western.
        assertEquals(3, divisions.getCount());
        assertEquals("All", divisions.getItemAtPosition(0).toString());
        divisions.setSelection(2);
        // A filter change is not awaited on the result counter; the test only idles 300 ms for the
        // list to redraw.
        await(() -> false, 300);

        assertEquals("Western", divisions.getSelectedItem().toString());
        assertTrue(shown(), shown().contains("Denver") && shown().contains("Los Angeles"));
        assertFalse(shown(), shown().contains("Milwaukee"));
    }

    @Test public void myTeamsAsksForEveryLeagueAndShowsTheUsersTeamsOnAPickedDay() {
        // The stored profile follows teams 1021 and 2006, and it is saved before the screen opens
        // so My Teams can use it.
        SessionSettings.saveUserProfile(app, new Gson().fromJson("{\"user\":{\"id\":101,\"firstname\":\"Mara\","
                + "\"api_token\":\"45df1a18d559a3dfe3c1a8672dfe784e6fb140e0\",\"teams\":[{\"id\":\"1021\"},{\"id\":\"2006\"}]}}",
                UserProfile.class));
        MainActivity activity = openScores("my teams");
        assertEquals("My Teams", ((Spinner) activity.findViewById(R.id.spinner_leagues)).getSelectedItem());
        // The My Teams choice hides the conference filter.
        assertEquals(View.GONE, activity.findViewById(R.id.spinner_divisions).getVisibility());

        pickDate(2026, 12, 14);

        // Chicago's football and basketball games, no other team's.
        assertTrue(shown(), shown().contains("Green Bay") && shown().contains("Milwaukee"));
        assertFalse(shown(), shown().contains("Boston"));
    }

    @Test public void refreshShowsTheBackendsScoresWithProgressInTheActionBarAndKeepsTheListOnFailure() {
        openScores("nba");
        pickDate(2026, 12, 15);
        assertTrue(shown(), shown().contains("Milwaukee|78|"));
        // Game 8005's home points are edited in the backend's state, so the next refresh returns
        // 90 instead of 78.
        for (JsonElement game : backend.state().getAsJsonArray("games")) {
            if ("8005".equals(game.getAsJsonObject().get("sdid").getAsString())) {
                game.getAsJsonObject().addProperty("home_points", "90");
            }
        }

        shadowOf(main.get()).clickMenuItem(R.id.action_refresh);
        // Checked straight after the click, before the result arrives, while the progress should
        // still show.
        assertNotNull(refreshProgress());
        awaitResults(results + 1);
        assertTrue(shown(), shown().contains("Milwaukee|90|"));
        assertNull(refreshProgress());

        // With the games array removed, the next refresh gets no games. The list keeps the earlier
        // 90, and the progress still ends.
        backend.state().remove("games");
        shadowOf(main.get()).clickMenuItem(R.id.action_refresh);
        awaitResults(results + 1);
        assertTrue(shown(), shown().contains("Milwaukee|90|"));
        assertNull(refreshProgress());
    }

    @Test public void aPointScoredInTheBackendReachesTheOpenListUntilItPauses() throws Exception {
        openScores("nba");
        pickDate(2026, 12, 16);
        assertTrue(shown(), shown().contains("Milwaukee|78|"));
        // Waits until the fragment's socket is connected, so the score push below is not sent
        // before the screen listens.
        await(() -> liveSocket() != null && liveSocket().connected(), 5000);

        assertEquals(200, scorePoints("nba", "8005", "team=home&points=3"));
        await(() -> shown().contains("Milwaukee|81|"), 5000);
        assertTrue(shown(), shown().contains("Chicago|71|Milwaukee|81|"));

        // After the pause, Chicago's 2 points are scored in the backend. The list must still read
        // 71 after 1500 ms.
        main.pause();
        assertEquals(200, scorePoints("nba", "8005", "team=away&points=2"));
        await(() -> false, 1500);
        assertTrue(shown(), shown().contains("Chicago|71|Milwaukee|81|"));
        // The controller is destroyed here and cleared, since this test has already driven the
        // activity's lifecycle itself.
        main.stop().destroy();
        main = null;
    }

    @Test public void gamesArrivingAsTheConnectionDropsStillShowAndEndTheLoading() {
        openScores("nfl");
        pickDate(2026, 12, 14);
        assertTrue(shown(), shown().contains("Green Bay"));

        // Set only after the first pick, so only the second pick's result cuts the network.
        dropConnectionOnResult = true;
        pickDate(2026, 12, 17);

        assertTrue(shown(), shown().contains("Seattle"));
        assertFalse(shown(), shown().contains("Green Bay"));
        // The loading ends even though the connection dropped as the games arrived.
        assertNull(refreshProgress());
    }
}
