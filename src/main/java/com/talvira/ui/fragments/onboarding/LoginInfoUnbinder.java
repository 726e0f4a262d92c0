/*
 * Binds and later clears the six credential views of a LoginInfoFragment. Construction looks every
 * view up by id in source and assigns it directly to the fragment's package-private fields, so
 * binding is done when the constructor returns. unbind nulls those same fields and forgets the
 * target, so each instance can be unbound just once.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginInfoUnbinder <T extends LoginInfoFragment> implements Unbinder {

    protected T target;

    public LoginInfoUnbinder(T target, Finder finder, Object source){

        this.target = target;

        // Binded variables
        target.mEmailTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'mEmailTextInputLayout'", TextInputLayout.class);
        // The quoted field name only labels the lookup, so the finder can name the field when the
        // view is missing or has the wrong class.
        target.mEmailTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_email, "field 'mEmailTextInputEditText'", TextInputEditText.class);
        target.mPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
        target.mPasswordTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_password, "field 'mPasswordTextInputEditText'", TextInputEditText.class);
        target.mConfirmPasswordTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_confirm_password, "field 'mConfirmPasswordTextInputLayout'", TextInputLayout.class);
        target.mConfirmPasswordTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_confirm_password, "field 'mConfirmPasswordTextInputEditText'", TextInputEditText.class);

    }

    @Override
    public void unbind() {

        T target = this.target;

        // A null target means unbind has already run, so the second call is rejected rather than
        // passed through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEmailTextInputLayout = null;
        target.mEmailTextInputEditText = null;
        target.mPasswordTextInputLayout = null;
        target.mPasswordTextInputEditText = null;
        target.mConfirmPasswordTextInputLayout = null;
        target.mConfirmPasswordTextInputEditText = null;

        // Clearing the reference after the fields frees the fragment and makes the check above
        // catch a repeat call.
        this.target = null;
    }
}
