/*
 * Binds the sign-in button, the email and password layouts with their edit texts, and the
 * forgot-password text view from source onto a LogInWithEmailActivity. Each layout and its inner
 * edit text are separate fields, so each has its own lookup and its own clear. unbind sets all six
 * fields to null, then target, and throws if it is called again.
 */
package com.talvira.ui.activities.onboarding;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LogInWithEmailActivityBinder<T extends LogInWithEmailActivity> implements Unbinder {
  protected T target;

  public LogInWithEmailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // If button_sign_in is not a Button in source, construction throws before the remaining fields
    // are set.
    target.mLoginButton = finder.findRequiredViewAsType(source, R.id.button_sign_in, "field 'mLoginButton'", Button.class);
    // The layout and the edit text use distinct ids; a single id could not serve both, because one
    // view cannot be both a TextInputLayout and a TextInputEditText.
    target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mEmailTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_email, "field 'mEmailTextInputEditText'", TextInputEditText.class);
    target.mPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
    target.mPasswordTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_password, "field 'mPasswordTextInputEditText'", TextInputEditText.class);
    target.forgotPasswordTextView = finder.findRequiredViewAsType(source, R.id.text_view_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginButton = null;
    target.mEmailTextInputLayout = null;
    target.mEmailTextInputEditText = null;
    target.mPasswordTextInputLayout = null;
    target.mPasswordTextInputEditText = null;
    target.forgotPasswordTextView = null;

    this.target = null;
  }
}
