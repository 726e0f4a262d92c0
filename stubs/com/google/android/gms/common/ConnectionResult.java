// Stand-in for Google Play services' ConnectionResult: the argument type of
// GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common;

public final class ConnectionResult {
}
