// Stand-in for the Welmelio push / in-app SDK's DebugMode: the SDK's debug logging is off.
package com.welmelio.sdk;

public final class DebugMode {

    private DebugMode() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
