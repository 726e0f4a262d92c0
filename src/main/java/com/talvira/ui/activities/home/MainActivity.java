/*
 * Hosts the home screen: a ViewPager with explore, news feed and scores pages, driven by a
 * TabLayout under a collapsing app bar, inside the navigation drawer from NavDrawerActivity.
 * onCreate injects dependencies, then builds the toolbar, pager, tabs and listeners in a fixed
 * order, since later steps read views and fragments that earlier steps create. A deep-link intent
 * picks the starting tab through pendingTabIndex, and a scores link may also choose a league. Page
 * changes update the options menu, analytics, the explore notification badge and the news feed
 * snackbar. Bus events bring unread-notification counts, and menu actions post scores refresh and
 * date events.
 */
package com.talvira.ui.activities.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvira.ads.ConsentManager;
import com.talvira.android.R;
import com.talvira.api.provider.DjangoApiProvider;
import com.talvira.bus.BusProvider;
import com.talvira.counters.UnreadNotificationsEvent;
import com.talvira.bus.events.scores.LeagueSelectedEvent;
import com.talvira.bus.events.scores.DateHolder;
import com.talvira.bus.events.scores.RefreshScoresEvent;
import com.talvira.storage.MemoryCache;
import com.talvira.preferences.SessionSettings;
import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.adapters.home.FragmentTabPagerAdapter;
import com.talvira.ui.alertdialogs.DatePickerFragment;
import com.talvira.ui.fragments.home.ExploreFragment;
import com.talvira.ui.fragments.home.NewsFeedFragment;
import com.talvira.ui.fragments.home.ScoresFragment;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmelio.sdk.l;
import com.welmelio.sdk.r;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main content Activity: a navigation drawer, with a ViewPager and TabLayout
 * holding the explore, news feed and scores fragments.
 */
public class MainActivity extends NavDrawerActivity implements AdapterView.OnItemClickListener, DjangoApiProvider, AppBarLayout.OnOffsetChangedListener {
    /**
     * Order must match the fragments list built in setupViewPager; index 0 is explore, 1 news
     * feed, 2 scores, and those indices are hard-coded throughout.
     */
    private static final String[] tabNames = {"EXPLORE", "NEWSFEED", "SCORES"};
    /**
     * Static flag, true from the end of onCreate until onDestroy.
     */
    public static boolean isActive = false;
    public ViewPager viewPager;
    @Inject
    DjangoApi djangoApi;
    @Inject
    SettingsStore settingsStore;
    private View scoresTabHeader;
    private FragmentTabPagerAdapter tabsAdapter;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private View exploreTabHeader;
    private View newsFeedTabHeader;
    private Menu menu;

    /**
     * Filled once in setupViewPager; the casts in scrollToTop, dismissSnackbar, enableRefresh and
     * getScoresSubtitle rely on this exact order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Date selectedDate = new Date();
    /**
     * Tab requested by an incoming intent; -1 means none.
     */
    private int pendingTabIndex = -1;
    private String league = "noleague";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its font handling to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come first, because settingsStore is read below and djangoApi is used
        // once the listeners run.
        getAppComponent().inject(this);
        // The toolbar must exist before setupDrawerToggle receives it a few lines below.
        setupToolbar();

        //pick the starting tab from the launch intent
        selectTabFromIntent();

        //initialize date for calendar fragment
        selectedDate = AppUtils.getToday();

        //set up view pager and tabs
        viewPager = (ViewPager) findViewById(R.id.view_pager_main_activity);
        // Here viewPager is set only after selectTabFromIntent has run, so that call can only
        // record pendingTabIndex; setupViewPager consumes it.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_main_activity);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_activity_main);

        //set up drawer layout and toolbar
        setupDrawerToggle(toolbar);

        //set up view pager and tabs
        setupViewPager();

        //set up page, tab and message listeners
        setupListeners();

