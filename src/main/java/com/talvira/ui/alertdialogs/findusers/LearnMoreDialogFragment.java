/*
 * Builds a plain information dialog with a title, a fixed message and an OK button, and reports
 * nothing back to any caller.
 */
package com.talvira.ui.alertdialogs.findusers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Explains what following people on the find-people screens does.
 */
public class LearnMoreDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("Follow people")
                .setMessage("Follow friends and fans of your teams to see the articles they recommend "
                        + "and read. Connect Facebook or your contacts to find friends, or search by "
                        + "name or team.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
