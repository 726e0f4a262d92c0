/*
 * Looks up the onboarding progress bar layout and the profile photo view in source and stores them
 * on an AddPhotoActivity, and unbind later sets both back to null. The constructor must run before
 * unbind, and each binder can be unbound only once.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;

public class AddPhotoActivityBinder<T extends AddPhotoActivity> implements Unbinder {
  protected T target;

  public AddPhotoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mOnboardingProgressBarLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_progress_bar, "field 'mOnboardingProgressBarLayout'", OnboardingProgressBarLayout.class);
    target.profileImageView = finder.findRequiredViewAsType(source, R.id.image_view_profile_photo, "field 'profileImageView'", NameInitialsCircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOnboardingProgressBarLayout = null;
    target.profileImageView = null;

    this.target = null;
  }
}
