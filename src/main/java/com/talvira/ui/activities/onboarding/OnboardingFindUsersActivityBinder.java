/*
 * Binds seven views from source onto an OnboardingFindUsersActivity: the connect-with-friends
 * title and layout, the progress bar layout, the search layout, the recommended-people layout, a
 * recommendations progress bar and the content linear layout. unbind sets each one to null and
 * then target, and a second call throws IllegalStateException.
 */
package com.talvira.ui.activities.onboarding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.findusers.ConnectWithFriendsLayout;
import com.talvira.ui.views.findusers.OnboardingRecommendedPeopleToFollowLayout;
import com.talvira.ui.views.findusers.SearchLayout;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;

public class OnboardingFindUsersActivityBinder<T extends OnboardingFindUsersActivity> implements Unbinder {
  protected T target;

  public OnboardingFindUsersActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mConnectWithFriendsLayoutTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_connect_with_friends_layout_title_text, "field 'mConnectWithFriendsLayoutTitleTextView'", TextView.class);
    // OnboardingProgressBarLayout is a project view type; the lookup casts to it and fails if the
    // view under this id is of another class.
    target.mOnboardingProgressBarLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_progress_bar, "field 'mOnboardingProgressBarLayout'", OnboardingProgressBarLayout.class);
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.layout_search, "field 'mSearchLayout'", SearchLayout.class);
    // Unlike the other ids here, this one has no layout_ prefix; it is used as it stands and must
    // exist under this exact name in source.
    target.mConnectWithFriendsLayout = finder.findRequiredViewAsType(source, R.id.connect_with_friends_layout, "field 'mConnectWithFriendsLayout'", ConnectWithFriendsLayout.class);
    target.mOnboardingRecommendedPeopleToFollowLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_recommended_people_to_follow, "field 'mOnboardingRecommendedPeopleToFollowLayout'", OnboardingRecommendedPeopleToFollowLayout.class);
    // This field binds to the generic progress_bar id, so source must contain a ProgressBar under
    // that id, separate from the onboarding progress bar layout.
    target.mUserRecommendationsProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mUserRecommendationsProgressBar'", ProgressBar.class);
    target.mFindPeopleContentLinearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_content_find_people, "field 'mFindPeopleContentLinearLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConnectWithFriendsLayoutTitleTextView = null;
    target.mOnboardingProgressBarLayout = null;
    target.mSearchLayout = null;
    target.mConnectWithFriendsLayout = null;
    target.mOnboardingRecommendedPeopleToFollowLayout = null;
    target.mUserRecommendationsProgressBar = null;
    target.mFindPeopleContentLinearLayout = null;

    this.target = null;
  }
}
