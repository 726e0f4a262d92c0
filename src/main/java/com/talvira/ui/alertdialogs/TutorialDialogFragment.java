/*
 * Shows a three-button dialog and reports the pressed button to a listener set from outside.
 * newInstance takes no arguments, so setListener has to be called after creating the fragment and
 * before the user answers. Each button calls exactly one listener method. Cancelling the dialog,
 * for example with the back button, reaches the same onSkipped as the neutral button through
 * onCancel.
 */
package com.talvira.ui.alertdialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks whether articles should open in the app view or the web view. Cancelling the dialog counts
 * as skipping.
 */
public class TutorialDialogFragment extends DialogFragment {

    /**
     * Kept only in memory, not in arguments or saved state, and null until setListener is called.
     */
    private TutorialListener listener;

    public static TutorialDialogFragment newInstance() {
        return new TutorialDialogFragment();
    }

    public void setListener(TutorialListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("How do you want to read articles?")
                .setMessage("App view shows the article text in the app, quick to load and easy to read. "
                        + "Web view shows the original page. You can switch between them with the tabs "
                        + "at any time.")
                .setPositiveButton("App view", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each callback checks for null, so with no listener set a button just
                        // closes the dialog and nothing is reported.
                        if (listener != null) {
                            listener.onAppViewChosen();
                        }
                    }
                })
                .setNegativeButton("Web view", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onWebViewChosen();
                        }
                    }
                })
                .setNeutralButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSkipped();
                        }
                    }
                })
                .create();
    }

    /**
     * A button press dismisses the dialog without cancelling it, so this runs only for a real
     * cancel and each answer yields a single callback.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onSkipped();
        }
    }

    /**
     * A dialog restored after recreation has no listener, so its choice is dropped.
     */
    public interface TutorialListener {
        void onAppViewChosen();

        void onWebViewChosen();

        void onSkipped();
    }
}
