/*
 * Binder for the icon-title card: bind forwards to bindLayout, which returns a new
 * IconTitleCardUnbinder built from the target, finder and source.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IconTitleCardLayout_ViewBinder implements ViewBinder<IconTitleCardLayout> {
  @Override
  public Unbinder bind(Finder finder, IconTitleCardLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, IconTitleCardLayout target, Object source) {
    return new IconTitleCardUnbinder<>(target, finder, source);
  }
}
