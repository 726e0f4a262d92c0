/*
 * Adapts the untyped ViewBinder call to CreateProfileFragment. bind casts the target, so any other
 * object fails with ClassCastException, and createUnbinder returns a CreateProfileUnbinder that
 * fills the fields as it is constructed.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class CreateProfileFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (CreateProfileFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, CreateProfileFragment target, Object source) {
    return new CreateProfileUnbinder<>(target, finder, source);
  }
}
