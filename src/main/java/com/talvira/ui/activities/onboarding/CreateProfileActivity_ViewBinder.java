/*
 * Binds CreateProfileActivity's annotated view fields for ButterKnife by handing target, finder
 * and source to a new CreateProfileActivityBinder.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateProfileActivity_ViewBinder implements ViewBinder<CreateProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateProfileActivity target, Object source) {
    return new CreateProfileActivityBinder<>(target, finder, source);
  }
}
