// Stand-in for the MoPub SDK's ConsentDialogListener: told when the consent dialog is ready to
// show (the stand-in's dialog never fails to load).
package com.mopub.common.privacy;

public interface ConsentDialogListener {
    void onConsentDialogLoaded();
}
