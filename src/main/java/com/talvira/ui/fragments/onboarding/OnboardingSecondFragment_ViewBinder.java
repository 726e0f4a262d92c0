/*
 * Adapts the untyped ViewBinder call to OnboardingSecondFragment, so any other target throws
 * ClassCastException. createUnbinder passes the finder, fragment and source straight to the
 * OnboardingSecondFragmentUnbinder constructor and returns that object as the Unbinder.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class OnboardingSecondFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (OnboardingSecondFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, OnboardingSecondFragment target, Object source) {
    return new OnboardingSecondFragmentUnbinder<>(target, finder, source);
  }
}
