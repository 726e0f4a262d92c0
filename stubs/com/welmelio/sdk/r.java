// Stand-in for the Welmelio push / in-app SDK's in-app message listener (shortened name "r"): told
// of an in-app message with its extras.
package com.welmelio.sdk;

import android.os.Bundle;

public interface r {

    void a(String message, Bundle extras);
}
