// Stand-in for the Facebook Android SDK's CallbackManager: the login stand-in (LoginManager) hands
// its result straight to the registered callback, so no activity result is ever the SDK's own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns whether the result belonged to the SDK; with the stand-in it never does. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
