/*
 * Casts the untyped target to OnboardingFourthFragment, so any other object throws
 * ClassCastException, and returns an OnboardingFourthUnbinder, whose constructor performs the GIF
 * view binding.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class OnboardingFourthFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (OnboardingFourthFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, OnboardingFourthFragment target, Object source) {
    return new OnboardingFourthUnbinder<>(target, finder, source);
  }
}
