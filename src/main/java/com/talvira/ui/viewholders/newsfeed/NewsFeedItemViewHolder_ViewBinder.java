/*
 * Binds a NewsFeedItemViewHolder by creating its unbinder, whose constructor assigns all eleven
 * view fields.
 */
package com.talvira.ui.viewholders.newsfeed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFeedItemViewHolder_ViewBinder implements ViewBinder<NewsFeedItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsFeedItemViewHolder target, Object source) {
    return new NewsFeedItemViewHolderUnbinder<>(target, finder, source);
  }
}
