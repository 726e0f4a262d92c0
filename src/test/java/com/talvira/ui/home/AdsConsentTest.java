/*
 * Checks that a guest answers the ads consent dialog on the first launch only, and that feed
 * banners load both before and after a simulated process restart. Each test starts a local backend
 * in setUp and stops it after destroying the activity. newProcess() resets the app's and MoPub's
 * in-memory consent state by reflection while stored preferences stay. banner() scrolls the news
 * feed to its first banner row and returns the banner view.
 */
package com.talvira.ui.home;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.talvira.TestSupport;
import com.talvira.ads.ConsentManager;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.adapters.home.NewsFeedRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.talvira.TestSupport.destroy;
import static com.talvira.TestSupport.idle;
import static com.talvira.ui.home.NewsFeedTest.openHome;
import static com.talvira.ui.home.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    private BackendServer backend;
    /**
     * Holds the home activity so that stop() can destroy whichever instance the test opened last.
     */
    private ActivityController<MainActivity> main;

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stop() {
        // Tears the activity down before stopping the backend it talks to.
        destroy(main);
        backend.stop();
    }

    /** Forgets what the app and the ad SDK set up in this process, as a new process would; saved data stays. */
    private static void newProcess() {
        // With the flag cleared, ConsentManager runs its start-up again on the next open, as it
        // would in a fresh process.
        ReflectionHelpers.setField(ConsentManager.INSTANCE, "initialized", false);
        // Clearing MoPub's static consent manager means the SDK has none left over from the first
        // open.
        ReflectionHelpers.setStaticField(MoPub.class, "personalInfoManager", null);
    }

    /** The feed's first banner, once its row shows. */
    private MoPubView banner() throws InterruptedException {
        RecyclerView feed = main.get().findViewById(R.id.recycler_view_news_feed);
        // Waits until the adapter holds more than six rows, so the feed has loaded far enough to
        // contain a banner row.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 6);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Rows of view type 2 are the ones checked as banners. Each one is scrolled to and
            // then confirmed through its view holder.
            if (feed.getAdapter().getItemViewType(i) == 2) {
                feed.scrollToPosition(i);
                // Gives the RecyclerView time to lay out and bind the row at i before its holder
                // is looked up.
                idle(100);
                // A row arriving meanwhile (the live games) moves the banner one down: look again there.
                RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(i);
                // If the holder at i is not a banner holder, the loop goes on to i + 1, which is
                // where the banner lands after a row is inserted above it.
                if (row instanceof NewsFeedRecyclerViewAdapter.MoPubBannerViewHolder) {
                    MoPubView banner = ((NewsFeedRecyclerViewAdapter.MoPubBannerViewHolder) row).bannerView;
                    // The banner must have rendered a view with the text "Ad", and not just an
                    // empty container.
                    assertNotNull(TestSupport.find(banner, "Ad"));
                    return banner;
                }
            }
        }
        throw new AssertionError("no banner");
    }

    @Test public void aNewUserAnswersTheAdsConsentDialogOnceAndBannersStillLoad() throws Exception {
        // Marks the session as a guest, so home opens without a login.
        SessionSettings.setSkippedLogin(RuntimeEnvironment.getApplication(), true);
        newProcess();
        main = openHome();
        idle(100);
        // The consent dialog is the latest AlertDialog the shadow recorded after home settles.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        banner();

        // Runs the full lifecycle down, so the reopen below starts a new activity instead of
        // resuming this one.
        main.pause().stop().destroy();
        newProcess();
        main = openHome();
        idle(100);
        // ShadowDialog keeps every dialog shown during this test, so a count of 1 means the second
        // launch showed no consent dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Reads the banner's private "personalised" flag, which shows the accepted consent still
        // applies after the restart.
        assertTrue(ReflectionHelpers.<Boolean>getField(banner(), "personalised"));
    }
}
