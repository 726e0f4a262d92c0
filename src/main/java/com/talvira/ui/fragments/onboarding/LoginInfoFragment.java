/*
 * Hosts the sign-in details form: email, password and confirm-password inputs, each a
 * TextInputLayout wrapping a TextInputEditText. onCreateView inflates the layout and binds the six
 * annotated fields with ButterKnife, storing the Unbinder. onDestroyView passes it back so the
 * fields are nulled. The views are reachable only between those two calls, and no code here reads
 * or compares the two password inputs.
 */
package com.talvira.ui.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvira.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginInfoFragment extends Fragment {

    // region View Variables

    // Unbinder variables
    private Unbinder unbinder;

    // Binded variables
    @BindView(R.id.text_input_layout_email)
    TextInputLayout mEmailTextInputLayout;

    /**
     * Each edit text holds what the user typed, while its wrapping layout is the view that
     * displays the hint and any error.
     */
    @BindView(R.id.text_input_edit_text_email)
    TextInputEditText mEmailTextInputEditText;

    @BindView(R.id.text_input_layout_password)
    TextInputLayout mPasswordTextInputLayout;

    @BindView(R.id.text_input_edit_text_password)
    TextInputEditText mPasswordTextInputEditText;

    @BindView(R.id.text_input_layout_confirm_password)
    TextInputLayout mConfirmPasswordTextInputLayout;

    @BindView(R.id.text_input_edit_text_confirm_password)
    TextInputEditText mConfirmPasswordTextInputEditText;

    // endregion View Variables

    // region Lifecycle Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false since the fragment manager attaches the returned view to the
        // container on its own.
        View fragmentView = inflater.inflate(R.layout.fragment_login_info, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    /**
     * The unbind follows super.onDestroyView(). Calling unbind() twice on the same unbinder throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbind views
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    // endregion Lifecycle Methods

}
