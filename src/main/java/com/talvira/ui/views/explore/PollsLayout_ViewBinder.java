package com.talvira.ui.views.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for PollsLayout that hands binding and unbinding of fields to PollsUnbinder.
 */
public final class PollsLayout_ViewBinder implements ViewBinder<PollsLayout> {
  @Override
  public Unbinder bind(Finder finder, PollsLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PollsLayout target,
      Object source) {
    return new PollsUnbinder<>(target, finder, source);
  }
}
