package com.talvira.ads;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;

/**
 * Ad-consent set-up for the ad SDK, run once per process from the main screen.
 */
public final class ConsentManager {

    public static final ConsentManager INSTANCE = new ConsentManager();

    private boolean initialized;

    private ConsentManager() {
    }

    /**
     * Only the first call does anything; later calls (every new main screen) return at once. It
     * sets up the ad SDK for the feed's ad unit and, when the SDK says that consent to
     * personalised ads is needed and not yet given, shows the SDK's consent dialog; the SDK keeps
     * the answer for later banner requests.
     */
    public void initialize(Activity activity) {
        if (initialized) {
            return;
        }
        initialized = true;
        MoPub.initializeSdk(activity, new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build(),
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
                        if (manager.shouldShowConsentDialog()) {
                            manager.loadConsentDialog(new ConsentDialogListener() {
                                @Override
                                public void onConsentDialogLoaded() {
                                    manager.showConsentDialog();
                                }
                            });
                        }
                    }
                });
    }
}
