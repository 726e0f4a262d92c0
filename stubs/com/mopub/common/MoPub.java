// Stand-in for the MoPub SDK's MoPub class: initializeSdk makes the personal-information manager
// for the context it is given and reports the set-up finished on the main thread. Nothing is
// fetched; the state lasts as long as the process.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    private static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        personalInfoManager = new PersonalInfoManager(context);
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    /** Null until initializeSdk. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
