/*
 * Binder for the Facebook row: bind forwards to bindLayout, which returns a new ConnectFBUnbinder
 * built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectFBLayout_ViewBinder implements ViewBinder<ConnectFBLayout> {
  @Override
  public Unbinder bind(Finder finder, ConnectFBLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, ConnectFBLayout target, Object source) {
    return new ConnectFBUnbinder<>(target, finder, source);
  }
}
