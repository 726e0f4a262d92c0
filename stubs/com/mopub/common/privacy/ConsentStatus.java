// Stand-in for the MoPub SDK's ConsentStatus: the user's answer to personalised ads, if any.
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}
