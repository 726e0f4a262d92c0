// Stand-in for the Facebook Android SDK's LoginResult: what a successful login hands to its
// callback.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
