/*
 * Stores the next-arrow image view and the onboarding progress bar layout found in source on a
 * ChooseLeagueActivity. unbind drops both references and succeeds only once per binder.
 */
package com.talvira.ui.activities.onboarding;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;

public class ChooseLeagueActivityBinder<T extends ChooseLeagueActivity> implements Unbinder {
  protected T target;

  public ChooseLeagueActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not an
    // ImageView, so the layout and the field type must agree.
    target.nextImageView = finder.findRequiredViewAsType(source, R.id.image_view_next, "field 'nextImageView'", ImageView.class);
    target.mOnboardingProgressBarLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_progress_bar, "field 'mOnboardingProgressBarLayout'", OnboardingProgressBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextImageView = null;
    target.mOnboardingProgressBarLayout = null;

    this.target = null;
  }
}
