// Stand-in for the Facebook Android SDK's FacebookRequestError: the error of a failed Graph request.
package com.facebook;

public final class FacebookRequestError {

    private final FacebookException exception;

    FacebookRequestError(String message) {
        this.exception = new FacebookException(message);
    }

    public FacebookException getException() {
        return exception;
    }
}
