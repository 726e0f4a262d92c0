/*
 * Binds a NotificationsLayout through ButterKnife. bind delegates to createUnbinder, which returns
 * a NotificationsUnbinder built from the target, the finder and the source object.
 */
package com.talvira.ui.views.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationsLayout_ViewBinder implements ViewBinder<NotificationsLayout> {
  @Override
  public Unbinder bind(Finder finder, NotificationsLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NotificationsLayout target,
      Object source) {
    return new NotificationsUnbinder<>(target, finder, source);
  }
}
