// Stand-in for the MoPub SDK's SdkConfiguration: the set-up for an ad unit; nothing of it is kept.
package com.mopub.common;

public class SdkConfiguration {

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
