// Stand-in for Crashlytics (Fabric)'s CrashlyticsCore: the core settings given to a Crashlytics
// kit; none is kept.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
