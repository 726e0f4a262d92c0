/*
 * Robolectric tests of the home news feed: which articles, CTAs, banners, live hub and load-more
 * rows it shows to guests and signed-in users, and what tapping them starts or records. The static
 * helpers waitFor, openHome, signIn and record are shared with MainScreenTest. signIn saves a
 * profile built from the backend's JSON state and edits that state to match, openHome enters
 * through the splash, and rows() binds every adapter position into a fresh holder and reduces it
 * to a string. Expected orders are computed again from the backend state by newest(). The backend
 * state is live JSON shared with the server, so tests edit it to add articles or revoke a token
 * while the app runs.
 */
package com.talvira.ui.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.adapters.home.LiveHubAdapter;
import com.talvira.ui.adapters.home.NewsFeedRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.saveProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    private BackendServer backend;
    private ActivityController<MainActivity> main;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        destroy(main);
        backend.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Conditions built on rows() or articles() rebuild every holder each time they are
        // checked.
        TestSupport.waitFor(condition, 200, 50, 10);
    }

    /** The home as the launcher reaches it: splash, then the screen it starts. */
    static ActivityController<MainActivity> openHome() {
        // A launcher intent makes the splash run as it does on a real start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Gives the splash time to start its next screen before the queue is read.
        idle(1200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras it sets reach the
        // home; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Signs in as a user of the backend's data who follows just these teams. */
    static void signIn(BackendServer backend, int userId, int... teamIds) {
        // Works on the live record, so the follows written at 305 reach the server; the profile is
        // a copy taken after that write.
        JsonObject user = record(backend.state().getAsJsonArray("users"), userId);
        JsonArray follows = new JsonArray();
        JsonArray teams = new JsonArray();
        for (int teamId : teamIds) {
            follows.add(teamId);
            JsonObject team = record(backend.state().getAsJsonArray("teams"), teamId).deepCopy();
            // For signIn(backend, 101, 1021, 2003) the server's user keeps the follows [1021,
            // 2003] as numbers, while the saved profile holds two copied team objects whose ids
            // are "1021" and "2003" as strings.
            team.addProperty("id", String.valueOf(teamId));
            teams.add(team);
        }
        user.add("teams", follows);
        JsonObject profile = user.deepCopy();
        profile.add("teams", teams);
        // The profile lists each follower and followee by only five fields, looked up from the
        // backend's users.
        for (String list : new String[] {"followers", "followees"}) {
            JsonArray people = new JsonArray();
            for (JsonElement id : user.getAsJsonArray(list)) {
                JsonObject person = new JsonObject();
                for (String key : new String[] {"id", "username", "firstname", "lastname", "imageurl"}) {
                    person.add(key, record(backend.state().getAsJsonArray("users"), id.getAsInt()).get(key));
                }
                people.add(person);
            }
            profile.add(list, people);
        }
        saveProfile(profile);
    }

    /**
     * A linear scan by numeric id: the first match wins, and it is returned uncopied, so edits
     * reach the backend state; a missing id fails the test and names the id.
     */
    static JsonObject record(JsonArray records, int id) {
        for (JsonElement element : records) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no record " + id);
    }

    private RecyclerView feed() {
        return main.get().findViewById(R.id.recycler_view_news_feed);
    }

    /**
     * Each row of the feed as the adapter shows it: an article's headline, "CTA <text>", "AD", "LIVE"
     * or "MORE".
     */
    private List<String> rows() {
        RecyclerView feed = feed();
        RecyclerView.Adapter adapter = feed.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 3) {
                // Not bound here: a live hub row's pager adapter would take the model's observer.
                rows.add("LIVE");
                continue;
            }
            RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A holder of any other type is reported as "MORE".
            if (holder instanceof NewsFeedRecyclerViewAdapter.ArticleViewHolder) {
                rows.add(((NewsFeedRecyclerViewAdapter.ArticleViewHolder) holder).headlinesTextView.getText().toString());
            } else if (holder instanceof NewsFeedRecyclerViewAdapter.AppCtaViewHolder) {
                rows.add("CTA " + ((NewsFeedRecyclerViewAdapter.AppCtaViewHolder) holder).mainText.getText());
            } else if (holder instanceof NewsFeedRecyclerViewAdapter.MoPubBannerViewHolder) {
                rows.add("AD");
            } else {
                rows.add("MORE");
            }
        }
        return rows;
    }

    private List<String> articles() {
        List<String> titles = new ArrayList<>();
        for (String row : rows()) {
            // A headline that starts with "CTA " or equals one of the markers would be left out as
            // well.
            if (!row.startsWith("CTA ") && !row.equals("AD") && !row.equals("LIVE") && !row.equals("MORE")) {
                titles.add(row);
            }
        }
        return titles;
    }

    private static String title(BackendServer backend, int articleId) {
        return record(backend.state().getAsJsonArray("articles"), articleId).get("title").getAsString();
    }

    /**
     * Finds the first row with this text; after the scroll the holder may still be null if that
     * row was not laid out.
     */
    private RecyclerView.ViewHolder shown(String row) {
        int position = rows().indexOf(row);
        assertTrue(row, position >= 0);
        feed().scrollToPosition(position);
        idle(100);
        return feed().findViewHolderForAdapterPosition(position);
    }

    /** The titles of the articles about these teams (all without any), newest first. */
    private List<String> newest(Integer... teams) {
        List<JsonObject> about = new ArrayList<>();
        for (JsonElement element : backend.state().getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            for (JsonElement team : article.getAsJsonArray("teams")) {
                // An empty filter takes any article with at least one team; an article whose teams
                // list is empty is never taken, since this test never runs for it.
                if (teams.length == 0 || Arrays.asList(teams).contains(team.getAsInt())) {
                    about.add(article);
                    break;
                }
            }
        }
        // Newest first by timestamp; List.sort is stable, so equal timestamps keep their order in
        // the state.
        about.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        List<String> titles = new ArrayList<>();
        about.forEach(article -> titles.add(article.get("title").getAsString()));
        return titles;
    }

    private JsonObject cta(int id) {
        return record(backend.state().getAsJsonArray("app_ctas"), id);
    }

    @Test public void guestSeesTopNewsPageByPageWithBannersAndGuestCtas() throws Exception {
        SessionSettings.setSkippedLogin(app, true);
        main = openHome();
        List<String> all = newest();
        // The guest CTA arrives apart from the articles, so both are awaited before a page of 10
        // is compared.
        waitFor(() -> articles().size() == 10 && rows().contains("CTA Scores for every league"));
        assertEquals(all.subList(0, 10), articles());
        List<String> rows = rows();
        assertFalse(rows.contains("CTA Your teams play this week"));
        // A banner row follows the fifth article.
        assertEquals("AD", rows.get(rows.indexOf(all.get(4)) + 1));
        assertEquals("MORE", rows.get(rows.size() - 1));

        // A failed banner's row goes.
        MoPubView banner = ((NewsFeedRecyclerViewAdapter.MoPubBannerViewHolder) shown("AD")).bannerView;
        // The banner's private listener is invoked directly to report a failed fill, as the ad
        // library would.
        ReflectionHelpers.<MoPubView.BannerAdListener>getField(banner, "listener").onBannerFailed(banner, MoPubErrorCode.NO_FILL);
        assertEquals(rows.size() - 1, rows().size());
        // With the banner's row removed, the sixth article now follows the fifth.
        assertEquals(all.get(5), rows().get(rows.indexOf(all.get(4)) + 1));

        // The first scroll loads further pages until all are shown; the second, made after that,
        // lets the feed find nothing more and drop its MORE row.
        feed().scrollBy(0, 100000);
        waitFor(() -> articles().size() == all.size());
        feed().scrollBy(0, 100000);
        waitFor(() -> !rows().get(rows().size() - 1).equals("MORE"));
        assertEquals(all, articles());
    }

    @Test public void userSeesOnlyTheirTeamsArticlesRefreshesAndScrollsToTheTop() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        waitFor(() -> articles().size() == 4);
        assertEquals(newest(1021, 2003), articles());

        // A copy of article 2000006 keeps its teams, so it passes the user's filter; the test
        // expects its timestamp to make it the newest.
        JsonObject fresh = record(backend.state().getAsJsonArray("articles"), 2000006).deepCopy();
        fresh.addProperty("id", 2000100);
        fresh.addProperty("title", "Knicks sign a guard");
        fresh.addProperty("timestamp", 1797500000L);
        backend.state().getAsJsonArray("articles").add(fresh);
        SwipeRefreshLayout swipe = main.get().findViewById(R.id.swipe_refresh_news_feed_tab);
        // Calls the refresh listener directly, as a pull-down gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> articles().size() == 5);
        assertEquals(newest(1021, 2003), articles());
        assertEquals("Knicks sign a guard", articles().get(0));
        // The spinner must be cleared once the refreshed feed is shown.
        assertFalse(swipe.isRefreshing());

        LinearLayoutManager layout = (LinearLayoutManager) feed().getLayoutManager();
        feed().scrollToPosition(rows().size() - 1);
        idle(100);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        TabLayout tabs = main.get().findViewById(R.id.tab_layout_main_activity);
        // Tapping tab 1's view brings the feed back to its first row.
        tabs.getTabAt(1).getCustomView().performClick();
        idle(100);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test public void aRowOpensItsArticleItsTeamAndSharesOnceRead() throws Exception {
        signIn(backend, 101, 1021, 2003);
        // Marked read before the feed loads, so this row shows a share button while unread 2000005
        // keeps its button invisible.
        SessionSettings.markArticleRead(app, 2000006);
        main = openHome();
        // The live hub's row comes first once its games arrive; the rows are looked up after it.
        waitFor(() -> articles().size() == 4 && rows().get(0).equals("LIVE"));
        NewsFeedRecyclerViewAdapter.ArticleViewHolder read =
                (NewsFeedRecyclerViewAdapter.ArticleViewHolder) shown(title(backend, 2000006));

        read.itemView.performClick();
        Intent article = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2000006, ((DjangoArticleData) article.getSerializableExtra("article_data")).getId());

        read.teamNameTextView.performClick();
        Intent team = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        // The article's team link opens team 2003's page.
        assertEquals("2003", team.getStringExtra("team_id"));

        assertEquals(View.VISIBLE, read.shareButton.getVisibility());
        read.shareButton.performClick();
        idle(100);
        DialogFragment picker = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        // Item 4 of the share picker starts a chooser whose send intent carries the article's
        // source URL at the end of its text.
        shadowOf((AlertDialog) picker.getDialog()).clickOnItem(4);
        Intent send = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                record(backend.state().getAsJsonArray("articles"), 2000006).get("source_url").getAsString()));
        assertEquals(View.INVISIBLE, ((NewsFeedRecyclerViewAdapter.ArticleViewHolder)
                shown(title(backend, 2000005))).shareButton.getVisibility());
    }

    @Test public void theLiveHubShowsTheirTeamsGamesAndACardOpensTheGame() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        waitFor(() -> rows().size() > 0 && rows().get(0).equals("LIVE"));
        ViewPager pager = shown("LIVE").itemView.findViewById(R.id.view_pager_news_feed_live_hub);
        // Only the signed-in user's teams' games appear in the hub: two for this user.
        assertEquals(2, ((LiveHubAdapter) pager.getAdapter()).getGameCount());

        pager.findViewById(R.id.scores_hub_card).performClick();
        Intent game = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ScoresDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("8001", game.getStringExtra("GAMEID"));
        assertEquals("nfl", game.getStringExtra("LEAGUE"));
    }

    @Test public void ctasOpenTheirLinkAndAClosedOneStaysClosed() throws Exception {
        signIn(backend, 101, 1021, 2003);
        main = openHome();
        // A signed-in user gets both user CTAs and never the guest CTA.
        waitFor(() -> rows().contains("CTA This week's polls are open") && rows().contains("CTA Your teams play this week"));
        assertFalse(rows().contains("CTA Scores for every league"));

        ((NewsFeedRecyclerViewAdapter.AppCtaViewHolder) shown("CTA Your teams play this week")).button.performClick();
        Intent link = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("talvira://scores", link.getDataString());
        // The tap is reported to the backend, whose click count for CTA 303 becomes 1.
        waitFor(() -> cta(303).get("clicks").getAsInt() == 1);

        ((NewsFeedRecyclerViewAdapter.AppCtaViewHolder) shown("CTA This week's polls are open")).closeButton.performClick();
        // Closing drops the row at once, before the backend records the hide.
        assertFalse(rows().contains("CTA This week's polls are open"));
        waitFor(() -> cta(301).get("hides").getAsInt() == 1);

        main.pause().stop().destroy();
        main = openHome();
        waitFor(() -> articles().size() == 4 && rows().contains("CTA Your teams play this week"));
        // After a full restart the closed CTA stays gone, while the other CTA stays shown and
        // unhidden.
        assertFalse(rows().contains("CTA This week's polls are open"));
        assertEquals(0, cta(303).get("hides").getAsInt());
    }

    @Test public void aRejectedTokenOffersARetryThatLoadsTheFeed() throws Exception {
        signIn(backend, 101, 1021, 2003);
        JsonObject user = record(backend.state().getAsJsonArray("users"), 101);
        String token = user.get("api_token").getAsString();
        // The saved profile keeps the old token, which the server no longer accepts, so the feed's
        // requests are rejected.
        user.addProperty("api_token", "revoked");
        main = openHome();
        waitFor(() -> retry() != null);
        assertTrue(articles().isEmpty());

        // The token is restored before retrying, so the retry loads the feed.
        user.addProperty("api_token", token);
        retry().performClick();
        waitFor(() -> articles().size() == 4);
        assertTrue(retry() == null || !retry().isShown());
    }

    private View retry() {
        // Null while no snackbar with an action is shown.
        return main.get().findViewById(com.google.android.material.R.id.snackbar_action);
    }
}
