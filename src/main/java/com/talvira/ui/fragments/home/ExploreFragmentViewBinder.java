/*
 * Binds eight view fields of an ExploreFragment to views looked up by id in a given source, and
 * clears them again on unbind. The constructor does every lookup at once through a Butter Knife
 * Finder and writes straight into the target's fields, so those fields must be reachable from this
 * package. The binder keeps the target until unbind, which can succeed only once.
 */
package com.talvira.ui.fragments.home;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.explore.FriendsRecommendedArticlesLayout;
import com.talvira.ui.views.explore.MostRecommendedArticlesLayout;
import com.talvira.ui.views.explore.NotificationsLayout;
import com.talvira.ui.views.explore.PollsLayout;
import com.talvira.ui.views.explore.StoriesLayout;

/**
 * The type parameter lets the same binder fill the fields of any ExploreFragment subclass.
 */
public class ExploreFragmentViewBinder<T extends ExploreFragment> implements Unbinder {
    protected T target;

    public ExploreFragmentViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required; the quoted field description is what Butter Knife puts in its
        // error when the id is absent or the view has another type.
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_explore, "field 'mProgressBar'", ProgressBar.class);
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_explore_tab, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mFriendsRecommendedArticlesLayout = finder.findRequiredViewAsType(source, R.id.layout_friends_recommend_articles, "field 'mFriendsRecommendedArticlesLayout'", FriendsRecommendedArticlesLayout.class);
        target.mMostRecommendedArticlesLayout = finder.findRequiredViewAsType(source, R.id.layout_most_recommend_articles, "field 'mMostRecommendedArticlesLayout'", MostRecommendedArticlesLayout.class);
        target.mNotificationsLayout = finder.findRequiredViewAsType(source, R.id.layout_notifications, "field 'mNotificationsLayout'", NotificationsLayout.class);
        target.mPollsLayout = finder.findRequiredViewAsType(source, R.id.layout_polls, "field 'mPollsLayout'", PollsLayout.class);
        // Two separate ids fill two fields of the same StoriesLayout type.
        target.mViralStoriesLayout = finder.findRequiredViewAsType(source, R.id.layout_stories_viral, "field 'mViralStoriesLayout'", StoriesLayout.class);
        target.mTopStoriesLayout = finder.findRequiredViewAsType(source, R.id.layout_stories_top, "field 'mTopStoriesLayout'", StoriesLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because this.target is cleared only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the fragment holding no references to these views.
        target.mProgressBar = null;
        target.swipeRefreshLayout = null;
        target.mFriendsRecommendedArticlesLayout = null;
        target.mMostRecommendedArticlesLayout = null;
        target.mNotificationsLayout = null;
        target.mPollsLayout = null;
        target.mViralStoriesLayout = null;
        target.mTopStoriesLayout = null;

        this.target = null;
    }
}
