package com.talvira.ui.alertdialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talvira.util.ShareHelper.SharePlatform;

/**
 * Lists the share platforms and reports the one picked to its listener.
 */
public class SharePickerDialog extends DialogFragment {

    private static final SharePlatform[] PLATFORMS = {
            SharePlatform.FACEBOOK, SharePlatform.TWITTER, SharePlatform.SMS, SharePlatform.EMAIL, SharePlatform.ALL
    };
    // Labels in the order of PLATFORMS.
    private static final String[] LABELS = {"Facebook", "Twitter", "SMS", "Email", "More..."};

    private SharePickerListener listener;

    public void setListener(SharePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Share using...")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A dialog restored after recreation has no listener; the pick is dropped.
                        if (listener != null) {
                            listener.onPlatformSelected(PLATFORMS[which]);
                        }
                    }
                })
                .create();
    }

    public interface SharePickerListener {
        void onPlatformSelected(SharePlatform platform);
    }
}
