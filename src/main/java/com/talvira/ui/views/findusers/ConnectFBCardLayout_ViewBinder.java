/*
 * Binder for the Facebook card: bind forwards to bindLayout, which returns a new
 * ConnectFBCardUnbinder built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectFBCardLayout_ViewBinder implements ViewBinder<ConnectFBCardLayout> {
  @Override
  public Unbinder bind(Finder finder, ConnectFBCardLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, ConnectFBCardLayout target, Object source) {
    return new ConnectFBCardUnbinder<>(target, finder, source);
  }
}
