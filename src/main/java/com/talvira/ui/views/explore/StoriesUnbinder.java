/*
 * Assigns a StoriesLayout's title, stories list and see-more row from views looked up by id in
 * source, and nulls them again on unbind.
 */
package com.talvira.ui.views.explore;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.RecyclerViewNoScrolling;

public class StoriesUnbinder<T extends StoriesLayout> implements Unbinder {
  protected T target;

  public StoriesUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so a layout missing
    // any of these three views cannot be bound.
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTitleTextView'", TextView.class);
    target.mStoriesRecyclerViewNoScrolling = finder.findRequiredViewAsType(source, R.id.recycler_view_no_scrolling_stories, "field 'mStoriesRecyclerViewNoScrolling'", RecyclerViewNoScrolling.class);
    target.mSeeMoreLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_see_more, "field 'mSeeMoreLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mStoriesRecyclerViewNoScrolling = null;
    target.mSeeMoreLayout = null;
  }
}
