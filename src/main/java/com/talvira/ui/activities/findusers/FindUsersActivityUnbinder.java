/*
 * Binds nine FindUsersActivity view fields to views found by id in a layout source, and clears
 * them again on unbind. The constructor looks up each view through the Finder and assigns it to
 * the target. unbind nulls the same nine fields and then drops the target, so it can succeed only
 * once per binding.
 */
package com.talvira.ui.activities.findusers;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.findusers.ConnectWithFriendsLayout;
import com.talvira.ui.views.findusers.PeopleInCommonLayout;
import com.talvira.ui.views.findusers.PeopleThatFollowThreePlusSameTeamsLayout;
import com.talvira.ui.views.findusers.PeopleThatFollowYouLayout;
import com.talvira.ui.views.findusers.SearchLayout;
import com.talvira.ui.views.findusers.TopTeamsLayout;

public class FindUsersActivityUnbinder<T extends FindUsersActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind uses that null to detect a
   * second call.
   */
  protected T target;

  public FindUsersActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the Finder throw and
    // name the field by the quoted string. The source must therefore hold all nine ids.
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.layout_search, "field 'mSearchLayout'", SearchLayout.class);
    target.mFindPeopleContentLinearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_content_find_people, "field 'mFindPeopleContentLinearLayout'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_find_people_activity, "field 'toolbar'", Toolbar.class);
    target.mConnectWithFriendsLayout = finder.findRequiredViewAsType(source, R.id.connect_with_friends_layout, "field 'mConnectWithFriendsLayout'", ConnectWithFriendsLayout.class);
    // The field and id names differ here: mPeopleInCommonLayout is bound to
    // layout_recommended_people_for_you, so renaming either side must keep this pairing.
    target.mPeopleInCommonLayout = finder.findRequiredViewAsType(source, R.id.layout_recommended_people_for_you, "field 'mPeopleInCommonLayout'", PeopleInCommonLayout.class);
    target.mPeopleThatFollowYouLayout = finder.findRequiredViewAsType(source, R.id.layout_people_that_follow_you, "field 'mPeopleThatFollowYouLayout'", PeopleThatFollowYouLayout.class);
    target.mPeopleThatFollowThreePlusSameTeamsLayout = finder.findRequiredViewAsType(source, R.id.layout_people_that_follow_three_plus_same_teams, "field 'mPeopleThatFollowThreePlusSameTeamsLayout'", PeopleThatFollowThreePlusSameTeamsLayout.class);
    target.mTopTeamsLayout = finder.findRequiredViewAsType(source, R.id.layout_top_teams, "field 'mTopTeamsLayout'", TopTeamsLayout.class);
    target.mUserRecommendationsProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mUserRecommendationsProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchLayout = null;
    target.mFindPeopleContentLinearLayout = null;
    target.toolbar = null;
    target.mConnectWithFriendsLayout = null;
    target.mPeopleInCommonLayout = null;
    target.mPeopleThatFollowYouLayout = null;
    target.mPeopleThatFollowThreePlusSameTeamsLayout = null;
    target.mTopTeamsLayout = null;
    target.mUserRecommendationsProgressBar = null;

    // The reference is dropped last, after every field is cleared, which marks these bindings as
    // gone.
    this.target = null;
  }
}
