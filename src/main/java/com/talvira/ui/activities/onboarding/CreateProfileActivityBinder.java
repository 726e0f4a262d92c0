/*
 * Binds the onboarding progress bar and the username, first name and last name input layouts found
 * in source onto a CreateProfileActivity, and unbind sets them all to null. The four lookups and
 * four clears must stay paired so that no field still holds a view after unbind.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class CreateProfileActivityBinder<T extends CreateProfileActivity> implements Unbinder {
  protected T target;

  public CreateProfileActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.mOnboardingProgressBarLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_progress_bar, "field 'mOnboardingProgressBarLayout'", OnboardingProgressBarLayout.class);
    target.mUsernameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_username, "field 'mUsernameTextInputLayout'", TextInputLayout.class);
    target.mFirstNameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_first_name, "field 'mFirstNameTextInputLayout'", TextInputLayout.class);
    target.mLastNameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_last_name, "field 'mLastNameTextInputLayout'", TextInputLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOnboardingProgressBarLayout = null;
    target.mUsernameTextInputLayout = null;
    target.mFirstNameTextInputLayout = null;
    target.mLastNameTextInputLayout = null;

    // Setting target to null last both releases the activity and marks this binder as used, which
    // the null check above depends on.
    this.target = null;
  }
}
