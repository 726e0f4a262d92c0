/*
 * Hands the onboarding activity's view binding to OnboardingFindUsersActivityBinder, passing along
 * the target activity, the finder and the source.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingFindUsersActivity_ViewBinder implements ViewBinder<OnboardingFindUsersActivity> {
  @Override
  public Unbinder bind(Finder finder, OnboardingFindUsersActivity target, Object source) {
    return new OnboardingFindUsersActivityBinder<>(target, finder, source);
  }
}
