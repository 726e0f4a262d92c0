/*
 * Builds an explore screen of widgets for top and viral stories, polls, notifications, and
 * most-recommended and friends-recommended articles, which ExploreController fills asynchronously
 * by posting bus events. onActivityCreated injects dependencies, registers with the bus, sets up
 * the widgets, then calls loadData. On the first creation, loadData asks the controller for every
 * section; when the view of the retained instance is created again, it redraws from lists cached
 * in fields instead. Each subscriber returns early once the activity is finishing or destroyed,
 * then hands the success flag and payload to a show method that updates one widget, stops progress
 * UI and caches the data. Pull-to-refresh repeats the full request.
 */
package com.talvira.ui.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvira.android.R;
import com.talvira.api.provider.DjangoApiProvider;
import com.talvira.bus.events.articles.FriendsArticlesEvent;
import com.talvira.bus.events.articles.MostRecommendedArticlesEvent;
import com.talvira.bus.events.feeds.explore.EmptyStateEvent;
import com.talvira.bus.events.feeds.explore.NewsFeedEvent;
import com.talvira.bus.events.feeds.explore.PollsEvent;
import com.talvira.bus.events.feeds.explore.UserNotificationsEvent;
import com.talvira.bus.events.feeds.explore.ViralStoriesEvent;
import com.talvira.data2.ExploreController;
import com.talvira.models.articlerecommendation.FriendsRecommendedArticleDataModel;
import com.talvira.models.articlerecommendation.MostRecommendedArticleDataModel;
import com.talvira.models.explore.ISmallStory;
import com.talvira.models.explore.Poll;
import com.talvira.models.explore.PollChoice;
import com.talvira.models.explore.TopStory;
import com.talvira.models.explore.UserNotifications;
import com.talvira.models.explore.UserReadHolder;
import com.talvira.models.explore.ViralStory;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.views.explore.FriendsRecommendedArticlesLayout;
import com.talvira.ui.views.explore.MostRecommendedArticlesLayout;
import com.talvira.ui.views.explore.NotificationsLayout;
import com.talvira.ui.views.explore.PollsLayout;
import com.talvira.ui.views.explore.StoriesLayout;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ArticleNotificationHelper;
import com.talvira.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExploreFragment extends BaseFragment implements DjangoApiProvider{

    /**
     * ButterKnife fills these view fields in onCreateView and releases them in onDestroyView.
     */
    @BindView(R.id.layout_most_recommend_articles)
    MostRecommendedArticlesLayout mMostRecommendedArticlesLayout;

    @BindView(R.id.layout_friends_recommend_articles)
    FriendsRecommendedArticlesLayout mFriendsRecommendedArticlesLayout;

    @BindView(R.id.layout_polls)
    PollsLayout mPollsLayout;

    @BindView(R.id.layout_notifications)
    NotificationsLayout mNotificationsLayout;

    @BindView(R.id.layout_stories_top)
    StoriesLayout mTopStoriesLayout;

    @BindView(R.id.layout_stories_viral)
    StoriesLayout mViralStoriesLayout;

    @BindView(R.id.progress_bar_explore)
    ProgressBar mProgressBar;

    @BindView(R.id.swipe_refresh_explore_tab)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Results of the last successful load of each section; loadData(false) redraws from them, so
     * any that never succeeded are still null.
     */
    private UserNotifications userNotifications;
    private ArrayList<ISmallStory> topStories;
    private ArrayList<ISmallStory> viralStories;
    private List<Poll> polls;
    private ArrayList<MostRecommendedArticleDataModel> mostRecommendedArticles;
    private ArrayList<FriendsRecommendedArticleDataModel> friendsRecommendedArticles;

    private Unbinder unbinder;
    /**
     * True only between onCreate and the first onActivityCreated; a retained instance does not run
     * onCreate again, so later view creations replay the cache.
     */
    private boolean initialLoad = false;

    @Inject
    com.squareup.otto.Bus eventBus;
    @Inject
    ExploreController exploreController;
    @Inject
    DjangoApi djangoApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across activity recreation is what lets the cached fields outlive a
        // configuration change.
        this.setRetainInstance(true);

        initialLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public DjangoApi getApi() {
        return djangoApi;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before any use of the bus, exploreController or API fields below.
        getAppComponent().inject(this);

        // The bus is an injected field, so registration has to follow inject; it stays in place
        // until onDestroy.
        eventBus.register(this);

        setupTopStories();
        setupViralStories();

        // The notifications widget gets the current login state before any data arrives.
        mNotificationsLayout.setUserLoggedIn(SessionSettings.isUserLoggedIn(getContext()));

        mProgressBar.setVisibility(View.VISIBLE);

        setupClickListeners();

        // Example: first creation calls loadData(true) and clears the flag; the next view creation
        // calls loadData(false).
        loadData(initialLoad);
        if (initialLoad) {
            initialLoad = false;
        }
    }

    private void setupViralStories() {
        mViralStoriesLayout.setStoryType("Viral");
        mViralStoriesLayout.setSeeMoreCardVisibility(false);
        mViralStoriesLayout.setLayoutTitle(R.string.explore_fragment_viral_stories_widget_title);
    }

    private void setupTopStories() {
        mTopStoriesLayout.setStoryType("Top");
        // The see-more card on top stories is offered only to logged-in users.
        if (SessionSettings.isUserLoggedIn(getContext())) {
            mTopStoriesLayout.setSeeMoreCardVisibility(true);
        } else {
            mTopStoriesLayout.setSeeMoreCardVisibility(false);
        }
        mTopStoriesLayout.setLayoutTitle(R.string.explore_fragment_top_headlines_widget_title);
    }

    private void setupClickListeners() {
        mMostRecommendedArticlesLayout.setOnArticleClickListener(new MostRecommendedArticlesLayout.OnArticleClickListener() {
            @Override
            public void onArticleClick(MostRecommendedArticleDataModel article) {
                ArticleNotificationHelper.openArticle(getActivity(), article.object_id, article.object_type);
                Analytics.trackEvent(getActivity(), "Explore Tab", "Most Recommend Click");
            }
        });
        mFriendsRecommendedArticlesLayout.setOnArticleClickListener(new FriendsRecommendedArticlesLayout.OnArticleClickListener() {
            @Override
            public void onArticleClick(FriendsRecommendedArticleDataModel article) {
                ArticleNotificationHelper.openArticle(getActivity(), article.object_id, article.object_type);
                Analytics.trackEvent(getActivity(), "Explore Tab", "Friends Recommend Click");
            }
        });
        mNotificationsLayout.setPlaceholderListener(new NotificationsLayout.NotificationActionListener() {
            @Override
            public void onPlaceholderAction(View v) {
                // Logged-in users go to finding users and guests go to sign-up, with login state
                // read at click time.
                if (SessionSettings.isUserLoggedIn(getContext())) {
                    ActivityNavigator.openFindUsers(getActivity(), false);
                } else {
                    ActivityNavigator.openSignUp(activity, true);
                }
            }

            @Override
            public void onSeeMore(View v) {
                Intent i = new Intent(activity, NotificationsActivity.class);
                activity.startActivity(i);
            }
        });
        mPollsLayout.setOnClickListener(new PollsLayout.PollActionListener() {
            @Override
            public void onVote(View v, Poll poll) {
                // Without a network the vote is dropped before tracking or sending.
                if (!AppUtils.isNetworkAvailable(getActivity(), swipeRefreshLayout)) {
                    return;
                }
                Analytics.trackEvent(getActivity(), "Explore Tab", "Poll Submit");
                String id = "";
                String token = "";
                // Guests send empty strings for the user id and token.
                if (SessionSettings.isUserLoggedIn(getContext())) {
                    id = SessionSettings.getUserId(getContext());
                    token = SessionSettings.getApiToken(getContext());
                }
                // The poll must have a selected item, since its id is read both for the request
                // and for the local interaction record that follows.
                exploreController.voteOnPoll(poll.getId(), poll.getSelectedItem().getId(), id, token);
                SessionSettings.addPollInteraction(getContext(), poll.getId(), poll.getSelectedItem().getId());
            }

            @Override
            public void onShare(View v, Poll poll, String defaultMsg) {
                Analytics.trackEvent(getActivity(), "Explore Tab", "Poll Share");
                ShareHelper.shareText(activity, defaultMsg, poll.getShare_url());
            }
        });
        StoriesLayout.OnStoryActionListener storyActionListener = new StoriesLayout.OnStoryActionListener() {
            @Override
            public void onSeeMoreClick(String storyType) {
                // Only the "Top" type opens a page; see-more clicks for any other type do nothing.
                if (storyType.equals("Top")) {
                    Analytics.trackEvent(getActivity(), "Explore Tab", storyType, "See More");
                    ActivityNavigator.openTeamPage(getActivity(), "211", false);
                }
            }

            @Override
            public void onStoryAction(View v, String storyType, ISmallStory story) {
                // Any type other than "Top" is tracked as a viral click, but both open the story
                // the same way.
                if (storyType.equals("Top")) {
                    Analytics.trackEvent(getActivity(), "Explore Tab", "Top Article Click");
                } else {
                    Analytics.trackEvent(getActivity(), "Explore Tab", "Viral Article Click");
                }

                ArticleNotificationHelper.openArticle(getActivity(), story.getId(), story.getType());
            }
        };
        // One listener serves both layouts and tells them apart by the story type string it
        // receives.
        mViralStoriesLayout.setListener(storyActionListener);
        mTopStoriesLayout.setListener(storyActionListener);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Analytics.trackEvent(getActivity(), "Explore Tab", "Pull to Refresh");
                // A refresh always requests everything again; the spinner is stopped either by the
                // no-network path in loadData or when the most-recommended result arrives.
                loadData(true);
            }
        });
    }

    // Requests fresh data, or re-shows the cached data when nothing has to be reloaded.
    private void loadData(boolean removePrevious) {
        // Without a network, both progress indicators are stopped and notifications are left
        // untouched.
        if (!AppUtils.isNetworkAvailable(activity, swipeRefreshLayout)) {
            swipeRefreshLayout.setRefreshing(false);
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        if (removePrevious) {
            // Friends' recommendations are requested only for logged-in users, so guests skip them.
            if (SessionSettings.isUserLoggedIn(getContext())) {
                exploreController.loadFriendsRecommendedArticles();
            }
            exploreController.loadTopNews();
            exploreController.loadMostRecommendedArticles();
            exploreController.loadPolls();
            exploreController.loadViralNews();
        } else {
            // Cached lists are passed as they are, including null for a section whose request
            // never succeeded.
            mFriendsRecommendedArticlesLayout.setArticles(friendsRecommendedArticles);
            mMostRecommendedArticlesLayout.setArticles(mostRecommendedArticles);
            mTopStoriesLayout.setStories(topStories);
            mViralStoriesLayout.setStories(viralStories);
            mPollsLayout.loadPolls(polls);
            // No request is pending on this path, so the progress bar is hidden at once.
            mProgressBar.setVisibility(View.GONE);
        }
        // Notifications follow the same choice between reloading and replaying the cache, but with
        // login and followee rules of their own.
        updateNotifications(removePrevious);
    }

    private void updateNotifications(boolean removePrevious) {
        if (!removePrevious) {
            // Replays the cached notifications, which are null if none were ever loaded
            // successfully.
            mNotificationsLayout.loadNotifications(userNotifications);
            mNotificationsLayout.setVisibility(View.VISIBLE);
        } else {
            boolean isUserLoggedIn = SessionSettings.isUserLoggedIn(getContext());
            // Example: a guest, or a logged-in user with a followee count of 0, gets the
            // placeholder state without a request; only a logged-in user with at least one
            // followee triggers loadUserNotifications.
            if (!isUserLoggedIn || SessionSettings.getFolloweeCount(getContext().getApplicationContext()) <= 0) {
                mNotificationsLayout.setVisibility(View.VISIBLE);
                mNotificationsLayout.setUserLoggedIn(isUserLoggedIn);
            } else {
                exploreController.loadUserNotifications();
            }
        }
    }

    /**
     * Both toggles check for null because the view field is unset before binding and after
     * onDestroyView.
     */
    public void enableSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void disableSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps the retained instance subscribed between view recreations,
        // which is why each subscriber checks the activity state first.
        eventBus.unregister(this);
    }

    private void showNotifications(boolean success, UserNotifications userNotifications, boolean loggedIn) {
        // A result that arrives while the fragment is not added is dropped without touching the
        // widget or the cache.
        if (!isAdded()) {
            return;
        }
        if (!success) {
            // On failure the whole notifications widget is hidden, and the previous cache is kept.
            mNotificationsLayout.setVisibility(View.GONE);
        } else {
            mNotificationsLayout.setVisibility(View.VISIBLE);
            mNotificationsLayout.loadNotifications(userNotifications);
            this.userNotifications = userNotifications;
        }
    }

    private void showTopStories(boolean success, DjangoNewsFeedModel viewModels) {
        // On failure only the progress bar is hidden, so any stories already shown and cached stay
        // in place.
        if (!success) {
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        ArrayList<ISmallStory> stories = new ArrayList<>();
        List<DjangoArticleData> feed = viewModels.getFeed();

        // Only the first three articles of the feed are shown as top stories.
        for (int i = 0; stories.size() < 3 && i < feed.size(); i++) {
            TopStory topStory = new TopStory(feed.get(i));
            stories.add(topStory);
        }

        mTopStoriesLayout.setStories(stories);
        topStories = stories;
        mProgressBar.setVisibility(View.GONE);
    }

    private void showViralStories(boolean success, List<ViralStory> viralStories) {
        if (!success) {
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        // The cast requires the event's list to be an ArrayList at runtime, or a
        // ClassCastException is thrown here.
        this.viralStories = (ArrayList) viralStories;
        mViralStoriesLayout.setStories(this.viralStories);
    }

    private void showPolls(boolean success, List<Poll> polls) {
        // The progress bar is hidden whatever the result; on failure the polls widget is also
        // hidden entirely, unlike the story widgets.
        mProgressBar.setVisibility(View.GONE);
        if (!success) {
            mPollsLayout.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        mPollsLayout.loadPolls(polls);
        this.polls = polls;
    }

    private void showMostRecommended(boolean success, ArrayList<MostRecommendedArticleDataModel> articles) {
        // This is the only result handler that stops the pull-to-refresh spinner, and it does so
        // even on failure.
        swipeRefreshLayout.setRefreshing(false);
        if (!success) {
            return;
        }

        mMostRecommendedArticlesLayout.setArticles(articles);

        mostRecommendedArticles = articles;
    }

    private void showFriendsRecommended(boolean success, ArrayList<FriendsRecommendedArticleDataModel> articles) {
        // A failed result leaves the widget and the cache as they were.
        if (!success) {
            return;
        }

        mFriendsRecommendedArticlesLayout.setArticles(articles);

        friendsRecommendedArticles = articles;
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(UserNotificationsEvent event) {
        // Like every subscriber below, this returns early once the activity is finishing or
        // destroyed, so no widget is updated then.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showNotifications(event.getSuccess(), event.getNotifications(), event.getUnread());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(NewsFeedEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showTopStories(event.getSuccess(), event.getNewsFeed());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(ViralStoriesEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showViralStories(event.getSuccess(), event.getViralStories());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(PollsEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showPolls(event.getSuccess(), event.getPolls());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(EmptyStateEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(MostRecommendedArticlesEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showMostRecommended(event.getSuccess(), event.getArticles());
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(FriendsArticlesEvent event) {
        if (AppUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }

        showFriendsRecommended(event.getSuccess(), event.getArticles());
    }

    /**
     * A Parcelable holder for poll lists, a selected poll, poll choices and user reads.
     */
    static class SavedState implements Parcelable {

        private ArrayList<Poll> polls;
        private Poll selectedPoll;
        private ArrayList<PollChoice> pollChoices;
        private ArrayList<UserReadHolder> userReads;

        /**
         * Fields are read in the same order writeToParcel writes them (polls, selected poll,
         * choices, reads); changing one side without the other corrupts the read.
         */
        protected SavedState(Parcel in) {
            polls = in.createTypedArrayList(Poll.CREATOR);
            selectedPoll = in.readParcelable(Poll.class.getClassLoader());
            pollChoices = in.createTypedArrayList(PollChoice.CREATOR);
            userReads = in.createTypedArrayList(UserReadHolder.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(polls);
            dest.writeParcelable(selectedPoll, flags);
            dest.writeTypedList(pollChoices);
            dest.writeTypedList(userReads);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
