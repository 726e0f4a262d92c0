/*
 * Casts the untyped target to OnboardingThirdFragment, so any other object throws
 * ClassCastException. createUnbinder hands the finder, fragment and source to the
 * OnboardingThirdFragmentUnbinder constructor and returns that object as the Unbinder.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class OnboardingThirdFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (OnboardingThirdFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, OnboardingThirdFragment target, Object source) {
    return new OnboardingThirdFragmentUnbinder<>(target, finder, source);
  }
}
