/*
 * Robolectric tests of the home screen's navigation drawer, toolbar menu, low-memory handling and
 * unread badge, each against a backend started before the test and stopped after it. A test signs
 * in or marks a guest, reaches MainActivity through openHome (the splash first), then reads views
 * or binds drawer rows through the adapter to compare their text. Screens the activity starts are
 * read back one at a time from Robolectric's queue of started intents. Backend effects are checked
 * in its JSON state or through its notifications endpoint.
 */
package com.talvira.ui.home;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.ChooseConferencesActivity;
import com.talvira.ui.activities.onboarding.ChooseTeamsActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.settings.SettingsActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.idle;
import static com.talvira.ui.home.NewsFeedTest.openHome;
import static com.talvira.ui.home.NewsFeedTest.record;
import static com.talvira.ui.home.NewsFeedTest.signIn;
import static com.talvira.ui.home.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced before every test and stopped after it, so no backend state carries from one test
     * to the next.
     */
    private BackendServer backend;
    /**
     * Set by each test, and replaced when a test reopens the home; teardown destroys whichever
     * instance is current.
     */
    private ActivityController<MainActivity> main;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        // The activity is destroyed before the backend stops, so requests it still makes have a
        // server to reach.
        destroy(main);
        backend.stop();
    }

    /** The drawer's rows as they show: a title each, a child's indented. */
    private List<String> drawerRows() {
        // Each position gets a fresh holder bound off-screen, so rows not yet laid out are read
        // too.
        RecyclerView list = main.get().findViewById(R.id.recycler_view_drawer);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView parent = holder.itemView.findViewById(R.id.text_view_title_nav_drawer_item);
            TextView child = holder.itemView.findViewById(R.id.text_view_title_nav_drawer_sub_item);
            // A row with a title view is a top-level entry; otherwise it is a child, prefixed with
            // two spaces, so "  NBA" and "NBA" name different rows.
            rows.add(parent != null ? parent.getText().toString() : "  " + child.getText());
        }
        return rows;
    }

    /** Taps a drawer row and answers the screen that it started. */
    private Intent tapDrawerRow(String row) {
        RecyclerView list = main.get().findViewById(R.id.recycler_view_drawer);
        int position = drawerRows().indexOf(row);
        assertTrue(row, position >= 0);
        // The bound copy from drawerRows is never attached, so the real row is scrolled into view
        // and laid out before it is clicked.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        // Null when the tap started nothing, as with rows that only show a dialog.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private DrawerLayout drawer() {
        return main.get().findViewById(R.id.drawer_layout_nav_drawer_activity);
    }

    @Test public void theDrawerOpensOnTheFirstLaunchWithTheUsersTeamsAndAllLeagues() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        idle(500);
        // A first launch opens the drawer on its own; the reopened home at the end must leave it
        // closed.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals("Mara Quillen", ((TextView) main.get().findViewById(R.id.text_view_full_name_nav_drawer)).getText());
        assertEquals("@mara_q", ((TextView) main.get().findViewById(R.id.text_view_username_nav_drawer)).getText());
        // Followed teams are listed under My Teams, and every league is listed under All Teams.
        assertEquals(Arrays.asList("Home", "My Teams", "  Chicago Bears", "  New York Knicks", "All Teams", "  NFL",
                "  NBA", "  MLB", "  NHL", "  NCAA", "Find people to follow", "Tell a friend", "Settings", "Feedback"),
                drawerRows());

        Intent team = tapDrawerRow("  New York Knicks");
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        // The team id travels as a string, "2003", not as a number.
        assertEquals("2003", team.getStringExtra("team_id"));
        // NCAA leads to choosing conferences, flagged as started from the drawer, while the other
        // leagues lead to choosing teams under the league's name.
        Intent conferences = tapDrawerRow("  NCAA");
        assertEquals(ChooseConferencesActivity.class.getName(), conferences.getComponent().getClassName());
        assertTrue(conferences.getBooleanExtra("is_started_from_nav_drawer", false));
        Intent teams = tapDrawerRow("  NBA");
        assertEquals(ChooseTeamsActivity.class.getName(), teams.getComponent().getClassName());
        assertEquals("NBA", teams.getStringExtra("team_parent_name"));
        assertEquals(FindUsersActivity.class.getName(), tapDrawerRow("Find people to follow").getComponent().getClassName());

        // The profile header opens the signed-in user's own profile, with id "101".
        main.get().findViewById(R.id.header_layout_nav_drawer).performClick();
        Intent profile = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("userId"));

        // Recreating the activity shows whether the first launch's drawer opening is repeated.
        main.pause().stop().destroy();
        main = openHome();
        idle(500);
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test public void aGuestsDrawerOffersSignUpSharingSettingsAndFeedback() throws Exception {
        SessionSettings.setSkippedLogin(app, true);
        main = openHome();
        idle(500);
        // A guest follows no teams, so the My Teams group is left out.
        assertFalse(drawerRows().contains("My Teams"));

        // For a guest, Find people starts nothing and shows the not-logged-in dialog instead.
        assertNull(tapDrawerRow("Find people to follow"));
        assertEquals(app.getString(R.string.not_logged_in), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        Intent share = tapDrawerRow("Tell a friend");
        // Sharing goes through a chooser that wraps a send intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals(SettingsActivity.class.getName(), tapDrawerRow("Settings").getComponent().getClassName());
        assertNull(tapDrawerRow("Feedback"));
        assertEquals(app.getString(R.string.feedback_alert_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // A guest's header leads to sign-up, not to a profile.
        main.get().findViewById(R.id.header_layout_nav_drawer).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void eachTabShowsItsMenuAndLowMemoryEmptiesTheCache() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        ViewPager tabs = main.get().viewPager;
        Toolbar toolbar = main.get().findViewById(R.id.toolbar_activity_main);
        int[] items = {R.id.action_calendar, R.id.action_refresh, R.id.action_find_people};
        // Rows are indexed by tab number, not by loop order: tab 0 shows only find-people, tab 1
        // shows none, and tab 2 shows calendar and refresh.
        boolean[][] visible = {{false, false, true}, {false, false, false}, {true, true, false}};
        // Each switch to a new tab makes the menu recompute its visibility before the items are
        // read.
        for (int tab : new int[] {1, 2, 0}) {
            tabs.setCurrentItem(tab);
            idle(100);
            for (int i = 0; i < items.length; i++) {
                assertEquals("tab " + tab + " item " + i, visible[tab][i], toolbar.getMenu().findItem(items[i]).isVisible());
            }
        }
        shadowOf(main.get()).clickMenuItem(R.id.action_find_people);
        assertEquals(FindUsersActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        MemoryCache.getInstance().put("probe", "kept");
        // A UI-hidden trim leaves the cache alone; only the running-low level at 180 empties it.
        main.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals("kept", MemoryCache.getInstance().get("probe"));
        main.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertNull(MemoryCache.getInstance().get("probe"));
    }

    @Test public void theUnreadBadgeShowsOnExploreAndOpeningExploreMarksAllRead() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        TextView badge = main.get().findViewById(R.id.notification_tab_icon);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        main.get().viewPager.setCurrentItem(0);
        idle(600);
        assertEquals(View.GONE, badge.getVisibility());
        // record returns the live object in the backend state, so the wait below sees changes the
        // server makes after the request.
        JsonObject user = record(backend.state().getAsJsonArray("users"), 101);
        waitFor(() -> user.has("read_notifications"));
        // Once the notifications are marked read, the server lists none as unread and at least one
        // as read.
        assertEquals(0, notifications(user).getAsJsonArray("unread").size());
        assertTrue(notifications(user).getAsJsonArray("read").size() > 0);
    }

    /** The user's notifications as the backend lists them. */
    private JsonObject notifications(JsonObject user) throws Exception {
        // The query always names user 101, paired with the given record's token.
        URL url = new URL(backend.baseUrl() + BackendServer.DJANGO_PREFIX + "/notifications?user_id=101&api_token="
                + user.get("api_token").getAsString());
        // The stream is closed by try-with-resources, and the body is decoded as UTF-8 before it
        // is parsed.
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
