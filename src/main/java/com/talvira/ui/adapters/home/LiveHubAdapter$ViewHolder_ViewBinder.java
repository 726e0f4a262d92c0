/*
 * Hands ButterKnife the binder for LiveHubAdapter's ViewHolder, returning a
 * LiveHubViewHolderBinder built from the target, finder and source as the Unbinder.
 */
package com.talvira.ui.adapters.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveHubAdapter$ViewHolder_ViewBinder implements ViewBinder<LiveHubAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveHubAdapter.ViewHolder target, Object source) {
    return new LiveHubViewHolderBinder<>(target, finder, source);
  }
}
