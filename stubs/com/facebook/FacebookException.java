// Stand-in for the Facebook Android SDK's FacebookException: the error type of the SDK's callbacks
// (here only carried by a failed Graph request's FacebookRequestError).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
