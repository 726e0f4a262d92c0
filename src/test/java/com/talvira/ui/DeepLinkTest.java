/*
 * Checks which screen each app link and web link reaches, against a local backend. Links are
 * either resolved through the package manager or handed to the splash as an outside view intent;
 * the splash must finish and return the intent it started in place of the link. Web article links
 * are rewritten to app article links and team and blog paths to their app links. Other web links
 * go to a browser's custom tab, or to a toast when there is no browser. A link carrying a deeplink
 * path opens that path, after the home or at once when the home is already running.
 */
package com.talvira.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.fragments.home.ScoresFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.talvira.TestSupport.destroyAll;
import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, destroyed in stopBackend before the backend stops.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        destroyAll(opened);
        backend.stop();
    }

    /** The screen of this app that Android opens for a link. */
    private String screenFor(Intent link) {
        // resolveActivity yields null for a link that no activity filters, so this throws in that
        // case.
        return app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A link opened from outside: the splash takes it and returns what it opens. */
    private Intent fromOutside(String link) {
        SplashScreenActivity splash = open(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The splash must finish at once for any outside link; the returned intent is null when it
        // started nothing.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The current page of the home's pager, read as the selected tab.
     */
    private static int tab(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.view_pager_main_activity)).getCurrentItem();
    }

    @Test public void everyAppLinkOpensTheScreenThatReadsItAndTheHomeItsTab() {
        // Each pair is a link and the activity class the package manager must resolve it to; the
        // web article link resolves to the splash, which rewrites it.
        String[][] links = {
                {"fanhub://explore", MainActivity.class.getName()},
                {"talvira://scores/nba", MainActivity.class.getName()},
                {"talvira://game/mlb/game/8010", ScoresDetailActivity.class.getName()},
                {"fanhub://news/2000003", ArticleViewActivity.class.getName()},
                {"talvira://blogs/8008135/article/8101", ArticleViewActivity.class.getName()},
                {"talvira://users/102", UserProfileActivity.class.getName()},
                {"fanhub://teams/2003/", TeamPageActivity.class.getName()},
                {"https://www.fanhub.example/nba/a/celtics-beat-knicks-2000005", SplashScreenActivity.class.getName()},
        };
        for (String[] link : links) {
            assertEquals(link[0], link[1], screenFor(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))));
        }

        // After the table, the home is opened as a guest straight from the explore link and must
        // show page 0.
        SessionSettings.setSkippedLogin(app, true);
        MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fanhub://explore")));
        idle(500);
        assertEquals(0, tab(main));
    }

    /**
     * Returns the stored article with this id from backend state, and fails the test when none
     * matches.
     */
    private JsonObject article(int id) {
        for (JsonElement stored : backend.state().getAsJsonArray("articles")) {
            if (stored.getAsJsonObject().get("id").getAsInt() == id) {
                return stored.getAsJsonObject();
            }
        }
        throw new AssertionError("article " + id);
    }

    @Test public void webArticleLinksOpenTheShippedNewsAndBlogArticlesInTheApp() throws Exception {
        // The number at the end of the web path becomes the article id in the app link.
        Intent link = fromOutside("https://www.fanhub.example/mlb/a/yankees-top-red-sox-2000013");
        assertEquals("fanhub://news/2000013", link.getDataString());
        // The rewritten intent carries no component, so the class resolved for it is set before
        // the screen is built.
        ArticleViewActivity screen = open(ArticleViewActivity.class, link.setClassName(app, screenFor(link)));
        WebView web = screen.findViewById(R.id.web_view_article);
        String source = article(2000013).get("source_url").getAsString();
        waitFor(() -> source.equals(shadowOf(web).getLastLoadedUrl()));

        // A blog article's own source URL is a link the splash turns into a blog article link.
        Intent blog = fromOutside(article(9001).get("source_url").getAsString());
        assertEquals("fanhub://blogs/8008135/article/9001", blog.getDataString());
        ArticleViewActivity blogScreen = open(ArticleViewActivity.class, blog.setClassName(app, screenFor(blog)));
        String title = article(9001).get("title").getAsString();
        // The headline view may not exist yet, so the poll checks for it before comparing its text
        // with the stored title.
        waitFor(() -> blogScreen.findViewById(R.id.text_view_headline_article_view) != null
                && title.contentEquals(((TextView) blogScreen.findViewById(R.id.text_view_headline_article_view)).getText()));
        assertEquals(View.VISIBLE, blogScreen.findViewById(R.id.mopub_ad_view_banner_oc_320_50).getVisibility());
    }

    @Test public void webLinksBecomeTeamOrBlogLinksAndOthersOpenInACustomTab() {
        // A team page URL becomes a team link without the trailing slash that the team link in the
        // table has.
        assertEquals("fanhub://teams/2003", fromOutside("http://www.fanhub.example/new-york-knicks/").getDataString());
        assertEquals("fanhub://blogs/8008135/article/9001",
                fromOutside("https://www.fanhub.example/nfl/a/source/cowboys-rebuild-pass-rush-9001").getDataString());

        // No browser that can show it: the user is told.
        assertNull(fromOutside("https://www.fanhub.example/nowhere-fc"));
        assertEquals("Can't handle this link. Please use browser to view this link", ShadowToast.getTextOfLatestToast());

        // A browser activity filtering http and https views and a service answering the custom
        // tabs action are registered, so the same link now goes to a custom tab.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ComponentName tabs = new ComponentName("com.example.browser", "com.example.browser.CustomTabs");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));

        Intent tab = fromOutside("https://www.fanhub.example/nowhere-fc");
        // The custom tab intent targets the browser's package, keeps the original URL and carries
        // the session extra.
        assertEquals("com.example.browser", tab.getPackage());
        assertEquals("https://www.fanhub.example/nowhere-fc", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test public void aBranchLinksPathOpensItsScreenAfterTheSplashOrAtOnceOverTheHome() {
        SessionSettings.setSkippedLogin(app, true);
        // A link whose deeplink_path query holds a bare path, opened while no home exists.
        SplashScreenActivity splash = open(SplashScreenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://talvira.app.link/u7?$deeplink_path=users/102")));
        idle(1000);
        // After idle(1000) the splash has started only the home; the target follows after a
        // further idle(100).
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        Intent user = shadowOf(splash).getNextStartedActivity();
        // The bare path has gained the app's scheme.
        assertEquals("talvira://users/102", user.getDataString());
        assertEquals(UserProfileActivity.class.getName(), screenFor(user));
        assertTrue(splash.isFinishing());

        // A home is now running before the next link arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        opened.add(main);
        splash = open(SplashScreenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://talvira.app.link/n8?$deeplink_path=talvira://talvira://scores/nhl")));
        idle(10);
        Intent scores = shadowOf(splash).getNextStartedActivity();
        assertEquals("talvira://scores/nhl", scores.getDataString());
        assertTrue(splash.isFinishing());
        // Delivered to the running home as a new intent, the scores link must select page 2 and
        // store the league both in ScoresFragment's static field and in the session settings.
        main.newIntent(scores.setClassName(app, screenFor(scores)));
        idle(500);
        assertEquals(2, tab(main.get()));
        assertEquals("nhl", ScoresFragment.league);
        assertEquals("nhl", SessionSettings.getUserChosenLeague(app));
    }
}
