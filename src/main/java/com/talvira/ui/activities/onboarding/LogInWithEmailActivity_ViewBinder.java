/*
 * Gives ButterKnife a LogInWithEmailActivityBinder built from the target, finder and source,
 * returned as the Unbinder.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogInWithEmailActivity_ViewBinder implements ViewBinder<LogInWithEmailActivity> {
  @Override
  public Unbinder bind(Finder finder, LogInWithEmailActivity target, Object source) {
    return new LogInWithEmailActivityBinder<>(target, finder, source);
  }
}