        // Registered after the views exist, because updatedNotification dereferences
        // exploreTabHeader as soon as an event arrives.
        BusProvider.getBus().register(this);
        isActive = true;
        setParentActivated(getString(R.string.nav_drawer_item_home), true);

        // The drawer opens automatically only once; clearing the flag keeps it closed on later
        // launches.
        if (settingsStore.isAppFirstLaunch()) {
            openNavDrawer();
            settingsStore.setAppFirstLaunch(false);
        }

        ConsentManager.INSTANCE.initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void openFindPeopleOrAskLogin() {
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            ActivityNavigator.openFindUsers(MainActivity.this, false);
        } else {
            showNotLoggedInDialog();
        }

    }

    /**
     * Maps the intent data's host, not its path: a host containing "explore" gives 0, one
     * containing "scores" gives 2. Anything else gives -1, including a news feed link, which
     * leaves the default tab in place.
     */
    private int getTabIndexFromIntent(Intent intent) {
        int tabIndex = -1;

        if (intent != null && intent.getData() != null) {
            String dataPath = intent.getData().getHost();
            if (dataPath.contains("explore")) {
                tabIndex = 0;
            } else if (dataPath.contains("scores")) {
                tabIndex = 2;
            }
        }

        return tabIndex;
    }

    private boolean handleLeagueDeepLink(Intent intent) {
        boolean handled = false;

        // Takes the last segment of the full data string after dropping one trailing slash: a
        // string ending "/nba/" becomes one ending "/nba", and the segment is "nba".
        String dataString = intent.getDataString();
        if(dataString.endsWith("/")) {
            dataString = dataString.substring(0, dataString.length() - 1);
        }
        String leagueName = dataString.substring(dataString.lastIndexOf("/") + 1);

        // Only these six league codes are accepted; any other segment returns false and changes
        // neither the static league nor the stored choice.
        if (leagueName.equals("nfl") || leagueName.equals("nhl") || leagueName.equals("nba") || leagueName.equals("mlb") || leagueName.equals("ncaafb") || leagueName.equals("ncaamb")) {
            ScoresFragment.league = leagueName;
            SessionSettings.setUserChosenLeague(this, leagueName);
            handled = true;
        }

        return handled;
    }

    private void selectTabFromIntent() {
        Intent intent = getIntent();
        // Launches without an action, such as some internal starts, skip deep-link handling
        // entirely.
        if (intent.getAction() != null) {
            pendingTabIndex = getTabIndexFromIntent(intent);
            if (viewPager != null && pendingTabIndex != -1) {
                viewPager.setCurrentItem(pendingTabIndex);
            }

            // On first launch the league is only stored; no LeagueSelectedEvent is posted here.
            if (pendingTabIndex == 2) {
                handleLeagueDeepLink(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The pager already exists when a new intent arrives, so the tab switch happens
        // immediately instead of being deferred.
        pendingTabIndex = getTabIndexFromIntent(intent);
        if (viewPager != null && pendingTabIndex != -1) {
            viewPager.setCurrentItem(pendingTabIndex);
        }

        if (pendingTabIndex == 2) {
            if (handleLeagueDeepLink(intent)) {
                // Unlike the first launch, the scores fragment already exists here, so a
                // recognized league is also handed to eventBus as a LeagueSelectedEvent.
                eventBus.post(new LeagueSelectedEvent(ScoresFragment.league, true));
            }
        }

        // Cleared so a consumed request never lingers in the field.
        pendingTabIndex = -1;
    }

    /**
     * Add the three fragments to each view page
     */
    private void setupViewPager() {
        // Adding these in the same order as tabNames keeps adapter positions, tab titles and
        // hard-coded indices aligned.
        fragments.add(new ExploreFragment());
        fragments.add(new NewsFeedFragment());
        fragments.add(new ScoresFragment());
        tabsAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabNames));
        viewPager.setAdapter(tabsAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom header views can only
        // be attached after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Custom headers replace the default tab views; copying the TabLayout's text colors keeps
        // their selected and unselected coloring consistent with normal tabs.
        exploreTabHeader = getLayoutInflater().inflate(R.layout.tab_header_explore, null);
        newsFeedTabHeader = getLayoutInflater().inflate(R.layout.tab_header_news_feed, null);
        scoresTabHeader = getLayoutInflater().inflate(R.layout.tab_header_scores, null);

        ((TextView) exploreTabHeader.findViewById(R.id.text_view_tab_header_explore)).setTextColor(tabLayout.getTabTextColors());
        ((TextView) newsFeedTabHeader.findViewById(R.id.text_view_tab_header_news_feed)).setTextColor(tabLayout.getTabTextColors());
        ((TextView) scoresTabHeader.findViewById(R.id.text_view_tab_header_scores)).setTextColor(tabLayout.getTabTextColors());

        // Tab positions 0–2 exist only because the adapter has three pages; getTabAt would return
        // null otherwise.
        tabLayout.getTabAt(0).setCustomView(exploreTabHeader);
        tabLayout.getTabAt(1).setCustomView(newsFeedTabHeader);
        tabLayout.getTabAt(2).setCustomView(scoresTabHeader);

        // With three pages, a limit of 2 keeps every page alive from any position, so the
        // fragments in the list stay attached while off screen.
        viewPager.setOffscreenPageLimit(2);

        // A deep-linked tab wins over the default and is cleared after use. This branch records no
        // analytics, because the page listener is not attached yet.
        if (pendingTabIndex != -1) {
            viewPager.setCurrentItem(pendingTabIndex);
            pendingTabIndex = -1;
        } else {
            //default to newsfeed tab
            if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
                viewPager.setCurrentItem(1);     //newsfeed
            } else {
                viewPager.setCurrentItem(1);     //newsfeed
            }
            // The page-change listener is added later in setupListeners, so the default tab is
            // tracked here explicitly.
            trackTabSelected(1);
        }
    }

    /**
     * Example: position 1 records the screen AppUtils.getTabTitle("NEWSFEED") + " Tab" and the
     * event "NEWSFEED Swipe". Position 2 instead names the screen "Scores Tab: " plus the scores
     * fragment's current subtitle.
     */
    private void trackTabSelected(int position) {
        if (isScoresTab(position)) {
            Analytics.trackScreen(this, "Scores Tab: " + getScoresSubtitle());
        } else {
            Analytics.trackScreen(this, AppUtils.getTabTitle(tabNames[position]) + " Tab");
        }
        Analytics.trackEvent(this, "Main Screen", tabNames[position] + " Swipe");
    }

    private String getScoresSubtitle() {
        // Assumes index 2 holds a ScoresFragment; reordering the fragments list would throw a
        // ClassCastException here.
        return ((ScoresFragment) fragments.get(2)).getSubtitle();
    }

    private void setupListeners() {
        //on page change, deselect the other tab header views and track the new tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the explore and news feed headers are cleared explicitly; the scores
                // header's selected state is left to the TabLayout.
                if (position != 1) {
                    tabLayout.getTabAt(1).getCustomView().setSelected(false);
                }

                if (position != 0) {
                    tabLayout.getTabAt(0).getCustomView().setSelected(false);
                }

                // Forces onPrepareOptionsMenu to run again so the scores and explore menu groups
                // follow the new page.
                invalidateOptionsMenu();

                trackTabSelected(position);
                AppUtils.hideKeyboard(MainActivity.this);

                //on the explore tab, mark notifications as read
                if (position == 0) {
                    markNotificationsRead();
                }

                //notify the news feed of any page change
                dismissSnackbar();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        //set up onOffsetChangedListener on appBar to toggle refresh in the fragments
        appBarLayout.addOnOffsetChangedListener(this);

        // news feed tab click
        View newsFeed = tabLayout.getTabAt(1).getCustomView();
        // A click listener on the custom view takes over the tab's own click handling, so the tab
        // is selected explicitly below. A second tap while the feed is already showing scrolls it
        // to the top instead.
        if (newsFeed != null) {
            newsFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //only scroll to top if currently on feed tab
                    if (viewPager.getCurrentItem() == 1) {
                        scrollToTop();
                    }
                    tabLayout.getTabAt(1).select();
                }
            });
        }

        // The callback may arrive off the main thread, so the message dialog is posted to the UI
        // thread before it is shown.
        l.i().a(new r() {
            @Override
            public void a(final String message, final Bundle customDataBundle) {
                try {
                    // showInAppMessage shows a dialog, so it is run on the UI thread.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInAppMessage(message);
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

        // Both drawer callbacks are empty, so loading teams in the drawer triggers nothing in this
        // activity.
        super.setCallback(new DrawerCallback() {

            @Override
            public void onMyTeamsLoadedCallback() {
            }

            @Override
            public void onAllTeamsLoadedCallback() {
            }
        });

    }

    private void openNavDrawer() {
        super.openDrawer();
    }

    private void scrollToTop() {
        // Reaches the fragment through the list rather than the FragmentManager, so it acts on the
        // instance created in setupViewPager.
        NewsFeedFragment fragment = (NewsFeedFragment) fragments.get(1);
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    private void dismissSnackbar() {

        NewsFeedFragment fragment = (NewsFeedFragment) fragments.get(1);
        if (fragment != null) {
            fragment.dismissSnackbar();
        }
    }

    private void markNotificationsRead() {
        final TextView notificationIcon = (TextView) exploreTabHeader.findViewById(R.id.notification_tab_icon);
        // Does nothing unless the badge is showing, so repeated visits to explore send no further
        // read-all requests while the badge is hidden.
        if (notificationIcon.getVisibility() == View.VISIBLE) {
            String userId = SessionSettings.getUserId(getApplicationContext());
            String apiToken = SessionSettings.getApiToken(getApplicationContext());

            // Fades the badge over 500 ms, then hides it and restores alpha 1, so it appears fully
            // opaque when updatedNotification next makes it visible.
            notificationIcon.animate().setDuration(500).alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notificationIcon.setVisibility(View.GONE);
                            notificationIcon.setAlpha(1);
                        }
                    });


            // The request result is only logged. The badge is hidden either way, and a failed call
            // leaves the server count unchanged until the next UnreadNotificationsEvent.
            djangoApi.userNotificationReadAll(userId, apiToken, "", new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    Log.i("userNotificationReadAll", "worked");
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i("userNotificationReadAll", "failed");
                }

            });

        }
    }

    //hide scores buttons when not on scores fragment
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Index 2 shows only the scores group, index 0 only the explore group, and index 1 (news
        // feed) shows neither.
        int index = viewPager.getCurrentItem();
        if (index == 2) {
            menu.setGroupVisible(R.id.scores_menu_group, true);

        } else {
            menu.setGroupVisible(R.id.scores_menu_group, false);
        }
        if (index == 0) {
            menu.setGroupVisible(R.id.explore_menu_group, true);
        } else {
            menu.setGroupVisible(R.id.explore_menu_group, false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_activity_main);
        // When the layout has no toolbar, the support action bar is not set and no logo is
        // applied.
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.logo);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus holds no reference to a destroyed
        // activity.
        BusProvider.getBus().unregister(this);
        l.i().g();
        // Cleared last, after bus unregistration, so the flag stays true while teardown is in
        // progress.
        isActive = false;
    }

    private void showInAppMessage(String message) {
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("In App Message");
        ad.setMessage(message);
        ad.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ad.show();
    }

    private void showNotLoggedInDialog() {

        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle(getString(R.string.not_logged_in));
        ad.setMessage(getString(R.string.login_to_explore_users_and_personalize_feed));
        ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.log_in), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openSignUp(MainActivity.this, true);
            }
        });

        ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
            }
        });
        ad.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.action_calendar) {
            Analytics.trackEvent(this, "Scores", "Calendar");
            showDatePicker();

        } else if (id == R.id.action_refresh) {
            // Scores refresh is requested through the event bus rather than a direct fragment
            // call.
            eventBus.post(new RefreshScoresEvent());

        } else if (id == R.id.action_find_people) {
            // Requires a logged-in session; otherwise a dialog offers sign-up instead.
            openFindPeopleOrAskLogin();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showRefreshProgress(boolean showProgress) {
        // menu is null until onCreateOptionsMenu has run, so calls made earlier are silently
        // ignored.
        if (menu != null) {
            MenuItem refreshMenuItem = menu.findItem(R.id.action_refresh);
            if (refreshMenuItem != null) {
                if (showProgress) {
                    // Swapping in a progress layout as the action view replaces the refresh icon;
                    // passing null restores the icon.
                    refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
                } else {
                    refreshMenuItem.setActionView(null);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void showDatePicker() {
        // Opens at the last chosen date, which starts as AppUtils.getToday() from onCreate, so
        // reopening the picker shows the current selection.
        DatePickerFragment fragment = DatePickerFragment.newInstance(selectedDate);
        fragment.setOnDateSelectedListener(new DatePickerFragment.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Stored before posting so a later showDatePicker call opens at this date, and
                // subscribers receive it wrapped in a DateHolder.
                selectedDate = date;
                eventBus.post(new DateHolder(selectedDate));
            }
        });

        fragment.show(getSupportFragmentManager(), "datePickerDialog");
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any collapse gives a nonzero offset
        // and turns pull-to-refresh off.
        if (verticalOffset == 0) {
            enableRefresh();
        } else {
            disableRefresh();
        }
    }

    private void enableRefresh() {
        // Only explore and news feed take part; on the scores tab, offset changes have no effect.
        if (viewPager.getCurrentItem() == 0) {
            ExploreFragment fragment = (ExploreFragment) fragments.get(0);
            if (fragment != null) {
                fragment.enableSwipeRefresh();
            }
        } else if (viewPager.getCurrentItem() == 1) {
            NewsFeedFragment fragment = (NewsFeedFragment) fragments.get(1);
            if (fragment != null) {
                fragment.enableRefresh();
            }
        }
    }

    private void disableRefresh() {

        if (viewPager.getCurrentItem() == 0) {
            ExploreFragment fragment = (ExploreFragment) fragments.get(0);
            if (fragment != null) {
                fragment.disableSwipeRefresh();
            }
        } else if (viewPager.getCurrentItem() == 1) {
            NewsFeedFragment fragment = (NewsFeedFragment) fragments.get(1);
            if (fragment != null) {
                fragment.disableRefresh();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MemoryCache.getInstance().clear();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Clears only at exactly TRIM_MEMORY_RUNNING_LOW; other trim levels leave the cache
        // intact, whereas onLowMemory clears it unconditionally.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            MemoryCache.getInstance().clear();
        }
    }

    @Subscribe
    public void updatedNotification(UnreadNotificationsEvent unreadNotificationsEvent) {
        int count = unreadNotificationsEvent.getCount();

        TextView notificationIcon = (TextView) exploreTabHeader.findViewById(R.id.notification_tab_icon);
        // The badge stays hidden while explore is selected, even with a nonzero count, because
        // viewing that tab already marks notifications read. For example, a count of 3 shows the
        // badge only on the other two tabs.
        if (count == 0 || tabLayout.getSelectedTabPosition() == 0) {
            notificationIcon.setVisibility(View.GONE);
        } else {
            notificationIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DjangoApi getApi() {
        // Exposes the injected client through DjangoApiProvider; it is null until onCreate has
        // called inject.
        return djangoApi;
    }

    private boolean isScoresTab(int index) {
        return index == 2;
    }

}
