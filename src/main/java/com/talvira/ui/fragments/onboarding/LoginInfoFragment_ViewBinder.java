/*
 * Routes the untyped ViewBinder call to LoginInfoFragment. bind casts the target and fails with
 * ClassCastException for any other type. createUnbinder returns a LoginInfoUnbinder, which binds
 * the views during its construction.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("rawtypes")
public final class LoginInfoFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createUnbinder(finder, (LoginInfoFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder, LoginInfoFragment target, Object source) {
    return new LoginInfoUnbinder<>(target, finder, source);
  }
}
