/*
 * Binds seven view fields of a PeopleToFollowActivity from a layout source and clears them on
 * unbind. Every id is required, so the source must already hold the inflated layout; the activity
 * binds right after setContentView. unbind nulls the same fields and then the target, so a second
 * call throws.
 */
package com.talvira.ui.activities.findusers;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class PeopleToFollowActivityUnbinder<T extends PeopleToFollowActivity> implements Unbinder {
  protected T target;

  public PeopleToFollowActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mFriendsCountTextView = finder.findRequiredViewAsType(source, R.id.text_view_friends_count, "field 'mFriendsCountTextView'", TextView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title_text, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_friends_list, "field 'mRecyclerView'", RecyclerView.class);
    // This screen's toolbar uses the plain toolbar id.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_friends_list, "field 'mProgressBar'", ProgressBar.class);
    // mFriendsListLayout is typed View, so this lookup uses findRequiredView and makes no type
    // check.
    target.mFriendsListLayout = finder.findRequiredView(source, R.id.layout_friends_list, "field 'mFriendsListLayout'");
    target.mUsersTextView = finder.findRequiredViewAsType(source, R.id.text_view_no_users, "field 'mUsersTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFriendsCountTextView = null;
    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mFriendsListLayout = null;
    target.mUsersTextView = null;

    this.target = null;
  }
}
