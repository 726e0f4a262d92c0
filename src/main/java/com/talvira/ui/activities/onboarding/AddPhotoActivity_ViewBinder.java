/*
 * Binds AddPhotoActivity's annotated views through ButterKnife. It passes the finder, target and
 * source to an AddPhotoActivityBinder and returns that binder as the Unbinder.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPhotoActivity_ViewBinder implements ViewBinder<AddPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddPhotoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      AddPhotoActivity target, Object source) {
    return new AddPhotoActivityBinder<>(target, finder, source);
  }
}
