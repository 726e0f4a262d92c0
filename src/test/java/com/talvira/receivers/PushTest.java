/*
 * Exercises push handling end to end against a local backend. A push bundle passed to deliverPush
 * must become a notification on a channel the app created, and tapping it must open the screen its
 * deep link names. The tests also check the credentials and attributes l.i() holds for a guest,
 * for a signed-in user and after logout, and that an in-app message becomes a dialog only while
 * the home screen exists. Helpers post a push and compare the notification list before and after,
 * fire a notification's content intent and resolve the started activity, and read article fields
 * from backend state.
 */
package com.talvira.receivers;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.parsing.InstallationId;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.util.WelmelioPushUtils;
import com.welmelio.sdk.l;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import static com.talvira.TestSupport.idle;
import static com.talvira.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh before each test and stopped after it.
     */
    private BackendServer backend;

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
        // The SDK stand-in is one object for the whole run: start each test logged out of it.
        WelmelioPushUtils.logoutWelmelio();
    }

    @After public void stopBackend() {
        backend.stop();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Hands a push to the SDK, which delivers it to the app's receiver, and returns what it shows. */
    private Notification push(String message, String deepLink) {
        // The count is taken before delivery so a new notification can be told apart from those
        // left by earlier calls; null comes back when the count did not grow, as for a push with
        // empty or missing text.
        int shown = notifications().size();
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("deep_link", deepLink);
        // deliverPush must accept the bundle; both keys are set even when their values are null.
        assertTrue(l.i().deliverPush(data));
        idle(100);
        return notifications().size() > shown ? notifications().get(notifications().size() - 1) : null;
    }

    /** Taps the notification and returns the screen it opens, as the system resolves it. */
    private Intent tap(Notification notification) throws Exception {
        // Firing the content intent records the started activity on the shadow application rather
        // than launching it.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The recorded intent may carry no component, so the component of the activity the package
        // manager resolves is set on it; this throws a null pointer if nothing resolves.
        return opened.setComponent(app.getPackageManager().resolveActivity(opened, 0).getComponentInfo().getComponentName());
    }

    /**
     * Searches the backend's articles one by one by id; returns null when no id matches, and
     * throws when the matching article lacks the field.
     */
    private String stored(int articleId, String field) {
        for (JsonElement article : backend.state().getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("id").getAsInt() == articleId) {
                return article.getAsJsonObject().get(field).getAsString();
            }
        }
        return null;
    }

    @Test public void aPushShowsANotificationAndTappingItOpensTheArticle() throws Exception {
        // The deep link carries the id of the article whose stored source_url the article screen
        // must load.
        Notification shown = push("Celtics pull away late to beat the Knicks", "fanhub://news/2000005");
        assertEquals(app.getString(R.string.push_notification_content_title_text), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Celtics pull away late to beat the Knicks", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Celtics pull away late to beat the Knicks", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("recommendation", shown.category);
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent opened = tap(shown);
        assertEquals(ArticleViewActivity.class.getName(), opened.getComponent().getClassName());
        // The article screen is built from the tapped intent, and the wait polls until its web
        // view has loaded that URL.
        ActivityController<ArticleViewActivity> article = Robolectric.buildActivity(ArticleViewActivity.class, opened).setup();
        WebView web = article.get().findViewById(R.id.web_view_article);
        waitFor(() -> stored(2000005, "source_url").equals(shadowOf(web).getLastLoadedUrl()));
        article.pause().stop().destroy();
    }

    @Test public void aPushNotificationIsPostedToAChannelTheAppCreated() {
        Notification shown = push("Scores are in", null);
        assertNotNull(shown.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()));
    }

    @Test public void aPushWithoutALinkOpensTheAppAndOneWithoutTextShowsNothing() throws Exception {
        // A push with no link, and one whose link is a web URL, both resolve on tap to the splash
        // screen rather than to the article screen.
        Intent opened = tap(push("Scores are in", null));
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SplashScreenActivity.class.getName(), tap(push("Read the preview", "https://www.fanhub.example/nba/a/lakers-host-nuggets-2000008"))
                .getComponent().getClassName());

        // Empty or missing text yields no new notification, so push returns null.
        assertNull(push("", "fanhub://news/2000001"));
        assertNull(push(null, null));
    }

    @Test public void theUserIsSyncedToThePushServiceAsAGuestThenAsTheUserUntilLogout() throws Exception {
        // Polls until getCredentials stops returning null after the splash is launched as the
        // launcher would.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitFor(() -> l.i().getCredentials() != null);
        // The guest identity is the prefix skipped- followed by this install's id, used as both
        // username and email.
        String guest = "skipped-" + InstallationId.getInstallationId(app);
        assertEquals(guest, l.i().getCredentials().asMap().get("username").iterator().next());
        assertEquals(guest, l.i().getCredentials().asMap().get("email").iterator().next());
        assertEquals("top news", l.i().getUserAttributes().get("teams"));
        assertEquals("skipped", l.i().getUserAttributes().get("first_name"));
        idle(1200);

        LogInWithEmailActivity logIn = Robolectric.buildActivity(LogInWithEmailActivity.class).setup().get();
        ((EditText) logIn.findViewById(R.id.text_input_edit_text_email)).setText("mara.q@example.com");
        ((EditText) logIn.findViewById(R.id.text_input_edit_text_password)).setText("fanhub-mara_q");
        // Signing in through the form must replace the guest values with the backend's profile for
        // this account.
        logIn.findViewById(R.id.button_sign_in).performClick();
        waitFor(() -> SessionSettings.isUserLoggedIn(app));
        assertEquals("mara_q", l.i().getCredentials().asMap().get("username").iterator().next());
        assertEquals("mara.q@example.com", l.i().getCredentials().asMap().get("email").iterator().next());
        Map<String, String> profile = l.i().getUserAttributes();
        assertEquals("Mara", profile.get("first_name"));
        assertEquals("4", profile.get("number_of_teams"));
        assertEquals("3", profile.get("number_of_followers"));
        for (String team : new String[]{"Chicago Bears", "Chicago Bulls", "Chicago Cubs", "Chicago Blackhawks"}) {
            // Both sides are wrapped in pipes so only whole names match: with teams X|Y the probe
            // |Y| is found, while a name that is only part of an entry is not.
            assertTrue(profile.get("teams"), ("|" + profile.get("teams") + "|").contains("|" + team + "|"));
        }

        SessionSettings.logout(logIn);
        assertNull(l.i().getCredentials());
        assertTrue(l.i().getUserAttributes().isEmpty());
        splash.pause().stop().destroy();
    }

    @Test public void anInAppMessageShowsTheHomesDialogWhileTheHomeIsOpen() {
        SessionSettings.setSkippedLogin(app, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The lifecycle calls interleave as when the home opens another screen and the user comes
        // back: home paused, other shown, home stopped, other paused, home restarted and resumed,
        // other destroyed. This leaves the home as the only live screen, and it is resumed.
        main.pause();
        ActivityController<NotificationsActivity> other = Robolectric.buildActivity(NotificationsActivity.class).setup();
        main.stop();
        other.pause();
        main.restart().resume();
        other.stop().destroy();
        // With the home resumed, the message is accepted and shown as an alert titled In App
        // Message.
        assertTrue(l.i().deliverInAppMessage("Vote in this week's polls", new Bundle()));
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("In App Message", shadowOf(dialog).getTitle().toString());
        assertEquals("Vote in this week's polls", shadowOf(dialog).getMessage().toString());

        main.pause().stop().destroy();
        // Once the home is destroyed, the same message is refused.
        assertFalse(l.i().deliverInAppMessage("Vote in this week's polls", new Bundle()));
    }
}
