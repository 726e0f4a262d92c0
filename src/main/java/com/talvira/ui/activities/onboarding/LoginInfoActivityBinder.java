/*
 * Binds the onboarding progress bar and the email, password and confirm-password inputs, each as a
 * layout plus its edit text, from source onto a LoginInfoActivity. The seven lookups in the
 * constructor mirror the seven clears in unbind, and that pairing must be kept whenever a field is
 * added or removed. A binder is single-use: unbind clears target, so a second call throws.
 */
package com.talvira.ui.activities.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginInfoActivityBinder<T extends LoginInfoActivity> implements Unbinder {
  protected T target;

  public LoginInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view type throws here, leaving any later fields unset even though
    // target is already stored.
    target.mOnboardingProgressBarLayout = finder.findRequiredViewAsType(source, R.id.layout_onboarding_progress_bar, "field 'mOnboardingProgressBarLayout'", OnboardingProgressBarLayout.class);
    target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mEmailTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_email, "field 'mEmailTextInputEditText'", TextInputEditText.class);
    target.mPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_password, "field 'mPasswordTextInputEditText'", TextInputEditText.class);
    // The confirm-password views have their own ids; reusing the password ids would bind both
    // pairs of fields to the same views.
    target.mConfirmPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_confirm_password, "field 'mConfirmPasswordTextInputLayout'", TextInputLayout.class);
    target.mConfirmPasswordTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_confirm_password, "field 'mConfirmPasswordTextInputEditText'", TextInputEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOnboardingProgressBarLayout = null;
    target.mEmailTextInputLayout = null;
    target.mEmailTextInputEditText = null;
    target.mPasswordTextInputLayout = null;
    target.mPasswordTextInputEditText = null;
    target.mConfirmPasswordTextInputLayout = null;
    target.mConfirmPasswordTextInputEditText = null;

    this.target = null;
  }
}
