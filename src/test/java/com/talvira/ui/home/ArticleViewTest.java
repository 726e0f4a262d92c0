/*
 * Drives ArticleViewActivity through Robolectric against a local backend whose JSON state the
 * tests read and change directly. An article is opened in one of three ways: from a feed record
 * serialised into the intent (fromFeed), by id and content type (byId), or from a deep link. The
 * tests then check the two tabs (the web page and the in-app view), read marks, recommends, the
 * first-time view dialog, sharing, link handling, back and Up navigation, and error cases. The
 * test registers itself on the Otto bus, so RecommendResultEvents land in recommendResults. A
 * signed-in user is simulated by saving a profile copied from the backend's first user.
 */
package com.talvira.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.bus.BusProvider;
import com.talvira.bus.events.simple.RecommendResultEvent;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.util.Analytics;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.saveProfile;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by on() for each RecommendResultEvent posted while the test is registered, in posting
     * order.
     */
    private final List<RecommendResultEvent> recommendResults = new ArrayList<>();
    private BackendServer backend;
    private ActivityController<ArticleViewActivity> controller;

    /**
     * Otto calls this because the test registers itself on the bus in startBackend().
     */
    @Subscribe public void on(RecommendResultEvent event) {
        recommendResults.add(event);
    }

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
        // Registering after the backend is up means no recommend result can arrive before the list
        // is ready.
        BusProvider.getBus().register(this);
    }

    @After public void stopBackend() {
        destroy(controller);
        // Unregistering keeps a finished test from receiving events posted by the next test's
        // activity.
        BusProvider.getBus().unregister(this);
        backend.stop();
    }

    private void signIn() {
        // Always the first user in the backend state. The tests that check read_by and
        // recommended_by expect its id to be 101.
        JsonObject stored = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject user = new JsonObject();
        // Copies only these five fields into the saved profile, which is the data a login would
        // leave behind.
        for (String field : new String[]{"id", "firstname", "lastname", "email", "api_token"}) {
            user.add(field, stored.get(field));
        }
        saveProfile(user);
    }

    /**
     * Linear scan of the backend's articles by numeric id; returns null when no record has that
     * id.
     */
    private JsonObject stored(int id) {
        for (JsonElement article : backend.state().getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("id").getAsInt() == id) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean storedIn(int id, String list, int userId) {
        // Matches userId as a whole number in the array's JSON text. For example, [101,102]
        // matches 101 but not 10, because \b needs a non-digit or an edge on both sides.
        return stored(id).has(list) && stored(id).getAsJsonArray(list).toString().matches(".*\\b" + userId + "\\b.*");
    }

    /** The app-view choice that the backend keeps on the signed-in user's profile. */
    private String savedAppView() {
        JsonObject user = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        // Null while the user record has no notifications object, meaning no choice has been sent
        // to the backend yet.
        return user.has("notifications") ? user.getAsJsonObject("notifications").get("article_view_in_app").getAsString() : null;
    }

    private static void chooseInTheDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Clearing the shadow's dialog record makes a later getLatestDialog() return null unless a
        // new dialog appears. The no-dialog assertions rely on this.
        ShadowDialog.reset();
    }

    /** The intent that the feed's row builds: the article as the feed sent it. */
    private Intent fromFeed(int id) {
        // Gson maps the backend's article record onto the app's model, so the activity gets the
        // same fields the feed row would pass.
        DjangoArticleData article = new Gson().fromJson(stored(id), DjangoArticleData.class);
        // The cast selects the Serializable overload of putExtra under the key that the activity
        // reads.
        return new Intent(app, ArticleViewActivity.class).putExtra("article_data", (java.io.Serializable) article);
    }

    private Intent byId(String id, String type) {
        // Gives the activity only an id and a content type, so it must fetch the article from the
        // backend itself.
        return new Intent(app, ArticleViewActivity.class).putExtra("article_id", id).putExtra("content_type", type);
    }

    private ArticleViewActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // stopBackend() can destroy it.
        controller = Robolectric.buildActivity(ArticleViewActivity.class, intent).setup();
        idle(100);
        return controller.get();
    }

    private static TabLayout tabs(ArticleViewActivity activity) {
        return activity.findViewById(R.id.tab_layout_article_view);
    }

    private static String text(ArticleViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View onScreen(ArticleViewActivity activity, int stringId) {
        // Searches the whole window, dialogs and messages attached to the decor view included, for
        // a view showing that string.
        return TestSupport.find(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    @Test public void aSignedInUserReadsAnArticleKnownOnlyByItsIdInBothTabs() throws Exception {
        signIn();
        ArticleViewActivity activity = open(byId("2000003", "news"));
        // Both tabs appear only after the article fetched by id has arrived.
        waitFor(() -> tabs(activity).getTabCount() == 2);
        WebView web = activity.findViewById(R.id.web_view_article);
        // The first tab's WebView loads the article's source URL.
        assertEquals(stored(2000003).get("source_url").getAsString(), shadowOf(web).getLastLoadedUrl());

        tabs(activity).getTabAt(1).select();
        idle(100);
        assertEquals(stored(2000003).get("title").getAsString(), text(activity, R.id.text_view_headline_article_view));
        WebView body = activity.findViewById(R.id.web_view_article_app_view);
        // The in-app view loads the body through loadDataWithBaseURL, so the shadow's last data is
        // checked for the stored body text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(stored(2000003).get("body").getAsString()));
    }

    @Test public void aFeedArticleWithoutItsBodyIsLoadedForTheAppView() throws Exception {
        DjangoArticleData article = new Gson().fromJson(stored(2000003), DjangoArticleData.class);
        // Clearing the body forces the activity to fetch it before the in-app tab can show
        // anything.
        article.setBody(null);
        ArticleViewActivity activity = open(new Intent(app, ArticleViewActivity.class)
                .putExtra("article_data", (java.io.Serializable) article));
        tabs(activity).getTabAt(1).select();
        WebView body = activity.findViewById(R.id.web_view_article_app_view);
        waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                && shadowOf(body).getLastLoadDataWithBaseURL().data.contains(stored(2000003).get("body").getAsString()));
    }

    @Test public void openingAnArticleFromTheFeedMarksItReadHereAndInTheBackend() throws Exception {
        signIn();
        ArticleViewActivity activity = open(fromFeed(2000002));
        // The read mark is stored locally as soon as the activity opens; the backend's read_by
        // list is only polled afterwards.
        assertTrue(SessionSettings.isArticleRead(app, 2000002));
        waitFor(() -> storedIn(2000002, "read_by", 101));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar_article_view).getVisibility());
    }

    @Test public void recommendingRaisesTheCountInTheBackendAndUndoingLowersIt() throws Exception {
        signIn();
        ArticleViewActivity activity = open(fromFeed(2000001));
        activity.findViewById(R.id.fab_article_view).performClick();
        // The stored article starts with one recommender, so 2 means this user's recommend reached
        // the backend.
        waitFor(() -> stored(2000001).getAsJsonArray("recommended_by").size() == 2);
        assertTrue(SessionSettings.isRecommendedArticle(app, "2000001"));
        // The message shown is the first-recommend one for a signed-in user with no friends.
        assertNotNull(onScreen(activity, R.string.article_recommend_first_time_msg_user_logged_in_with_0_friends));

        activity.findViewById(R.id.fab_article_view).performClick();
        // A second tap on the same button undoes the recommend, bringing the backend back to its
        // single recommender.
        waitFor(() -> stored(2000001).getAsJsonArray("recommended_by").size() == 1);
        assertFalse(SessionSettings.isRecommendedArticle(app, "2000001"));
    }

    @Test public void aGuestsRecommendIsRefusedAndAsksToSignUp() throws Exception {
        SessionSettings.setSkippedLogin(app, true);
        ArticleViewActivity activity = open(fromFeed(2000001));
        activity.findViewById(R.id.fab_article_view).performClick();
        // The refusal arrives as a bus event with success false, and the backend count stays at
        // its starting value of 1.
        waitFor(() -> !recommendResults.isEmpty());
        assertFalse(recommendResults.get(0).getSuccess());
        assertEquals(1, stored(2000001).getAsJsonArray("recommended_by").size());

        // The refusal offers a sign-in action, and tapping it starts SignUpActivity.
        TestSupport.click(activity.getWindow().getDecorView(), activity.getString(R.string.sign_in));
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aRefusedRecommendIsNotKeptAsRecommended() throws Exception {
        SessionSettings.setSkippedLogin(app, true);
        ArticleViewActivity activity = open(fromFeed(2000001));
        activity.findViewById(R.id.fab_article_view).performClick();
        waitFor(() -> !recommendResults.isEmpty());
        // Only the refusal event is awaited; the local recommended mark must not have been set by
        // then.
        assertFalse(SessionSettings.isRecommendedArticle(app, "2000001"));
    }

    @Test public void theFirstTimeDialogSavesTheChosenViewForTheNextArticles() throws Exception {
        signIn();
        ArticleViewActivity activity = open(fromFeed(2000001));
        // Waits a second so the first-time view dialog has been shown before it is answered.
        idle(1000);
        chooseInTheDialog(DialogInterface.BUTTON_POSITIVE);
        idle(100);
        // The positive answer switches the pager to the in-app view at page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager_article_view)).getCurrentItem());
        assertTrue(SessionSettings.isUseAppView(app));
        // The backend stores the positive first answer as "3".
        waitFor(() -> "3".equals(savedAppView()));

        controller.pause().stop().destroy();
        ArticleViewActivity next = open(fromFeed(2000002));
        idle(1000);
        assertEquals(1, ((ViewPager) next.findViewById(R.id.view_pager_article_view)).getCurrentItem());
        // The saved choice opens the next article straight on page 1 with no dialog, since
        // chooseInTheDialog cleared the earlier one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test public void switchingToTheAppViewAsksAgainUntilTheSecondAnswer() throws Exception {
        signIn();
        ArticleViewActivity activity = open(fromFeed(2000001));
        idle(1000);
        chooseInTheDialog(DialogInterface.BUTTON_NEGATIVE);
        // A negative first answer is stored as "1", and the dialog comes back when the user later
        // picks the in-app tab.
        waitFor(() -> "1".equals(savedAppView()));

        tabs(activity).getTabAt(1).select();
        idle(1000);
        chooseInTheDialog(DialogInterface.BUTTON_NEGATIVE);
        // The second negative answer is stored as "2". After that, switching tabs again shows no
        // dialog.
        waitFor(() -> "2".equals(savedAppView()));

        tabs(activity).getTabAt(0).select();
        tabs(activity).getTabAt(1).select();
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test public void sharingOffersThePlatformsAndOpensTheChooser() throws Exception {
        ArticleViewActivity activity = open(byId("2000004", "news"));
        waitFor(() -> tabs(activity).getTabCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.menu_item_share_article);
        idle(100);
        // The share picker is a DialogFragment found by its tag in the support fragment manager.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        // Item 4 of the picker leads to the system chooser checked below.
        shadowOf((AlertDialog) picker.getDialog()).clickOnItem(4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, and its text must contain the article's source
        // URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(stored(2000004).get("source_url").getAsString()));
    }

    @Test public void linksInTheAppViewOpenInTheAppOrOutsideIt() throws Exception {
        ArticleViewActivity activity = open(fromFeed(2000005));
        tabs(activity).getTabAt(1).select();
        idle(100);
        WebView body = activity.findViewById(R.id.web_view_article_app_view);
        // A link to an article on the site's own web host is opened as the app's deep link
        // instead. Its trailing number becomes the id, so a path ending in -2000002 gives
        // news/2000002.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://www.fanhub.example/nfl/a/bears-regroup-2000002");
        Intent inApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("fanhub://news/2000002"), inApp.getData());
        assertEquals(ArticleViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(inApp, 0).activityInfo.name);

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://www.example.org/story");
        // A link to any other host is started with its URL unchanged.
        assertEquals(Uri.parse("https://www.example.org/story"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test public void backGoesBackInTheWebHistoryBeforeClosing() throws Exception {
        ArticleViewActivity activity = open(fromFeed(2000006));
        WebView web = activity.findViewById(R.id.web_view_article);
        // The shadow WebView records history only through pushEntryToHistory, so each load is
        // pushed by hand to build a two-entry history.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.fanhub.example/nfl");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        activity.onBackPressed();
        // The first back only steps the WebView back to the source URL; the activity stays open.
        assertFalse(activity.isFinishing());
        assertEquals(stored(2000006).get("source_url").getAsString(), web.getUrl());
        activity.onBackPressed();
        // With no web history left, back closes the activity.
        assertTrue(activity.isFinishing());
    }

    /** The system's answer for an article opened from another app's link: Up must rebuild the app's task. */
    @Implements(Activity.class)
    public static class OpenedFromAnotherApp extends ShadowActivity {
        /**
         * Forces the branch Android takes when the activity sits in another app's task, so Up must
         * build the app's own stack.
         */
        @Implementation protected boolean shouldUpRecreateTask(Intent targetIntent) {
            return true;
        }
    }

    @Config(shadows = OpenedFromAnotherApp.class)
    @Test public void upFromAnArticleOpenedByALinkRebuildsTheHomeOnce() throws Exception {
        ArticleViewActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("talvira://news/2000001")));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up starts MainActivity, and the next lookup returning null shows it was started only
        // once.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Looks in the static analytics tracker's recorded hits for an event with category
        // "Article View" and action "Back". The &ec and &ea keys are the event category and action
        // parameters.
        assertTrue(ReflectionHelpers.<Tracker>getStaticField(Analytics.class, "tracker").getHits().stream()
                .anyMatch(hit -> "Article View".equals(hit.get("&ec")) && "Back".equals(hit.get("&ea"))));
    }

    @Test public void aLinkWhoseLastPartIsNoArticleIdClosesTheScreen() throws Exception {
        ArticleViewActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("fanhub://news/latest")));
        // A non-numeric last segment leaves no article id, so the activity finishes before it adds
        // any tabs.
        assertTrue(activity.isFinishing());
        assertEquals(0, tabs(activity).getTabCount());
    }

    @Test public void anArticleTheBackendDoesNotHoldOffersARetry() throws Exception {
        // The backend holds 2000001 only as news, so asking for it as a blog fails and the error
        // with a retry is shown.
        ArticleViewActivity activity = open(byId("2000001", "blog"));
        waitFor(() -> onScreen(activity, R.string.error_loading_article_data) != null);
        assertEquals(0, tabs(activity).getTabCount());
    }

    @Test public void aBlogLinkOpensOnTheAppViewWithItsBanners() throws Exception {
        JsonObject blog = stored(9001);
        ArticleViewActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("talvira://blogs/8008135/article/9001/")));
        waitFor(() -> tabs(activity).getTabCount() == 2);
        idle(1000);
        // The blog link opens directly on the in-app page, at pager index 1, with no first-time
        // dialog answered.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager_article_view)).getCurrentItem());
        assertEquals(blog.get("title").getAsString(), text(activity, R.id.text_view_headline_article_view));
        // Blog articles show the in-app banner ad, so its view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mopub_ad_view_banner_oc_320_50).getVisibility());
    }
}
