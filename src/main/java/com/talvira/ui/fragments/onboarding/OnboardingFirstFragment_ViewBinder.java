/*
 * Connects the untyped ViewBinder call to OnboardingFirstFragment. bind casts the target, throwing
 * ClassCastException for other types, and createUnbinder returns an OnboardingFirstUnbinder, which
 * binds the GIF view while being constructed.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class OnboardingFirstFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (OnboardingFirstFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, OnboardingFirstFragment target, Object source) {
    return new OnboardingFirstUnbinder<>(target, finder, source);
  }
}
