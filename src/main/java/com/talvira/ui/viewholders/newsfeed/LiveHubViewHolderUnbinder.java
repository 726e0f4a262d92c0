/*
 * Assigns the LiveHubViewHolder's ViewPager from the source by id and type on construction.
 * unbind() nulls the field and the stored target, and throws if called a second time.
 */
package com.talvira.ui.viewholders.newsfeed;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class LiveHubViewHolderUnbinder<T extends LiveHubViewHolder> implements Unbinder {
  protected T target;

  public LiveHubViewHolderUnbinder(T target, Finder finder, Object source) {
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
