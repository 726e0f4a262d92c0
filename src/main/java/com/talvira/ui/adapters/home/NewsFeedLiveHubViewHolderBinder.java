/*
 * Binds the single ViewPager of a NewsFeedRecyclerViewAdapter.LiveHubViewHolder, failing through
 * the Finder if the id is absent; unbind clears that field and its own target, and throws if
 * called a second time.
 */
package com.talvira.ui.adapters.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class NewsFeedLiveHubViewHolderBinder<T extends NewsFeedRecyclerViewAdapter.LiveHubViewHolder> implements Unbinder {

  protected T target;

  public NewsFeedLiveHubViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager_news_feed_live_hub, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
