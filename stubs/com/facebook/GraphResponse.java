// Stand-in for the Facebook Android SDK's GraphResponse: the response handed to a Graph request's
// callback, carrying its error when it failed.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    /** Null when the request succeeded. */
    public FacebookRequestError getError() {
        return error;
    }
}
