/*
 * Hands ButterKnife the binder for NewsFeedRecyclerViewAdapter's LiveHubViewHolder, returning a
 * NewsFeedLiveHubViewHolderBinder built from the target, finder and source as the Unbinder.
 */
package com.talvira.ui.adapters.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFeedRecyclerViewAdapter$LiveHubViewHolder_ViewBinder implements ViewBinder<NewsFeedRecyclerViewAdapter.LiveHubViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsFeedRecyclerViewAdapter.LiveHubViewHolder target,
      Object source) {
    return new NewsFeedLiveHubViewHolderBinder<>(target, finder, source);
  }
}
