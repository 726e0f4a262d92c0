/*
 * Finds the email and Facebook log-in buttons, the Google sign-in button and the sign-up text view
 * in source and stores them on a LogInActivity. unbind sets the four fields to null, then target,
 * and may run only once.
 */
package com.talvira.ui.activities.onboarding;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.google.android.gms.common.SignInButton;

public class LogInActivityBinder<T extends LogInActivity> implements Unbinder {
  protected T target;

  public LogInActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLoginWithEmailButton = finder.findRequiredViewAsType(source, R.id.button_log_in_with_email, "field 'mLoginWithEmailButton'", Button.class);
    target.mLogInWithFbButton = finder.findRequiredViewAsType(source, R.id.button_log_in_with_fb, "field 'mLogInWithFbButton'", Button.class);
    // The Google button must be a Play services SignInButton, not a plain Button, or the typed
    // lookup fails.
    target.mSignInWithGoogleButton = finder.findRequiredViewAsType(source, R.id.button_sign_in_with_google, "field 'mSignInWithGoogleButton'", SignInButton.class);
    target.dontHaveAnAccountTextView = finder.findRequiredViewAsType(source, R.id.text_view_sign_up, "field 'dontHaveAnAccountTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginWithEmailButton = null;
    target.mLogInWithFbButton = null;
    target.mSignInWithGoogleButton = null;
    target.dontHaveAnAccountTextView = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
