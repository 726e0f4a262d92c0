// Stand-in for the MoPub SDK's MoPubErrorCode: why a banner failed; the stand-in banner never
// fails.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
