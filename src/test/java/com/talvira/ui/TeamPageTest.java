/*
 * Robolectric tests that drive the team page screen against a local backend started fresh for each
 * test. Each test first writes a signed-in profile built from the backend's own JSON state, or
 * marks the session as a guest. It then opens activities through open, which records every
 * controller so that @After can destroy them before the backend stops. Checks cover the toolbar
 * title, the article list, the follow and unfollow menu items, and the team lists held by the
 * backend and the session. Results that depend on backend replies are awaited with waitUntil
 * rather than read at once.
 */
package com.talvira.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.models.onboarding.Team;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.ChooseTeamsActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.talvira.TestSupport.click;
import static com.talvira.TestSupport.destroyAll;
import static com.talvira.TestSupport.find;
import static com.talvira.TestSupport.saveProfile;
import static com.talvira.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamPageTest {

    /**
     * Serves the app's requests; its state() JSON is also what the tests read back, or change, to
     * check what the server now holds.
     */
    private BackendServer backend;
    /**
     * Every activity opened through open is added here, so that stopBackend can destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before public void startBackend() throws Exception {
        // Empties the in-memory cache first, so nothing cached by an earlier test is served to
        // this one.
        MemoryCache.getInstance().clear();
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        // Activities are destroyed before the backend stops, while the screens can still reach it.
        destroyAll(controllers);
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // Fails at once if a started intent targets another screen than the one the test expects,
        // instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Runs the main-looper work the screen posted during setup, up to 100 ms of looper time,
        // before the test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /** The user of data.json signed in, the profile's teams as the server would send them. */
    private JsonObject signIn(int userId) {
        // The deep copy lets the follower lists be dropped and the teams rewritten without
        // touching the backend's own user.
        JsonObject user = user(userId).deepCopy();
        user.remove("followers");
        user.remove("followees");
        JsonArray teams = new JsonArray();
        // Replaces each team id with the matching full team object; for example, an id of 1023
        // becomes that team's JSON with "id" set to the string "1023".
        for (JsonElement id : user.getAsJsonArray("teams")) {
            for (JsonElement team : backend.state().getAsJsonArray("teams")) {
                if (team.getAsJsonObject().get("id").equals(id)) {
                    JsonObject t = team.getAsJsonObject().deepCopy();
                    // The saved profile holds team ids as strings, which is the form
                    // sessionHasTeam checks, as in "1021".
                    t.addProperty("id", id.getAsString());
                    teams.add(t);
                }
            }
        }
        user.add("teams", teams);
        saveProfile(user);
        // Returns the backend's live user, not the copy, so tests see the server's changes to its
        // teams and can alter it, as with api_token.
        return user(userId);
    }

    private JsonObject user(int userId) {
        // A linear search over the backend's users; an unknown id fails the test with that id in
        // the message.
        for (JsonElement user : backend.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() == userId) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + userId);
    }

    private boolean follows(JsonObject user, int teamId) {
        // Reads the list while holding the lock on the backend's state object, so the read cannot
        // interleave with other code that synchronizes on it.
        synchronized (backend.state()) {
            // The probe is a numeric JsonPrimitive, so it matches the numeric ids the backend
            // stores, such as 1021.
            return user.getAsJsonArray("teams").contains(new JsonPrimitive(teamId));
        }
    }

    private static boolean sessionHasTeam(String teamId) {
        // A Team carrying only the id is what the session check is given here.
        Team team = new Team();
        team.setId(teamId);
        return SessionSettings.hasTeam(RuntimeEnvironment.getApplication(), team);
    }

    private static void clickDrawer(Activity activity, String parent, String child) throws InterruptedException {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout_nav_drawer_activity)).openDrawer(GravityCompat.START, false);
        View drawer = activity.findViewById(R.id.recycler_view_drawer);
        waitUntil(() -> find(drawer, parent) != null);
        // The home screen opens with every group expanded; elsewhere the group is tapped open.
        for (int i = 0; i < 10 && find(drawer, child) == null; i++) {
            // The sleep gives background work real time, and idleFor runs whatever it posted to
            // the main looper; 10 rounds allow about half a second.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The parent is tapped only when the child is still missing, so a group that is already
        // open is not toggled.
        if (find(drawer, child) == null) {
            click(drawer, parent);
        }
        click(drawer, child);
    }

    private static String title(TeamPageActivity page) {
        return ((Toolbar) page.findViewById(R.id.toolbar_activity_team_page)).getTitle().toString();
    }

    private static boolean menuShows(TeamPageActivity page, int itemId) {
        // Follow and unfollow are told apart by the item's visibility, not by whether it is in the
        // menu.
        return ((Toolbar) page.findViewById(R.id.toolbar_activity_team_page)).getMenu().findItem(itemId).isVisible();
    }

    private static void clickMenu(TeamPageActivity page, int itemId) {
        // A click on a hidden item fails here, instead of running an action the user could not
        // reach.
        assertTrue(menuShows(page, itemId));
        ((Toolbar) page.findViewById(R.id.toolbar_activity_team_page)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the page's articles and gives their count; the first row's headline is checked. */
    private static int articles(TeamPageActivity page, String firstHeadline) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.recycler_view_team_page);
        // Waits for both counts, because the adapter can hold items before layout has created any
        // row view, and row 0 is read next.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(firstHeadline, ((TextView) list.getChildAt(0).findViewById(R.id.text_view_headlines)).getText().toString());
        return list.getAdapter().getItemCount();
    }

    private static Intent teamPage(String teamId) {
        // The team page reads the team from the "team_id" extra, passed as a string.
        return new Intent(RuntimeEnvironment.getApplication(), TeamPageActivity.class).putExtra("team_id", teamId);
    }

    @Test public void userBrowsesAllTeamsOpensATeamFollowsAndUnfollowsIt() throws Exception {
        // User 102 is signed in and kept as the live backend object, so follows reads the server's
        // current teams for that user.
        JsonObject teo = signIn(102);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Goes from the home drawer to the NFL team list and then to the Chicago Bears page; each
        // screen is built from the intent that the previous screen started.
        clickDrawer(main, "All Teams", "NFL");
        ChooseTeamsActivity nfl = open(ChooseTeamsActivity.class, shadowOf(main).getNextStartedActivity());
        click(nfl.findViewById(R.id.expandable_list_view_choose_teams), "Chicago Bears");
        TeamPageActivity bears = open(TeamPageActivity.class, shadowOf(nfl).getNextStartedActivity());

        assertEquals("Chicago Bears", title(bears));
        assertEquals(2, articles(bears, "Bears look to regroup after narrow loss in Green Bay"));
        assertFalse(menuShows(bears, R.id.menu_item_team_unfollow));

        clickMenu(bears, R.id.menu_item_team_follow);
        // The follow must reach both the backend user and the local session before the drawer is
        // checked.
        waitUntil(() -> follows(teo, 1021) && sessionHasTeam("1021"));
        clickDrawer(bears, "My Teams", "Chicago Bears");
        // The "My Teams" entry for the newly followed team starts another team page that carries
        // its id and the drawer flag.
        Intent myTeam = shadowOf(bears).getNextStartedActivity();
        assertEquals("1021", myTeam.getStringExtra("team_id"));
        assertTrue(myTeam.getBooleanExtra("is_opened_directly_from_nav_drawer", false));

        clickMenu(bears, R.id.menu_item_team_unfollow);
        waitUntil(() -> !follows(teo, 1021) && !sessionHasTeam("1021"));
        // Unfollowing takes away only that one team; team 1023 from the original profile stays.
        assertTrue(follows(teo, 1023));
    }

    @Test public void leagueAndTopHeadlinePagesListTheirArticlesNewestFirstWithoutFollowing() throws Exception {
        signIn(101);
        // Ids 207 and 211 open pages titled "NBA" and "Top headlines"; neither page shows a follow
        // or an unfollow item.
        TeamPageActivity nba = open(TeamPageActivity.class, teamPage("207"));
        assertEquals("NBA", title(nba));
        assertEquals(4, articles(nba, "Lakers host Nuggets in late game"));
        assertFalse(menuShows(nba, R.id.menu_item_team_follow) || menuShows(nba, R.id.menu_item_team_unfollow));

        TeamPageActivity top = open(TeamPageActivity.class, teamPage("211"));
        assertEquals("Top headlines", title(top));
        // The top headlines page lists every article in the backend state, and its newest article
        // comes first.
        assertEquals(backend.state().getAsJsonArray("articles").size(), articles(top, "Lakers host Nuggets in late game"));
    }

    @Test public void guestsFollowAsksToSignUp() throws Exception {
        // A guest is only marked as having skipped login; no profile is saved.
        SessionSettings.setSkippedLogin(RuntimeEnvironment.getApplication(), true);
        TeamPageActivity page = open(TeamPageActivity.class, teamPage("1021"));
        clickMenu(page, R.id.menu_item_team_follow);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.team_page_follow_msg_user_not_logged_in), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted, so that the sign-up screen has been started
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aFollowTheServerRefusesIsTakenBackFromTheProfile() throws Exception {
        JsonObject mara = signIn(101);
        // Changes only the backend's token after the profile was saved, so the token the app sends
        // no longer matches and the server refuses the follow.
        mara.addProperty("api_token", "revoked");
        TeamPageActivity packers = open(TeamPageActivity.class, teamPage("1023"));
        clickMenu(packers, R.id.menu_item_team_follow);
        // The first wait sees the team added to the session as soon as the user taps follow; the
        // second sees it taken back after the refusal.
        waitUntil(() -> sessionHasTeam("1023"));

        waitUntil(() -> !sessionHasTeam("1023"));
        assertFalse(follows(mara, 1023));
    }

    @Test public void aReadArticleOnATeamPageIsSharedWithItsLink() throws Exception {
        // Article 2000006 is marked read before the page opens, so the first Knicks row is shown
        // as read when it is shared.
        SessionSettings.markArticleRead(RuntimeEnvironment.getApplication(), 2000006);
        TeamPageActivity knicks = open(TeamPageActivity.class, teamPage("2003"));
        articles(knicks, "Knicks drop second straight on the road");
        ((RecyclerView) knicks.findViewById(R.id.recycler_view_team_page)).getChildAt(0).findViewById(R.id.image_view_share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogFragment picker = (DialogFragment) knicks.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        // Picks the fifth entry of the share picker; the started intent wraps the send intent in
        // EXTRA_INTENT, and its text must end with the article link.
        shadowOf((AlertDialog) picker.getDialog()).clickOnItem(4);
        Intent send = shadowOf(knicks).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.fanhub.example/news/nba/knicks-drop-second-straight"));
    }

    @Test public void aDeepLinkOpensItsTeamAndAnUnknownTeamShowsTheError() throws Exception {
        TeamPageActivity knicks = open(TeamPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fanhub://teams/2003/")).setClass(RuntimeEnvironment.getApplication(), TeamPageActivity.class));
        assertEquals("New York Knicks", title(knicks));
        assertEquals(2, articles(knicks, "Knicks drop second straight on the road"));

        TeamPageActivity unknown = open(TeamPageActivity.class, teamPage("999"));
        // An unknown team id shows the loading error text anywhere in the window and leaves the
        // list with zero items.
        waitUntil(() -> find(unknown.getWindow().getDecorView(), unknown.getString(R.string.error_loading_team_articles)) != null);
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recycler_view_team_page)).getAdapter().getItemCount());
    }
}
