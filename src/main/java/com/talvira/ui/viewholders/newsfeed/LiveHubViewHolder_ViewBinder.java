/*
 * Binds a LiveHubViewHolder by creating its unbinder, which looks up the pager immediately.
 */
package com.talvira.ui.viewholders.newsfeed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveHubViewHolder_ViewBinder implements ViewBinder<LiveHubViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveHubViewHolder target, Object source) {
    return new LiveHubViewHolderUnbinder<>(target, finder, source);
  }
}
