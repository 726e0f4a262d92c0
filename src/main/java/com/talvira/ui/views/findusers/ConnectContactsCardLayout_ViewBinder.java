/*
 * Binder for the contacts card: bind hands its arguments straight to bindLayout, which returns a
 * new ConnectContactsCardUnbinder built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectContactsCardLayout_ViewBinder implements ViewBinder<ConnectContactsCardLayout> {
  @Override
  public Unbinder bind(Finder finder, ConnectContactsCardLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, ConnectContactsCardLayout target, Object source) {
    return new ConnectContactsCardUnbinder<>(target, finder, source);
  }
}
