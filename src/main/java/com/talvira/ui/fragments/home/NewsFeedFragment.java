package com.talvira.ui.fragments.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.talvira.android.R;
import com.talvira.bus.events.feeds.newsfeed.AppCtasEvent;
import com.talvira.bus.events.feeds.newsfeed.NewsFeedFlagEvent;
import com.talvira.bus.events.scores.ScoresListEvent;
import com.talvira.data2.NewsFeedController;
import com.talvira.models.general.ProgressBarItemObject;
import com.talvira.models.newsfeed.AppCTAModel;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.models.scores.ScoresGame;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.adapters.home.NewsFeedRecyclerViewAdapter;
import com.talvira.ui.adapters.home.listitems.LiveHubModel;
import com.talvira.ui.adapters.home.listitems.MoPubObject;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.listeners.EndlessRecyclerScrollListener;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.AppUtils;
import com.talvira.util.ShareHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * News feed tab: the user's feed (top news for guests), paged on scrolling, with the live games of
 * the user's teams and the app's call-to-action cards mixed in. Rows are rebuilt from the three
 * sources whenever one of them arrives.
 */
public class NewsFeedFragment extends BaseFragment {

    public static final String TAG = "NewsFeedFragment";
    private static final int AD_INTERVAL = 5;

    @Inject
    com.squareup.otto.Bus eventBus;
    @Inject
    NewsFeedController newsFeedController;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Snackbar snackbar;

    private GridLayoutManager layoutManager;
    private EndlessRecyclerScrollListener scrollListener;
    private NewsFeedRecyclerViewAdapter adapter;

