/*
 * Exercises the Explore tab of MainActivity as a guest and as signed-in users, against a local
 * backend whose shared JSON state the tests read and change under a lock on that state. Each test
 * clears the in-process profile cache, starts the backend, then opens MainActivity either as a
 * guest or after saving a profile built from a backend user record. The checks read visible text
 * gathered from view subtrees (texts and collect), item counts of embedded RecyclerViews, started
 * intents, and backend records looked up by id. Refreshes are triggered by calling
 * SwipeRefreshLayout's private listener directly, and the tests then wait for the new data.
 */
package com.talvira.ui.home;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.saveProfile;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Explore tab, from MainActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    /**
     * The local backend, whose state() JSON is shared with the server's request handling and is
     * edited here only while locked.
     */
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller for the MainActivity instance opened last, so stopBackend() destroys that one.
     */
    private ActivityController<MainActivity> main;

    @Before public void startBackend() throws Exception {
        // The app keeps the signed-in profile in this process-wide cache, which outlives a test.
        MemoryCache.getInstance().clear();
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        destroy(main);
        backend.stop();
    }

    @Test public void guestSeesTheDashboardKeptOnRotationAndFetchedAgainOnRefresh() throws Exception {
        MainActivity activity = openAsGuest();
        // Waits until all four dashboard sections are shown, since each one fills from its own
        // backend response.
        waitFor(() -> shown(R.id.layout_polls) && shown(R.id.layout_stories_viral) && shown(R.id.layout_stories_top)
                && shown(R.id.layout_most_recommend_articles));
        assertEquals(3, items(R.id.layout_stories_top, R.id.recycler_view_no_scrolling_stories));
        // With only three top stories there is nothing more to see, so the see-more row stays
        // hidden.
        assertFalse(find(R.id.layout_stories_top).findViewById(R.id.linear_layout_see_more).isShown());
        // texts() lists visible texts in view order, so index 1 is the second text of the viral
        // section.
        assertEquals("Bucks and Bulls renew Central rivalry tonight", texts(R.id.layout_stories_viral).get(1));
        // Viral stories count reads too: one read once and recommended once isn't among the most recommended.
        assertTrue(texts(R.id.layout_stories_viral).contains("Blackhawks open five-game road trip in Nashville"));
        assertFalse(texts(R.id.layout_most_recommend_articles).contains("Blackhawks open five-game road trip in Nashville"));
        // The most-recommended section shows a count of 2 for an article before the backend is
        // changed below.
        assertTrue(texts(R.id.layout_most_recommend_articles).contains("2"));
        assertFalse(shown(R.id.layout_friends_recommend_articles));
        assertTrue(texts(R.id.layout_polls).contains("Who wins the NFC North this season?"));
        assertTrue(texts(R.id.layout_notifications).contains("You are not logged in"));
        find(R.id.button_notifications_place_holder_view).performClick();
        // A guest's notification placeholder button leads to sign-up.
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The state is locked while it is changed, as record() and choice() do when they read it.
        synchronized (backend.state()) {
            // Gives article 2000009 three recommenders. The recreate below must not show this,
            // while the refresh afterwards must.
            article(2000009).add("recommended_by", new Gson().toJsonTree(new int[]{101, 102, 103}));
        }
        // After recreating the activity, as on rotation, the viral list must keep its old order
        // rather than refetch.
        main.recreate();
        idle();
        assertEquals("Bucks and Bulls renew Central rivalry tonight", texts(R.id.layout_stories_viral).get(1));
        assertTrue(shown(R.id.layout_polls));

        // Reads SwipeRefreshLayout's private listener by reflection, so the refresh runs without
        // simulating a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(R.id.swipe_refresh_explore_tab))).onRefresh();
        // Only a refresh refetches, and then the second viral story changes.
        waitFor(() -> texts(R.id.layout_stories_viral).get(1).startsWith("Maple Leafs"));
        assertTrue(texts(R.id.layout_most_recommend_articles).contains("3"));
    }

    @Test public void aStoryOrARecommendedArticleOpensTheArticle() throws Exception {
        MainActivity activity = openAsGuest();
        waitFor(() -> shown(R.id.layout_stories_viral) && shown(R.id.layout_most_recommend_articles));
        RecyclerView stories = find(R.id.layout_stories_viral).findViewById(R.id.recycler_view_no_scrolling_stories);
        // Child 1 of the viral list is the second story; tapping it opens article 2000016 by id as
        // news.
        stories.getChildAt(1).performClick();
        assertOpensArticle(shadowOf(activity).getNextStartedActivity(), "2000016");
        RecyclerView recommended = find(R.id.layout_most_recommend_articles).findViewById(R.id.recycler_view);
        // The first most-recommended article opens 2000007.
        recommended.getChildAt(0).performClick();
        assertOpensArticle(shadowOf(activity).getNextStartedActivity(), "2000007");
    }

    @Test public void aGuestVotesSharesTheVoteAndGoesToTheNextPollAndTheVoteIsRemembered() throws Exception {
        MainActivity activity = openAsGuest();
        waitFor(() -> shown(R.id.layout_polls));
        RecyclerView choices = find(R.id.recycler_view_poll_options);
        // Selects the second choice; it is submitted below.
        choices.getChildAt(1).performClick();
        idle();
        find(R.id.text_view_poll_submit).performClick();
        // Advances the main looper by two seconds so the timed result display after submit has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(R.id.layout_polls).contains("40%"));
        // The backend gives the chosen choice (id 12) a score of 88 and raises the poll's score to
        // 222. The vote is also stored locally under poll 1.
        waitFor(() -> choice(1, 12) == 88);
        assertEquals(222, poll(1).get("score").getAsInt());
        assertEquals(12, (int) SessionSettings.getPollInteraction(app, 1).getSelectedChoiceInt());

        find(R.id.linear_layout_poll_share_button).performClick();
        // Sharing a vote starts a chooser wrapping an ACTION_SEND whose text is the poll URL and
        // whose subject quotes the chosen answer and the poll's question.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.fanhub.example/polls/1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("I voted \"Lions\" in the poll \"Who wins the NFC North this season?\" on Talvira.",
                share.getStringExtra(Intent.EXTRA_SUBJECT));

        find(R.id.text_view_next_poll).performClick();
        idle();
        // The next poll shows its own question, with the submit button shown again.
        assertTrue(texts(R.id.layout_polls).contains("Which team finishes with the best record in the East?"));
        assertTrue(find(R.id.text_view_poll_submit).isShown());

        main.pause().stop().destroy();
        // Reopening as a guest shows poll 1 again. The stored vote hides submit and shows the
        // chosen answer.
        openAsGuest();
        waitFor(() -> shown(R.id.layout_polls));
        assertFalse(find(R.id.text_view_poll_submit).isShown());
        assertTrue(texts(R.id.layout_polls).contains("Lions"));
    }

    @Test public void aSignedInUserSeesFriendsRecommendationsAndNotificationsAndTheirPages() throws Exception {
        signIn(101);
        MainActivity activity = open();
        waitFor(() -> shown(R.id.layout_friends_recommend_articles) && shown(R.id.recycler_view_notifications));
        // User 101's friends have recommended ten articles, all of which are listed.
        assertEquals(10, items(R.id.layout_friends_recommend_articles, R.id.recycler_view));
        assertEquals("Bucks and Bulls renew Central rivalry tonight", texts(R.id.layout_friends_recommend_articles).get(1));
        assertEquals("8", ((TextView) find(R.id.text_view_unread_notifications)).getText().toString());
        View notifications = find(R.id.layout_notifications);
        // The titles are set when drawn.
        notifications.draw(new Canvas(Bitmap.createBitmap(notifications.getWidth(), notifications.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(texts(R.id.layout_notifications).contains("Teo Brandvik followed you"));

        find(R.id.layout_stories_top).findViewById(R.id.linear_layout_see_more).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        // The top stories' see-more row opens the team page with team id "211".
        assertEquals("211", team.getStringExtra("team_id"));

        // Clicks the notifications see-more card three times, idling after each, before checking
        // that NotificationsActivity was started.
        for (int i = 0; i < 3; i++) {
            find(R.id.card_view_see_more).performClick();
            idle();
        }
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aSignedInVoteIsCountedForTheUsersPollOnly() throws Exception {
        signIn(101);
        open();
        waitFor(() -> shown(R.id.layout_polls));
        RecyclerView choices = find(R.id.recycler_view_poll_options);
        choices.getChildAt(0).performClick();
        find(R.id.text_view_poll_submit).performClick();
        idle();
        // Unlike a guest's vote, a signed-in vote offers no next poll.
        assertFalse(find(R.id.text_view_next_poll).isShown());
        // The signed-in vote goes to choice 11, whose score in poll 1 becomes 42.
        waitFor(() -> choice(1, 11) == 42);
    }

    @Test public void pollsGoneOnRefreshHideThePollCard() throws Exception {
        openAsGuest();
        waitFor(() -> shown(R.id.layout_polls));
        synchronized (backend.state()) {
            // JsonObject.add replaces the existing polls array with an empty one, so the next
            // refresh returns no polls.
            backend.state().add("polls", new JsonArray());
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(R.id.swipe_refresh_explore_tab))).onRefresh();
        waitFor(() -> !shown(R.id.layout_polls));
    }

    @Test public void noNotificationsShowThePlaceholderAndFailuresHideThem() throws Exception {
        signIn(104);
        synchronized (backend.state()) {
            // Edits the follow lists of users 104 and 103 before the screen loads. With these
            // edits, user 104's notifications come back empty.
            user(104).getAsJsonArray("followees").remove(0);
            user(103).getAsJsonArray("followees").remove(1);
        }
        MainActivity activity = open();
        waitFor(() -> texts(R.id.layout_notifications).contains("No notifications yet"));
        assertTrue(shown(R.id.layout_notifications));
        // With no notifications, a signed-in user's placeholder button leads to finding users, not
        // to sign-up.
        find(R.id.button_notifications_place_holder_view).performClick();
        assertEquals(FindUsersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        main.pause().stop().destroy();
        signIn(103);
        synchronized (backend.state()) {
            // The backend's token for user 103 no longer matches the saved profile, so the
            // notifications request fails and the section is hidden.
            user(103).addProperty("api_token", "changed");
        }
        open();
        waitFor(() -> !shown(R.id.layout_notifications));
    }

    private MainActivity openAsGuest() {
        // Sets the stored skipped-login flag, so MainActivity opens as a guest with no profile.
        SessionSettings.setSkippedLogin(app, true);
        return open();
    }

    /** Stores the user's profile as a login does, from the backend's record of the user. */
    private void signIn(int id) {
        JsonObject record = user(id);
        JsonObject user = new JsonObject();
        // Copies the profile fields a login would keep, adding username to the set ArticleViewTest
        // uses.
        for (String key : new String[]{"id", "username", "firstname", "lastname", "email", "api_token"}) {
            user.add(key, record.get(key));
        }
        // Turns each id list into a list of id objects. For example, a member 211 becomes
        // {"id":"211"}, since getAsString renders the number as a string.
        for (String relation : new String[]{"teams", "followees"}) {
            JsonArray list = new JsonArray();
            for (JsonElement member : record.getAsJsonArray(relation)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", member.getAsString());
                list.add(item);
            }
            user.add(relation, list);
        }
        saveProfile(user);
    }

    private MainActivity open() {
        // setup() runs the activity through create, start and resume. The idle afterwards lets the
        // first responses be handled before the test looks.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        return main.get();
    }

    /**
     * The generic return type lets callers assign the found view to any View subtype without a
     * cast; a wrong type fails at the assignment.
     */
    private <T extends View> T find(int id) {
        return main.get().findViewById(id);
    }

    private boolean shown(int id) {
        return find(id).isShown();
    }

    /**
     * Counts every adapter item, including those not laid out on screen, unlike the child lookups
     * used for clicks.
     */
    private int items(int layout, int list) {
        return ((RecyclerView) find(layout).findViewById(list)).getAdapter().getItemCount();
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        collect(find(id), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped together with its whole subtree, so hidden sections
        // add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so list indexes count only views that show text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void assertOpensArticle(Intent intent, String articleId) {
        assertEquals(ArticleViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(articleId, intent.getStringExtra("article_id"));
        // Explore opens every article by id with content type "news", never with the article's
        // data in the intent.
        assertEquals("news", intent.getStringExtra("content_type"));
    }

    private JsonObject record(String list, int id) {
        // Holds the state's lock during the scan, so it does not read the arrays while the test
        // edits them.
        synchronized (backend.state()) {
            for (JsonElement record : backend.state().getAsJsonArray(list)) {
                if (record.getAsJsonObject().get("id").getAsInt() == id) {
                    return record.getAsJsonObject();
                }
            }
        }
        // A missing record fails the test with the list name and id, rather than returning null.
        throw new AssertionError(list + " " + id);
    }

    private JsonObject user(int id) {
        return record("users", id);
    }

    private JsonObject article(int id) {
        return record("articles", id);
    }

    private JsonObject poll(int id) {
        return record("polls", id);
    }

    private int choice(int pollId, int choiceId) {
        synchronized (backend.state()) {
            // Looks up a choice's current score in the poll's choiceList by choice id; an unknown
            // id fails the test.
            for (JsonElement choice : poll(pollId).getAsJsonArray("choiceList")) {
                if (choice.getAsJsonObject().get("id").getAsInt() == choiceId) {
                    return choice.getAsJsonObject().get("score").getAsInt();
                }
            }
        }
        throw new AssertionError("choice " + choiceId);
    }
}
