/*
 * Checks the notifications screen against a local backend: how follow and read notifications are
 * grouped into rows, what opening a row or one of its children starts, and which notification ids
 * the backend then records as read. Tests set up backend state either through its HTTP endpoints
 * or by editing its shared JSON state under its lock. They then sign a user in, open the screen,
 * and poll until it has rows or its progress bar is hidden. Rows are read by forcing the list to
 * measure, lay out and draw, since titles are set only when drawn. One test runs the grouper
 * directly on parsed JSON with no screen.
 */
package com.talvira.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.di.modules.NetworkModule;
import com.talvira.models.explore.UserNotification;
import com.talvira.models.explore.UserNotifications;
import com.talvira.models.explore.UserReadHolder;
import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.views.EllipsizingTextView;
import com.talvira.util.NotificationGrouper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.signInWithEmail;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app notifications against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Title of the row produced for the signed-in user when another user reads an article.
     */
    private static final String READ = "Teo Brandvik read Bears look to regroup after narrow loss in Green Bay";

    private BackendServer backend;
    /**
     * Set by open and destroyed after each test.
     */
    private ActivityController<NotificationsActivity> screen;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        destroy(screen);
        backend.stop();
    }

    @Test public void followsAndReadsAreGroupedAndOpeningOneMarksItReadAndOpensItsTarget() throws Exception {
        // User 102 reads an article before user 101 signs in, so 101's list includes that read.
        post("/articles/news/2000002/read", "102", "");
        signIn("101");
        NotificationsActivity activity = open();
        List<String> titles = titles();
        assertEquals(9, titles.size());
        assertTrue(titles.contains("Teo Brandvik followed you"));
        assertTrue(titles.contains(READ));
        assertTrue(titles.contains("Priya Tamsett followed 2 people"));

        zone(titles.indexOf(READ)).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2000002", article.getStringExtra("article_id"));
        // Polls 101's read list on the backend until the id of the opened notification appears.
        waitFor(() -> read("101").contains("1000010202000002"));

        int people = titles.indexOf("Priya Tamsett followed 2 people");
        // Tapping a group starts nothing; it marks every child read and expands the child list.
        zone(people).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> read("101").contains("3000010500000102") && read("101").contains("3000010500000103"));
        RecyclerView children = row(people).findViewById(R.id.recycler_notification_child);
        assertEquals(View.VISIBLE, children.getVisibility());
        children.getChildAt(1).performClick();
        assertEquals("103", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));
        row(people).findViewById(R.id.explore_notification_user_pic).performClick();
        assertEquals("105", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        // Backend state is shared with its serving thread, so edits lock on it; this marks one
        // more notification read directly.
        synchronized (backend.state()) {
            user("101").getAsJsonArray("read_notifications").add("2000010500005001");
        }
        screen.pause().stop().destroy();
        open();
        titles = titles();
        // Reopening shows ten rows: one earlier group now splits in two, since a row holds only
        // notifications with the same read state, which gives both a single-team title and a
        // three-team title.
        assertEquals(10, titles.size());
        assertTrue(titles.contains("Priya Tamsett followed Alabama Crimson Tide") && titles.contains("Priya Tamsett followed 3 teams"));
        // The two rows opened earlier now lead the list, and row 0 hides the green icon while row
        // 3 shows it.
        assertEquals(READ, titles.get(0));
        assertEquals("Priya Tamsett followed 2 people", titles.get(1));
        assertEquals(View.GONE, row(0).findViewById(R.id.notification_green_icon).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.notification_green_icon).getVisibility());
    }

    @Test public void eachKindOpensItsTargetAndASecondTapFoldsAGroup() throws Exception {
        signIn("101");
        NotificationsActivity activity = open();
        List<String> titles = titles();
        zone(titles.indexOf("Teo Brandvik followed you")).performClick();
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));
        zone(titles.indexOf("Lena Orsk followed Devin Halloway")).performClick();
        assertEquals("103", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        int teams = titles.indexOf("Teo Brandvik followed 3 teams");
        // The first tap on the group expands it, its third child opens that team's page with the
        // id as a string extra, and a second tap on the same zone folds the list again.
        zone(teams).performClick();
        ((RecyclerView) row(teams).findViewById(R.id.recycler_notification_child)).getChildAt(2).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("4027", team.getStringExtra("team_id"));
        zone(teams).performClick();
        assertEquals(View.GONE, row(teams).findViewById(R.id.recycler_notification_child).getVisibility());
        // The read list is compared as JSON text, so five ids mean four commas and five parts
        // after splitting.
        waitFor(() -> read("101").split(",").length == 5);
    }

    @Test public void aUserWhoFollowsNobodySeesWhoFollowedThemThoughTheirLastNameIsEmpty() throws Exception {
        // User 102 gets an empty last name and then follows 106 through the endpoint.
        synchronized (backend.state()) {
            user("102").addProperty("lastname", "");
        }
        post("/users/106/follow", "102", "");
        signIn("106");
        open();
        // The only row for 106 is that follow, and its title has no trailing space after the first
        // name.
        assertEquals(Arrays.asList("Teo followed you"), titles());
    }

    @Test public void aFailedLoadHidesTheProgressAndShowsNoRows() throws Exception {
        signIn("106");
        // Replacing the stored token makes the screen's load fail.
        user("106").addProperty("api_token", "revoked");
        open();
        // open's poll ends on the hidden progress bar, since no row ever arrives.
        assertEquals(View.GONE, screen.get().findViewById(R.id.progress_bar_notifications).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    /** Grouping: one row per type, user and read state; follows of the user and details that fail to parse never group. */
    @Test public void notificationsGroupByTypeUserAndReadStateOnly() {
        // A notification whose detail lacks the type, image, target and link fields.
        JsonObject broken = new JsonObject();
        broken.addProperty("id", "6");
        broken.addProperty("type", "followTeam");
        broken.addProperty("json", "{\"displayName\": \"Ann\"}");
        String json = "{\"unread\":[" + item(1, "followTeam", "Ann") + "," + item(2, "followTeam", "Ann") + ","
                + item(3, "followTeam", "Bo") + "," + item(4, "followUserDirect", "Ann") + "," + item(5, "followUserDirect", "Ann")
                + "," + broken + "],\"read\":[" + item(7, "followTeam", "Ann") + "]}";
        UserNotifications notifications = new NetworkModule().provideGson().fromJson(json, UserNotifications.class);
        List<UserReadHolder> rows = new ArrayList<>();
        // The read item is passed first, so it forms row 0; each call adds its return value to
        // count.
        int count = 0;
        for (UserNotification notification : notifications.getRead()) {
            count += NotificationGrouper.groupNotification(notification, true, rows);
        }
        for (UserNotification notification : notifications.getUnread()) {
            count += NotificationGrouper.groupNotification(notification, false, rows);
        }
        // Seven notifications give five rows: item 7 alone, unread items 1 and 2 merged into one
        // two-team row, item 3 apart because its user differs, row 3 a follow of the user, and a
        // last row holding a single notification.
        assertEquals(5, count);
        assertEquals(5, rows.size());
        assertEquals("<b>Ann</b> followed Team 7", rows.get(0).getNotificationHtmlTitle());
        assertEquals("<b>Ann</b> followed 2 teams", rows.get(1).getNotificationHtmlTitle());
        assertEquals("<b>Bo</b> followed Team 3", rows.get(2).getNotificationHtmlTitle());
        assertEquals("<b>Ann</b> followed you", rows.get(3).getNotificationHtmlTitle());
        assertEquals(1, rows.get(4).notifications.size());
    }

    /**
     * Builds one notification whose json field is the detail object serialized to a string, with
     * the target set to Team followed by the id.
     */
    private static String item(int id, String type, String name) {
        JsonObject detail = new JsonObject();
        detail.addProperty("notificationType", type);
        detail.addProperty("displayName", name);
        detail.addProperty("displayImage", "");
        detail.addProperty("target", "Team " + id);
        detail.addProperty("landingUrl", "");
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(id));
        item.addProperty("type", type);
        item.addProperty("json", detail.toString());
        return item.toString();
    }

    /** Stores the profile the backend answers to the user's e-mail login, as a login does. */
    private void signIn(String id) throws Exception {
        signInWithEmail(backend, id);
    }

    private String post(String path, String userId, String body) throws Exception {
        // Appends the user's id and the api_token currently stored for that user, so an edited
        // token is what gets sent.
        return send("POST", path + "?user_id=" + userId + "&api_token=" + user(userId).get("api_token").getAsString(), body);
    }

    private String send(String method, String path, String body) throws Exception {
        // The URL is the backend's base URL, then DJANGO_PREFIX, then the path. The body is
        // written even when empty, and reading the response throws IOException for an error
        // status.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + BackendServer.DJANGO_PREFIX + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private JsonObject user(String id) {
        return TestSupport.user(backend, id);
    }

    private String read(String id) {
        synchronized (backend.state()) {
            // Read under the state lock; an absent list reads as [], which contains no id and
            // splits into one part.
            JsonElement read = user(id).get("read_notifications");
            return read == null ? "[]" : read.toString();
        }
    }

    private NotificationsActivity open() throws InterruptedException {
        screen = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup();
        // Either condition ends the wait, so a load that fails and hides the progress bar does not
        // wait for rows that never come.
        waitFor(() -> list().getAdapter().getItemCount() > 0 || !screen.get().findViewById(R.id.progress_bar_notifications).isShown());
        return screen.get();
    }

    private RecyclerView list() {
        return screen.get().findViewById(R.id.notifications_full_list);
    }

    /** The group's row, laid out and drawn (the titles are set when drawn). */
    private View row(int position) {
        RecyclerView list = list();
        // An exact size of 1080 by 10000 lets the list lay out many rows, and drawing binds their
        // titles; a position with no view holder after this layout throws a null pointer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        list.draw(new Canvas(Bitmap.createBitmap(1080, 10000, Bitmap.Config.ARGB_8888)));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View zone(int position) {
        return row(position).findViewById(R.id.expandable_zone);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            // Each title calls row again, so the list is measured, laid out and drawn once per
            // row.
            titles.add(((EllipsizingTextView) row(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }
}
