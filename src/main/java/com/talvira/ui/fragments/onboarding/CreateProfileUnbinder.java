/*
 * Fills and later clears the six form views of a CreateProfileFragment. The constructor looks each
 * view up by id in source and writes it straight into the fragment's package-private fields, so
 * binding is complete once construction returns. unbind reverses this and then drops the target
 * reference, so each instance can be unbound only once.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateProfileUnbinder <T extends CreateProfileFragment> implements Unbinder {

    protected T target;

    public CreateProfileUnbinder(T target, Finder finder, Object source){

        this.target = target;

        // Binded variables
        target.mUsernameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_username, "field 'mUsernameTextInputLayout'", TextInputLayout.class);
        // The quoted field name is passed to the finder so that a view that is absent or of the
        // wrong class can be reported by field.
        target.mUsernameTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_username, "field 'mUsernameTextInputEditText'", TextInputEditText.class);
        target.mFirstNameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_first_name, "field 'mFirstNameTextInputLayout'", TextInputLayout.class);
        target.mFirstNameTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_first_name, "field 'mFirstNameTextInputEditText'", TextInputEditText.class);
        target.mLastNameTextInputLayout = finder.findRequiredViewAsType(source, R.id.text_input_layout_last_name, "field 'mLastNameTextInputLayout'", TextInputLayout.class);
        target.mLastNameTextInputEditText = finder.findRequiredViewAsType(source, R.id.text_input_edit_text_last_name, "field 'mLastNameTextInputEditText'", TextInputEditText.class);

    }

    @Override
    public void unbind() {

        T target = this.target;

        // A null target marks an unbind that already ran, so a second call fails here instead of
        // silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUsernameTextInputLayout = null;
        target.mUsernameTextInputEditText = null;
        target.mFirstNameTextInputLayout = null;
        target.mFirstNameTextInputEditText = null;
        target.mLastNameTextInputLayout = null;
        target.mLastNameTextInputEditText = null;

        // Releasing the target last lets the fragment be collected and arms the check above for
        // any repeat call.
        this.target = null;
    }
}