    /**
     * The adapter's rows: live hub, articles with banner rows between them and the CTAs at their
     * positions, and the load-more row while another page may follow.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<DjangoArticleData> articles = new ArrayList<>();
    private final ArrayList<AppCTAModel> appCtas = new ArrayList<>();
    private final LiveHubModel liveHubModel = new LiveHubModel();
    private final ProgressBarItemObject loadMoreItem = new ProgressBarItemObject();
    /**
     * The cursor for the next page, from the last page's lowest score.
     */
    private String lowestScore;
    private boolean canLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_news_feed_tab);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news_feed);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_news_feed);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before any use of the bus or the controller.
        getAppComponent().inject(this);

        eventBus.register(this);

        setupRecyclerView();
        setupListeners();

        progressBar.setVisibility(View.VISIBLE);
        loadFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An article read in the meantime now shows its share icon.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void setupRecyclerView() {
        // Two columns of articles on screens configured for it; every other row spans both.
        final int spanCount = getResources().getBoolean(R.bool.news_feed_2_columns) ? 2 : 1;
        layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position) instanceof DjangoArticleData ? 1 : spanCount;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsFeedRecyclerViewAdapter(activity,
                R.layout.recycler_view_item_news_feed,
                R.layout.recycler_view_item_load_more_news_feed,
                R.layout.recycler_view_item_banner_ad_news_feed,
                R.layout.recycler_view_item_large_app_cta_news_feed,
                R.layout.recycler_view_item_app_cta_news_feed,
                items, new FeedListener(), new CtaListener());
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // Loading is cleared only by setLoading, after each page's event, so a failed page can be
        // asked for again on the next scroll.
        scrollListener = new EndlessRecyclerScrollListener(layoutManager, 5, true) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadMore();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed();
            }
        });
    }

    /**
     * Requests the first page of the feed, the CTAs and, for a logged-in user, the live games.
     */
    private void loadFeed() {
        dismissSnackbar();
        if (!AppUtils.isNetworkAvailable(activity, swipeRefreshLayout)) {
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            return;
        }
        newsFeedController.loadFeed();
        newsFeedController.loadAppCtas();
        if (SessionSettings.isUserLoggedIn(activity)) {
            newsFeedController.loadLiveGames(TAG);
        }
    }

    /**
     * Called by the scroll listener near the end of the list. Without a next page nothing is
     * requested until the feed loads again; offline, the next scroll tries again.
     */
    private void loadMore() {
        if (!canLoadMore) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(activity)) {
            scrollListener.setLoading(false);
            return;
        }
        newsFeedController.loadMoreFeed(lowestScore);
    }

    private void rebuildItems() {
        items.clear();
        if (!liveHubModel.getScoresGames().isEmpty()) {
            items.add(liveHubModel);
        }
        for (int i = 0; i < articles.size(); i++) {
            items.add(articles.get(i));
            // A banner row after every AD_INTERVAL articles; the adapter drops it if it fails.
            if ((i + 1) % AD_INTERVAL == 0) {
                items.add(new MoPubObject());
            }
        }
        for (AppCTAModel cta : appCtas) {
            items.add(Math.min(cta.getPosition(), items.size()), cta);
        }
        if (canLoadMore) {
            items.add(loadMoreItem);
        }
        adapter.notifyDataSetChanged();
    }

    private void onFeedLoaded(boolean success, DjangoNewsFeedModel newsFeed, boolean isNextPage) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        scrollListener.setLoading(false);

        if (!success) {
            // A failed first page offers a retry; a failed later page is asked for again on the
            // next scroll.
            if (!isNextPage) {
                showRetrySnackbar();
            }
            return;
        }

        if (!isNextPage) {
            articles.clear();
        }
        articles.addAll(newsFeed.getFeed());
        lowestScore = newsFeed.getLowest_score();
        // An empty page ends the feed.
        canLoadMore = !newsFeed.getFeed().isEmpty();
        rebuildItems();
    }

    private void onAppCtasLoaded(boolean success, ArrayList<AppCTAModel> ctas) {
        if (!success) {
            return;
        }
        appCtas.clear();
        for (AppCTAModel cta : ctas) {
            // CTAs the user closed stay hidden.
            if (!SessionSettings.isClosedAppCta(activity, String.valueOf(cta.getId()))) {
                appCtas.add(cta);
            }
        }
        rebuildItems();
    }

    private void onLiveGamesLoaded(boolean success, List<ScoresGame> games) {
        if (!success) {
            return;
        }
        liveHubModel.setScoresGames(new ArrayList<>(games));
        rebuildItems();
    }

    private void showRetrySnackbar() {
        snackbar = Snackbar.make(swipeRefreshLayout, R.string.error_loading_news_feed, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadFeed();
            }
        });
        snackbar.show();
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * The null checks cover calls made before the view exists.
     */
    public void enableRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void disableRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(NewsFeedFlagEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        // FetchFeedJob passes its loadMore flag here: true for a later page, false for the first.
        onFeedLoaded(event.getSuccess(), event.getNewsFeed(), event.getHasMore());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(AppCtasEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        onAppCtasLoaded(event.getSuccess(), event.getAppCtas());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(ScoresListEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        onLiveGamesLoaded(event.getSuccess(), event.getGames());
    }

    private class FeedListener implements NewsFeedRecyclerViewAdapter.NewsFeedListener {
        @Override
        public void onGameClicked(ScoresGame game) {
            Intent intent = new Intent(activity, ScoresDetailActivity.class);
            intent.putExtra("LEAGUE", game.getLeague());
            intent.putExtra("GAMEID", game.getSdid());
            intent.putExtra("STATUS", game.isScheduled());
            startActivity(intent);
        }

        @Override
        public void onTeamClicked(int position) {
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            ActivityNavigator.openTeamPage(activity, String.valueOf(article.getSite_id()), false);
        }

        @Override
        public void onShareClicked(int position) {
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            ShareHelper.showShareDialog(activity, article.getTitle(), article.getTalvira_url());
        }

        @Override
        public void onItemClicked(int position, View itemView) {
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            Intent intent = new Intent(activity, ArticleViewActivity.class);
            intent.putExtra("article_data", (Serializable) article);
            // The article view grows out of the tapped row.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    itemView, 0, 0, itemView.getWidth(), itemView.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        }
    }

    private class CtaListener implements NewsFeedRecyclerViewAdapter.AppCtaListener {
        @Override
        public void onCloseClicked(int position) {
            AppCTAModel cta = (AppCTAModel) items.get(position);
            String ctaId = String.valueOf(cta.getId());
            newsFeedController.hideOrClickAppCta(ctaId, true, false);
            SessionSettings.addClosedAppCta(activity, ctaId);
            appCtas.remove(cta);
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onButtonClicked(int position) {
            AppCTAModel cta = (AppCTAModel) items.get(position);
            newsFeedController.hideOrClickAppCta(String.valueOf(cta.getId()), false, true);
            if (cta.getDeep_link() != null && !cta.getDeep_link().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cta.getDeep_link())));
            }
        }
    }
}
