/*
 * Shows one news or blog article in a two-tab pager: a web page at index 0 and an in-app rendering
 * at index 1. From there the user can recommend, share or leave the article. onCreate binds views,
 * injects ArticleActions and the Otto bus, registers on the bus and reads the article identity
 * from a link or from extras. If no full article object came along, loadArticle asks
 * ArticleActions for it, and the ArticleEvent subscriber passes the result to onArticleLoaded,
 * which stores it and reruns showArticleContent. Only once data exists are the tabs built, the
 * article marked read and a starting tab or a delayed tutorial dialog chosen, steered by flags
 * read from SessionSettings.
 */
package com.talvira.ui.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.events.simple.ArticleEvent;
import com.talvira.bus.events.simple.ErrorMessageEvent;
import com.talvira.bus.events.simple.ArticleMarkedReadEvent;
import com.talvira.bus.events.simple.NotificationSettingsUpdatedEvent;
import com.talvira.bus.events.simple.UrlEvent;
import com.talvira.data.ArticleActions;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.adapters.home.FragmentTabPagerAdapter;
import com.talvira.ui.alertdialogs.TutorialDialogFragment;
import com.talvira.ui.fragments.home.ArticleAppViewFragment;
import com.talvira.ui.fragments.home.ArticleWebViewFragment;
import com.talvira.ui.listeners.NoOpClickListener;
import com.talvira.ui.views.fabs.RecommendArticleFab;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppDataManager;
import com.talvira.util.AppUtils;
import com.talvira.util.Logger;
import com.talvira.util.ShareHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ArticleViewActivity extends NavDrawerActivity {

    private static final String TAG = "ArticleViewActivity";

    /**
     * The order matches the fragments list built in setupTabs: index 0 is the web view and index 1
     * the app view. trackTab indexes this array with a tab position, so only 0 and 1 are valid.
     */
    private static final String[] TAB_TITLES = new String[]{
            "Web View", "App View"
    };

    @Inject
    Bus bus;

    @Inject
    ArticleActions articleActions;

    @BindView(R.id.toolbar_article_view)
    Toolbar toolbar;

    @BindView(R.id.view_pager_article_view)
    ViewPager viewPager;

    @BindView(R.id.progress_bar_article_view)
    ProgressBar mProgressBar;

    @BindView(R.id.tab_layout_article_view)
    TabLayout tabLayout;

    @BindView(R.id.fab_article_view)
    RecommendArticleFab mRecommendArticleFab;

    private FragmentTabPagerAdapter pagerAdapter;
    /**
     * Filled only by setupTabs, web fragment first. It stays empty until article data is present,
     * and onBackPressed uses its size to tell whether the tabs exist.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until it comes from the "article_data" extra or from onArticleLoaded. hasArticleData
     * checks it to choose between loading and showing.
     */
    private DjangoArticleData articleData;
    /**
     * Parsed from the link's last path segment or from the "article_id" extra. It is turned into a
     * string with + "" wherever it is passed on.
     */
    private int articleId;
    private String contentId;

    /**
     * Either taken straight from extras or set to TYPE_BLOG or TYPE_NEWS from the link or the
     * content id. It picks the default tab and goes with every ArticleActions call.
     */
    private String contentType;
    /**
     * Bound to the main looper so the delayed tutorial runnable touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written once, at the end of showArticleContent. The tab listener reads it to detect a move
     * from web view to app view.
     */
    private int lastTabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_view);
        ButterKnife.bind(this);
        // Injection runs after view binding and before bus.register, so bus is set when it is
        // registered and articleActions is ready by the time showArticleContent may call
        // loadArticle.
        getAppComponent().inject(this);

        bus.register(this);

        setupToolbar();
        // Must run before the fab state and showArticleContent, because both read the articleId
        // and contentType it sets.
        parseIntent();

        // The recommended state is looked up by the article id as a string, so it can be shown
        // before the article body has loaded.
        mRecommendArticleFab.setArticleRecommended(SessionSettings.isRecommendedArticle(getApplicationContext(), articleId + ""));

        setupRecommendButton();
        showArticleContent();
    }

    private void setupRecommendButton() {
        mRecommendArticleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first means the check below reads the new state. Now recommended sends
                // recommendArticle and a message; otherwise unrecommendArticle runs with a plain
                // OK snackbar.
                mRecommendArticleFab.toggleArticleRecommended();

                if (mRecommendArticleFab.isArticleRecommended()) {
                    Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "Recommend");
                    showRecommendMessage(v);
                    articleActions.recommendArticle(articleId + "", contentType);
                } else {
                    Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "Unrecommend");
                    AppUtils.showSnackbarWithAction(v, getString(R.string.msg_article_unrecommended), getString(R.string.ok), new NoOpClickListener());
                    articleActions.unrecommendArticle(articleId + "", contentType);
                }
            }
        });
    }

    /**
     * Signed-out users get a sign-in prompt instead of the followee-based message.
     */
    private void showRecommendMessage(View view) {
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            showRecommendMessageLoggedIn(view);
        } else {
            showRecommendMessageSignIn(view);
        }
    }

    /**
     * Four cases: first or later recommend, each with or without followees. The first-time flag is
     * cleared here, so every later recommend takes the else branch. The followee count replaces
     * "##" in the string; with 3 followees, "##" becomes "3". With none, the action invites
     * friends through ShareHelper instead of OK.
     */
    private void showRecommendMessageLoggedIn(View view) {
        if (SessionSettings.isFirstTimeArticleRecommend(getApplicationContext())) {
            SessionSettings.setFirstTimeArticleRecommend(getApplicationContext(), false);
            int followerCount = SessionSettings.getFolloweeCount(getApplicationContext());
            if (followerCount > 0) {
                final Snackbar snackbar = Snackbar.make(view, getString(R.string.article_recommend_first_time_msg_user_logged_in).replace("##", "" + followerCount), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "OK");
                    }
                });

                snackbar.show();
            } else {
                Snackbar snackbar = Snackbar.make(view, getString(R.string.article_recommend_first_time_msg_user_logged_in_with_0_friends), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareHelper.shareApp(ArticleViewActivity.this);
                        Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "Invite");
                    }
                });
                snackbar.show();
            }
        } else {
            int followerCount = SessionSettings.getFolloweeCount(getApplicationContext());
            if (followerCount > 0) {
                // Only this case uses LENGTH_LONG; every other snackbar in this method stays until
                // it is dismissed or acted on.
                final Snackbar snackbar = Snackbar.make(view, getString(R.string.article_recommend_second_time_msg_user_logged_in).replace("##", "" + followerCount), Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "OK");
                    }
                });

                snackbar.show();
            } else {
                Snackbar snackbar = Snackbar.make(view, getString(R.string.article_recommend_second_time_msg_user_logged_in_with_0_friends), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareHelper.shareApp(ArticleViewActivity.this);
                        Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "Invite");
                    }
                });
                snackbar.show();
            }
        }
    }

    /**
     * Uses the same first-time flag as the logged-in path, so whichever path runs first consumes
     * it. The action opens sign-up through ActivityNavigator.
     */
    private void showRecommendMessageSignIn(View view) {
        String message;
        if (SessionSettings.isFirstTimeArticleRecommend(getApplicationContext())) {
            SessionSettings.setFirstTimeArticleRecommend(getApplicationContext(), false);
            message = getString(R.string.article_recommend_first_time_msg_user_not_logged_in);
        } else {
            message = getString(R.string.article_recommend_second_time_msg_user_not_logged_in);
        }

        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.sign_in, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openSignUp(ArticleViewActivity.this, true);
                Analytics.trackEvent(ArticleViewActivity.this, "Article View", "Recommend", "Sign In");
            }
        });
        snackbar.show();
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Called at create time and again from onArticleLoaded. Without data it only starts a load and
     * returns, so building the tabs, marking the article read and choosing a tab happen only once
     * data exists.
     */
    private void showArticleContent() {
        if (!hasArticleData()) {
            Log.i("ArticleViewActivity", "We need the data to set-up the fragment");
            loadArticle();
            return;
        }

        setupTabs();
        setupTabListener();

        sendArticleReaction();

        // Blogs, and users who chose app view, open on tab 1. Users with no stored choice stay on
        // tab 0 and get the tutorial after a delay. Everyone else stays on tab 0, which is tracked
        // directly here.
        if (DjangoArticleData.isBlog(contentType) || SessionSettings.isUseAppView(getApplicationContext())) {
            viewPager.setCurrentItem(1, true);
        } else if (!SessionSettings.hasUseAppViewSetting(getApplicationContext())) {
            scheduleTutorial();
        } else {
            trackTab(0);
        }

        // Recorded as the starting tab; onTabSelected compares against it.
        lastTabPosition = tabLayout.getSelectedTabPosition();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void trackExit() {
    }

    /**
     * Sends a screen name such as "App View: " plus the title, and an event. It reads articleData,
     * so it must only run after data is loaded.
     */
    private void trackTab(int position) {
        Analytics.trackScreen(this, TAB_TITLES[position] + ": " + articleData.getTitle());
        Analytics.trackEvent(this, "Article View ", TAB_TITLES[position]);
    }

    /**
     * Tries four sources in order: a link in the intent data, "article_id" with "content_id",
     * "article_id" with "content_type", and a serialized "article_data" object. Only the last can
     * supply full article data; the others leave articleData null, so showArticleContent loads it.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.getAction() != null && intent.getDataString() != null) {
            String data = intent.getDataString();
            // Strips the query, then a trailing slash, before taking the last segment. For
            // example, "…/blogs/123/?s=1" becomes "…/blogs/123", giving articleId 123 and, because
            // the path contains "blogs", the blog type.
            if (data.contains("?")) {
                int index = data.lastIndexOf("?");
                data = data.substring(0, index);
            }

            if (data.endsWith("/")) {
                data = data.substring(0, data.length() - 1);
            }

            Log.d(TAG, "data: " + data);
            int index = data.lastIndexOf("/") + 1;
            // The last path segment must be numeric; otherwise the link is rejected.
            try {
                articleId = Integer.parseInt(data.substring(index));
            } catch (NumberFormatException e) {
                AppUtils.showToast(getApplicationContext(), "Invalid article link");
                finish();
                return;
            }

            if (data.contains("blogs")) {
                contentId = "8008135";
                contentType = DjangoArticleData.TYPE_BLOG;
            } else {
                contentId = "1";
                contentType = DjangoArticleData.TYPE_NEWS;
            }

        } else if (intent.hasExtra("article_id") && intent.hasExtra("content_id")) {
            articleId = Integer.parseInt(intent.getStringExtra("article_id"));
            contentId = intent.getStringExtra("content_id");
            // The same content id that the link branch assigns to blog links marks a blog here;
            // any other id counts as news.
            if (contentId.equals("8008135")) {
                contentType = DjangoArticleData.TYPE_BLOG;
            } else {
                contentType = DjangoArticleData.TYPE_NEWS;
            }

        } else if (intent.hasExtra("article_id") && intent.hasExtra("content_type")) {
            // contentId is not set on this path; the given type is used as is.
            articleId = Integer.parseInt(intent.getStringExtra("article_id"));
            contentType = intent.getStringExtra("content_type");

        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                //finish activity
                AppUtils.showToast(getApplicationContext(), "Invalid article link");
                finish();
                return;
            }

            // If the bundle has no "article_data", articleId and contentType keep their field
            // defaults, and showArticleContent starts a load with them.
            articleData = (DjangoArticleData) bundle.getSerializable("article_data");
            if (articleData != null) {
                contentType = articleData.getType();
                articleId = articleData.getId();
            }
        }

        Log.i("ArticleViewActivity", "Article ID:" + articleId);
    }

    /**
     * Runs from showArticleContent only when data is present, so the article is marked read each
     * time content is displayed.
     */
    private void sendArticleReaction() {
        articleActions.markArticleRead(contentType, articleId);
    }

    /**
     * Waits one second on the main-thread handler before showing the dialog. Any exception thrown
     * while showing it is logged to Crashlytics instead of crashing the activity.
     */
    private void scheduleTutorial() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    showTutorialDialog();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 1000);
    }

    private void showTutorialDialog() {
        // Because of the delay, the activity may have closed or be recreating by now; in those
        // states the dialog is skipped.
        if (AppUtils.isFinishingOrDestroyed(this) || isChangingConfigurations()) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing an earlier dialog with the same tag in the same transaction keeps at most one
        // tutorial on screen.
        Fragment previous = getSupportFragmentManager().findFragmentByTag("ArticleViewTutorialDialogFragment");
        if (previous != null) {
            ft.remove(previous);
        }
        TutorialDialogFragment newFragment = TutorialDialogFragment.newInstance();
        newFragment.setListener(new TutorialDialogFragment.TutorialListener() {
            @Override
            public void onAppViewChosen() {
                // If a stored app-view setting already exists, the tutorial has been answered
                // before. Marking it shown a second time, together with isUseAppView, stops
                // onTabSelected from scheduling it again.
                if (SessionSettings.hasUseAppViewSetting(getApplicationContext())) {
                    SessionSettings.setArticleTutorialShownSecondTime(getApplicationContext(), true);
                }

                articleActions.setUseAppView(true);
                viewPager.setCurrentItem(1, true); //select App view pager
            }

            @Override
            public void onWebViewChosen() {
                if (SessionSettings.hasUseAppViewSetting(getApplicationContext())) {
                    SessionSettings.setArticleTutorialShownSecondTime(getApplicationContext(), true);
                }

                articleActions.setUseAppView(false);
                viewPager.setCurrentItem(0, true); //select Web view pager
                // This branch tracks tab 0 itself; onAppViewChosen makes no trackTab call of its
                // own.
                trackTab(0);
            }

            @Override
            public void onSkipped() {
                if (SessionSettings.hasUseAppViewSetting(getApplicationContext())) {
                    SessionSettings.setArticleTutorialShownSecondTime(getApplicationContext(), true);
                }

                // Skipping counts as choosing the web view: it stores the same choice and selects
                // tab 0.
                articleActions.setUseAppView(false);
                viewPager.setCurrentItem(0, true); //select Web view pager
                trackTab(0);
            }
        });
        newFragment.show(ft, "ArticleViewTutorialDialogFragment");
    }

    /**
     * The layout may lack the toolbar, so a null binding just skips setup. The title is hidden and
     * the up arrow enabled; tapping the arrow reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private boolean hasArticleData() {
        return articleData != null;
    }

    /**
     * Builds fresh fragments from articleData. The order, web then app, must match TAB_TITLES,
     * because the adapter receives both lists side by side. Clearing first keeps exactly two
     * entries if this runs again.
     */
    private void setupTabs() {
        fragments.clear();

        Fragment appViewFragment = ArticleAppViewFragment.newInstance(articleData);
        // The web fragment gets only the source URL, while the app fragment gets the whole article
        // object.
        Fragment webViewFragment = ArticleWebViewFragment.newInstance(articleData.getSource_url());

        fragments.add(webViewFragment);
        fragments.add(appViewFragment);

        pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(TAB_TITLES));

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupTabListener() {
        // Selecting a tab moves the pager. Moving from the starting web tab to the app tab
        // schedules the tutorial only if the user neither prefers app view nor has answered the
        // tutorial a second time. Every selection is tracked.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);

                if (lastTabPosition == 0 && tab.getPosition() == 1) {//switch from web view to app view
                    if (!(SessionSettings.isUseAppView(getApplicationContext())
                            || SessionSettings.isArticleTutorialShownSecondTime(getApplicationContext()))) {
                        scheduleTutorial();
                    }
                }

                trackTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //ViewPager onPageChangeListener that will change tabs based on swiping
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through navigateUp and the share item through shareArticle; any other
        // item falls through to the parent.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            navigateUp();
            return true;
        } else if (id == R.id.menu_item_share_article) {
            shareArticle();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareArticle() {
        Analytics.trackEvent(this, "Article View", "Share");
        // All four Branch callbacks are empty, so nothing here reacts to the share result.
        AppDataManager.shareArticle(this, articleData, new Branch.BranchLinkShareListener() {
            @Override
            public void onShareLinkDialogLaunched() {

            }

            @Override
            public void onChannelSelected(String urlSrc) {

            }

            @Override
            public void onLinkShareResponse(String url, String channel, BranchError branchError) {

            }

            @Override
            public void onShareLinkDialogDismissed() {

            }
        });
    }

    /**
     * If the parent belongs in a new task, for example after arriving through a link, this starts
     * that task with the parent's back stack. Otherwise it returns to the existing parent.
     */
    private void navigateUp() {
        Intent upIntent = androidx.core.app.NavUtils.getParentActivityIntent(this);
        trackExit();

        if (androidx.core.app.NavUtils.shouldUpRecreateTask(this, upIntent)) {
            androidx.core.app.TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            androidx.core.app.NavUtils.navigateUpTo(this, upIntent);
        }

        Analytics.trackEvent(this, "Article View", "Back");
        trackExit();
    }

    @Override
    public void onBackPressed() {
        if (fragments == null) {
            finish();
            trackExit();
            return;
        }

        // Two fragments exist only after setupTabs. On the web tab, the back key first steps back
        // through the web fragment's history, and the activity closes only when goBack returns
        // false. On the app tab, or before the tabs exist, back closes the activity.
        if (fragments.size() == 2) {
            ArticleWebViewFragment articleWebViewFragment = (ArticleWebViewFragment) fragments.get(0);
            if (articleWebViewFragment != null && tabLayout.getSelectedTabPosition() == 0) {
                if (!articleWebViewFragment.goBack()) {
                    finish();
                    Analytics.trackEvent(this, "Article View", "Back");
                    trackExit();
                }
            } else {
                finish();
                Analytics.trackEvent(this, "Article View", "Back");
                trackExit();
            }
        } else {
            finish();
            trackExit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected tab so onRestoreInstanceState can put the pager back on it after
        // recreation.
        outState.putInt("tab_position", tabLayout.getSelectedTabPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewPager.setCurrentItem(savedInstanceState.getInt("tab_position"));
    }

    /**
     * When offline, shows a retry snackbar whose click calls this method again. When online, shows
     * the progress bar and asks ArticleActions for the article; onArticleLoaded hides the bar
     * again.
     */
    private void loadArticle() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(viewPager, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadArticle();
                }
            });
        } else {
            showProgress();
            articleActions.loadArticle(articleId + "", contentType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.welmelio.sdk.l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.welmelio.sdk.l.i().b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an ErrorMessageEvent carrying the article id as a string, then unregisters; after
        // that this activity receives no further bus events.
        bus.post(new ErrorMessageEvent(articleId + ""));
        bus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only stores the new intent, so later getIntent calls return it.
        this.setIntent(intent);
    }

    @SuppressWarnings("unused")
    public void onArticleLoaded(boolean status, DjangoArticleData articleData) {
        hideProgress();
        if (!status) {
            AppUtils.showSnackbarWithRetry(viewPager, getString(R.string.error_loading_article_data), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadArticle();
                }
            });
            return;
        }

        this.articleData = articleData;
        showArticleContent();
    }

    /**
     * Acts only while the activity is alive and still has no data, so an ArticleEvent that arrives
     * after the content is shown is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(ArticleEvent articleEvent) {
        /**
         * Check if the activity is still in backstack: simplifies a lot of checking if the activity
         * was destroyed
         */
        if (!AppUtils.isFinishingOrDestroyed(this) && !hasArticleData()) {
            onArticleLoaded(articleEvent.getSuccess(), articleEvent.getArticle());
        }
    }

    /**
     * Only logs whether marking the article read succeeded.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(ArticleMarkedReadEvent event) {
        if (event.getSuccess()) {
            Log.i(TAG, "Success to mark as read");
        } else {
            Logger.logError(TAG, "AppViewForArticle setting update failed");
        }
    }

    /**
     * Only logs whether a settings update succeeded.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(NotificationSettingsUpdatedEvent event) {
        if (event.getSuccess()) {
            Logger.logInfo(TAG, "AppViewForArticle setting update successfully");
        } else {
            Logger.logError(TAG, "AppViewForArticle setting update failed");
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(UrlEvent event) {
        /**
         * Check if the activity is still in backstack: simplifies a lot of checking if the activity
         * was destroyed
         */
        if (AppUtils.isFinishingOrDestroyed(this)) {
            return;
        }
    }
}
