/*
 * Binder for the contacts row: bind forwards to bindLayout, which returns a new
 * ConnectContactsUnbinder built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectContactsLayout_ViewBinder implements ViewBinder<ConnectContactsLayout> {
  @Override
  public Unbinder bind(Finder finder, ConnectContactsLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, ConnectContactsLayout target, Object source) {
    return new ConnectContactsUnbinder<>(target, finder, source);
  }
}
