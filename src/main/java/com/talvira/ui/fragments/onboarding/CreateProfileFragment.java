/*
 * Hosts the profile-creation form: a username, first-name and last-name input, each a
 * TextInputLayout wrapping a TextInputEditText. onCreateView inflates the layout and binds the six
 * annotated fields through ButterKnife, keeping the returned Unbinder. onDestroyView hands that
 * Unbinder back so the fields are nulled again. The fields therefore hold views only between those
 * two calls, and no code here reads them.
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

public class CreateProfileFragment extends Fragment {

    // region View Variables

    // Unbinder variables
    private Unbinder unbinder;

    // Binded variables
    @BindView(R.id.text_input_layout_username)
    TextInputLayout mUsernameTextInputLayout;

    /**
     * The edit text inside each pair carries the typed value, while the wrapping layout is what
     * shows its hint and any error.
     */
    @BindView(R.id.text_input_edit_text_username)
    TextInputEditText mUsernameTextInputEditText;

    @BindView(R.id.text_input_layout_first_name)
    TextInputLayout mFirstNameTextInputLayout;

    @BindView(R.id.text_input_edit_text_first_name)
    TextInputEditText mFirstNameTextInputEditText;

    @BindView(R.id.text_input_layout_last_name)
    TextInputLayout mLastNameTextInputLayout;

    @BindView(R.id.text_input_edit_text_last_name)
    TextInputEditText mLastNameTextInputEditText;

    // endregion View Variables

    // region Lifecycle Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout params here.
        View fragmentView = inflater.inflate(R.layout.fragment_create_profile, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);


        return fragmentView;
    }

    /**
     * The unbind comes after super.onDestroyView(). A second unbind() on the same unbinder throws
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
