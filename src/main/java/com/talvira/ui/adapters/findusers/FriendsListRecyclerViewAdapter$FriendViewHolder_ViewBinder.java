/*
 * Connects friend-row holders to ButterKnife binding. bind hands the finder, holder and source to
 * FriendViewHolderUnbinder, which fills the holder's fields and is returned for later unbinding.
 */
package com.talvira.ui.adapters.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsListRecyclerViewAdapter$FriendViewHolder_ViewBinder implements ViewBinder<FriendsListRecyclerViewAdapter.FriendViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final FriendsListRecyclerViewAdapter.FriendViewHolder target, Object source) {
    return new FriendViewHolderUnbinder<>(target, finder, source);
  }
}
