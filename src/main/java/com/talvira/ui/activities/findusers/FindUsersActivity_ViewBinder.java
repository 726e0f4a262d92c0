/*
 * Each bind call returns a new FindUsersActivityUnbinder built from the target, finder and source,
 * and nothing is kept between calls.
 */
package com.talvira.ui.activities.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to FindUsersActivityUnbinder when ButterKnife.bind(this) runs for the activity.
 */
public final class FindUsersActivity_ViewBinder implements ViewBinder<FindUsersActivity> {
  @Override
  public Unbinder bind(Finder finder, FindUsersActivity target, Object source) {
    return new FindUsersActivityUnbinder<>(target, finder, source);
  }
}
