/*
 * Shows one user's activity feed as a paged, pull-to-refresh list on a user profile screen. Once
 * the host activity exists, the list and its adapter are built, the spinner is shown and page 1 is
 * requested through the host's djangoApi. Scrolling near the end requests later pages, and a swipe
 * empties the list and asks for page 1 again. Every response lands in FeedCallback, which passes
 * the items to onFeedLoaded; that merges them into the adapter, hides the spinner and picks
 * between the list and the empty view. The adapter's items list is the one piece of state that
 * loading, refreshing and binding all share.
 */
package com.talvira.ui.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvira.android.R;
import com.talvira.models.users.UserActivityFeedModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.decorations.SpacingItemDecoration;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.listeners.EndlessRecyclerScrollListener;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ArticleNotificationHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnRefreshListener so that setupListeners can register the fragment itself as the
 * swipe handler.
 */
public class UserActivityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "a";

    private ActivityAdapter adapter;

    private String userId;

    private View emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Stores the id under "user_id", the key onCreate reads back; getString can return it because
     * a String put with putSerializable is still a String.
     */
    public static UserActivityFragment newInstance(String userId) {
        UserActivityFragment fragment = new UserActivityFragment();
        Bundle args = new Bundle();
        args.putSerializable("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps userId null, and that null is passed
        // unchanged to the feed calls.
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain all four ids looked up below. Otherwise a field stays null and
        // the setup in onActivityCreated fails.
        View fragmentView = inflater.inflate(R.layout.fragment_user_profile_activity, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.user_activity_list);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.progress_bar_user_profile_activity);
        emptyView = fragmentView.findViewById(R.id.empty_view);

        return fragmentView;
    }

    // Setup everything, show loading indicator and trigger the
    // loading of the first page of the feed
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupRecyclerView has to run first: setupListeners reads the layout manager it installs,
        // and loadPage's callbacks use the adapter it creates.
        setupRecyclerView();
        setupListeners();
        showLoading();
        // The adapter was just created, so its size is 0 here; loadPage only logs this count.
        loadPage(1, adapter.items.size());
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(getActivity(), "User Profile Fragment");
    }

    // Setup listeners for scrolling and refreshing the feed
    private void setupListeners() {

        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        // Drops any scroll listeners already attached so that only the one added next can trigger
        // page loads.
        recyclerView.clearOnScrollListeners();
        // The listener supplies a page number and the current item count, and both go straight to
        // loadPage.
        recyclerView.addOnScrollListener(new EndlessRecyclerScrollListener(layoutManager, 3) {
            @Override
            public void onLoadMore(int current_page, int itemsCount) {
                Log.i(TAG, String.format("Loading more. Page: %d", current_page));

                loadPage(current_page, itemsCount);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    // Setup recycler view pieces
    private void setupRecyclerView() {
        // activity is inherited from BaseFragment and must already be set when this runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        jp.wasabeef.recyclerview.animators.SlideInUpAnimator animator = new jp.wasabeef.recyclerview.animators.SlideInUpAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.getItemAnimator().setAddDuration(400L);

        // Padding between the list items
        float exactSpacingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                getResources().getDisplayMetrics()
        );
        // The dp value is converted to whole pixels. For example, 4 dp at density 2.0 gives 8.0f
        // and rounds to 8 px; at 1.5 it gives 6 px.
        int spacingInPx = Math.round(exactSpacingPx);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPx));

        // The fragment's adapter field points at this instance, and onRefresh and onFeedLoaded
        // both work on its items list.
        adapter = new ActivityAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "Reloading user activity.");

        // This local shadows the field but refers to the same adapter object set in
        // setupRecyclerView.
        ActivityAdapter adapter = (ActivityAdapter)recyclerView.getAdapter();
        // The list is emptied before page 1 is requested, so the fresh first page replaces the old
        // feed instead of being appended to it.
        AppUtils.clearList(adapter.items, adapter);

        // Unlike the first load, a refresh does not call showLoading; the swipe layout's own
        // indicator covers it until hideLoading runs.
        loadPage(1, adapter.items.size());
    }

    // Fetches a new page of activity from the webservice
    // Page starts at 1
    private void loadPage(final int page, final int totalItemsCount) {
        // When AppUtils.canUpdateView rejects the activity and refresh layout, no request is made.
        if (!AppUtils.canUpdateView(getActivity(), swipeRefreshLayout)) { return; }
        String clsName = getClass().getSimpleName();

        Log.i(clsName, String.format(
                "Loading user activity. Loading page %d with total item count: %d",
                page, totalItemsCount));


        // A signed-out user gets a snackbar instead of a request.
        if (SessionSettings.isUserLoggedIn(getActivity())) {

            // The signed-in id is only written to the log; the request always uses the profile's
            // userId.
            String currentUserId = SessionSettings.getUserId(getContext());
            Log.i(clsName, String.format("Loading user activity. User: %s, current user: %s", userId, currentUserId));

            // Page 1 (or lower) uses the first-page call, which takes no page argument. Later
            // pages pass the number as a string, so page 3 is sent as "3".
            if(page <= 1) {
                // The cast requires the host to be UserProfileActivity; any other host throws
                // ClassCastException.
                UserProfileActivity activity = (UserProfileActivity)getActivity();
                activity.djangoApi.loadUserActivityFeed(userId, new FeedCallback());
            } else {
                UserProfileActivity activity = (UserProfileActivity)getActivity();
                activity.djangoApi.loadMoreUserActivityFeed(userId, Integer.toString(page), new FeedCallback());
            }
        } else {
            AppUtils.showSnackbar(recyclerView,
                    getString(R.string.activity_feed_fragment_error_not_signed_in));
        }
    }

    // Callback from the API call to load ALL activities for this user
    private class FeedCallback implements Callback {
        // Handle successful userprofile feed fetches.
        @Override
        public void success(Object o, Response response) {
            // Callback is raw, so the body arrives as Object and is cast here. A body of any other
            // type throws ClassCastException.
            handleFeed((UserActivityFeedModel) o, response);
        }

        public void handleFeed(UserActivityFeedModel feed, Response response) {
            // If the host activity is finishing or destroyed, the response is ignored so that no
            // views are touched.
            if(AppUtils.isFinishingOrDestroyed(getActivity())) { return; }

            // feed.feed may be null; onFeedLoaded logs 0 items for it and hands it to
            // updateAdapterItems.
            onFeedLoaded(feed.feed);
        }

        @Override
        public void failure(RetrofitError error) {
            if(AppUtils.isFinishingOrDestroyed(getActivity())) { return; }

            // Both a null error and a null message are skipped so the log never shows a bare
            // "null".
            if(error != null && error.getLocalizedMessage() != null) {
                Log.e(getClass().getSimpleName(), String.format(
                        "Loading failed: %s", error.getLocalizedMessage()));
            }

            // A failure leaves the current items and the list/empty choice as they are; only the
            // loading indicators are cleared.
            hideLoading();
        }
    }

    // Triggered once the content is loaded from the webservice
    private void onFeedLoaded(List<UserActivityFeedModel.UserActivityItem> articles) {
        String clsName = getClass().getSimpleName();
        Log.i(clsName, String.format("User Activity loading finished. %d items loaded",
                (articles != null ? articles.size() : 0)));

        // Both first pages and later pages go through this merge, so the list grows one page at a
        // time. Only onRefresh empties it.
        AppUtils.updateAdapterItems(adapter.items, articles, adapter);

        Log.i(clsName, String.format("There are now %d items in the feed", adapter.items.size()));

        // Loading is hidden before the list/empty choice so that the refresh layout is visible
        // again whichever view wins.
        hideLoading();

        showListOrEmpty(clsName);
    }

    // Shows the empty view if there are no articles, otherwise shows the list
    private void showListOrEmpty(String clsName) {
        if (this.adapter.items == null ||
                this.adapter.items.size() == 0) {

            Log.d(clsName, "Showing empty view");
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Log.d(clsName, "Showing list view");
            if (emptyView != null) { emptyView.setVisibility(View.GONE); }

            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Shows the loading spinner and makes the list invisible
    private void  showLoading() {
        // Only the first load calls this, from onActivityCreated; pages fetched by scrolling show
        // no spinner.
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    // Hides the loading spinner
    private void hideLoading() {
        // Stops the pull-to-refresh indicator after a swipe; after the first load it has no
        // visible effect.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    // RecyclerView Adapter for the activity list
    private class ActivityAdapter extends RecyclerView.Adapter<ActivityViewHolder> {
        /**
         * This is the backing list for getItemCount and bindItem. The fragment also changes it
         * directly through AppUtils helpers.
         */
        private List<UserActivityFeedModel.UserActivityItem> items = new ArrayList<>();

        /**
         * Captured from the parent in buildViewHolder. bindItem reads strings through it, which
         * works because a holder is always built before it is bound.
         */
        private Context context;

        public ActivityAdapter() {
        }

        @Override
        public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ActivityViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ActivityViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();

            // inflate the row layout from xml when needed
            View rowView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_user_activity, parent, false);

            ActivityViewHolder holder = new ActivityViewHolder(rowView);
            holder.row = rowView;
            holder.title = (TextView) rowView.findViewById(R.id.title);
            holder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);

            return holder;
        }

        public void bindItem(final ActivityViewHolder holder, int position) {
            final UserActivityFeedModel.UserActivityItem item = items.get(position);

            // The defaults are the read case: no prefix and the read icon. Any interactionType
            // other than shared or followed keeps them.
            String prefix = "";
            int iconId = R.drawable.ic_activity_read;

            // For example, a "shared" item titled "Cup final" shows the shared string, a space and
            // "Cup final" with the star icon.
            if("read".equals(item.interactionType)) {
            } else if ("shared".equals(item.interactionType)) {
                prefix = context.getString(R.string.activity_shared);
                iconId = R.drawable.ic_activity_star;
            } else if ("followed".equals(item.interactionType)) {
                prefix = context.getString(R.string.activity_followed);
                iconId = R.drawable.ic_activity_plane;
            }

            // trim removes the leading space left when the prefix is empty, so a read item shows
            // just its title.
            String html = String.format("%s %s", prefix, item.title).trim();

            // The text is parsed as HTML, so markup in the prefix strings or the title is rendered
            // instead of shown literally.
            holder.title.setText(Html.fromHtml(html));

            Log.e(getClass().getSimpleName(), String.format("Activity Details: %s %s %s", item.title, item.id, item.interactionType));

            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only read items open an article. item.id must be a decimal integer, or
                    // parseInt throws NumberFormatException.
                    if(!"read".equals(item.interactionType)) { return; }
                    ArticleNotificationHelper.openArticle(getContext(), Integer.parseInt(item.id), item.type);
                }
            });

            // The icon is set on every bind, so a recycled row never keeps the previous item's
            // icon.
            holder.thumbnail.setImageResource(iconId);
        }
    }

    // ViewHolder for an individual row in the list
    private class ActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are filled by buildViewHolder rather than by the constructor.
         */
        View row;
        TextView title;
        ImageView thumbnail;

        public ActivityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
