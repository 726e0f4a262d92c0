/*
 * Connects ButterKnife to LoginInfoActivity: bind builds a LoginInfoActivityBinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginInfoActivity_ViewBinder implements ViewBinder<LoginInfoActivity> {
  @Override public Unbinder bind(Finder finder, LoginInfoActivity target, Object source) {
    return new LoginInfoActivityBinder<>(target, finder, source);
  }
}
