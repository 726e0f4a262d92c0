/*
 * Binder for the friends container: bind forwards to bindLayout, which returns a new
 * ConnectWithFriendsUnbinder built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectWithFriendsLayout_ViewBinder implements ViewBinder<ConnectWithFriendsLayout> {
  @Override
  public Unbinder bind(Finder finder, ConnectWithFriendsLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, ConnectWithFriendsLayout target, Object source) {
    return new ConnectWithFriendsUnbinder<>(target, finder, source);
  }
}
