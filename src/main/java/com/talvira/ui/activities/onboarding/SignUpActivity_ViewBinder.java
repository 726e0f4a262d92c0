package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder that hands each bind call to a new SignUpActivityBinder.
 */
public final class SignUpActivity_ViewBinder implements ViewBinder<SignUpActivity> {
  @Override
  public Unbinder bind(Finder finder, SignUpActivity target, Object source) {
    return new SignUpActivityBinder<>(target, finder, source);
  }
}
