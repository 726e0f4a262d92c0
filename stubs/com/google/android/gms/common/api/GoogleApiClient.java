// Stand-in for Google Play services' GoogleApiClient: only its connection-failure listener type,
// which the stand-ins never call.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
