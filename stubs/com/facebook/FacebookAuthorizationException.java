// Stand-in for the Facebook Android SDK's FacebookAuthorizationException: the login error type the
// app tests for; the stand-in login never raises it.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
