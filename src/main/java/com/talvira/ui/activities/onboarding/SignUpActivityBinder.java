/*
 * Binds the Facebook and email sign-up buttons, the Google sign-in button, the terms-of-service
 * text and the sign-in text from source onto a SignUpActivity. unbind sets all five to null, then
 * target, and throws if it is called again.
 */
package com.talvira.ui.activities.onboarding;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.google.android.gms.common.SignInButton;

public class SignUpActivityBinder<T extends SignUpActivity> implements Unbinder {
  protected T target;

  public SignUpActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Despite the TextView in their names, three of these fields are looked up as Button or
    // SignInButton, and the class argument decides the checked type.
    target.mSignUpWithFbTextView = finder.findRequiredViewAsType(source, R.id.button_connect_with_fb, "field 'mSignUpWithFbTextView'", Button.class);
    // Uses the same id as the Google button in LogInActivityBinder.
    target.mSignUpWithGooglePlusTextView = finder.findRequiredViewAsType(source, R.id.button_sign_in_with_google, "field 'mSignUpWithGooglePlusTextView'", SignInButton.class);
    target.mSignUpWithEmailTextView = finder.findRequiredViewAsType(source, R.id.button_sign_up_with_email, "field 'mSignUpWithEmailTextView'", Button.class);
    target.mTermsOfServiceTextView = finder.findRequiredViewAsType(source, R.id.text_view_terms_of_service_text, "field 'mTermsOfServiceTextView'", TextView.class);
    target.mSignInTextView = finder.findRequiredViewAsType(source, R.id.text_view_sign_in, "field 'mSignInTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignUpWithFbTextView = null;
    target.mSignUpWithGooglePlusTextView = null;
    target.mSignUpWithEmailTextView = null;
    target.mTermsOfServiceTextView = null;
    target.mSignInTextView = null;

    this.target = null;
  }
}
