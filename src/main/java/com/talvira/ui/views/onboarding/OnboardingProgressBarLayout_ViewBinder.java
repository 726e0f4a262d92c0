/*
 * Butter Knife binder for OnboardingProgressBarLayout: bind casts the target and hands the lookups
 * to ProgressBarLayoutUnbinder, whose constructor fills the view fields and which later clears
 * them.
 */
package com.talvira.ui.views.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingProgressBarLayout_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (OnboardingProgressBarLayout) target, source);
  }

  public Unbinder bindViews(Finder finder, OnboardingProgressBarLayout target, Object source) {
    return new ProgressBarLayoutUnbinder<>(target, finder, source);
  }
}
