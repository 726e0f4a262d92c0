// Stand-in for the MoPub SDK's PersonalInfoManager: consent to personalised ads is needed until the
// user answers the consent dialog, a plain dialog with Accept and Decline buttons; the answer is
// kept in SharedPreferences, so it outlasts the process, and banner requests read it.
package com.mopub.common.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class PersonalInfoManager {

    private final Context context;
    private AlertDialog dialog;

    public PersonalInfoManager(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("com.mopub.privacy", Context.MODE_PRIVATE);
    }

    public ConsentStatus getPersonalInfoConsentStatus() {
        return ConsentStatus.valueOf(preferences().getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean shouldShowConsentDialog() {
        return getPersonalInfoConsentStatus() == ConsentStatus.UNKNOWN;
    }

    /** Builds the dialog and reports it loaded on the main thread. */
    public void loadConsentDialog(ConsentDialogListener listener) {
        DialogInterface.OnClickListener answer = (shown, button) -> preferences().edit()
                .putString("consent_status", (button == DialogInterface.BUTTON_POSITIVE
                        ? ConsentStatus.EXPLICIT_YES : ConsentStatus.EXPLICIT_NO).name())
                .apply();
        dialog = new AlertDialog.Builder(context)
                .setTitle("Personalised ads")
                .setMessage("May ads be chosen from what you read here?")
                .setPositiveButton("Accept", answer)
                .setNegativeButton("Decline", answer)
                .setCancelable(false)
                .create();
        new Handler(Looper.getMainLooper()).post(listener::onConsentDialogLoaded);
    }

    /** Shows the loaded dialog; false when none is loaded. */
    public boolean showConsentDialog() {
        if (dialog == null) {
            return false;
        }
        dialog.show();
        return true;
    }
}
