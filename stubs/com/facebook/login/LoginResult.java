// Stand-in for the Facebook Android SDK's LoginResult: what a successful login hands to its
// callback (the app reads the token from AccessToken.getCurrentAccessToken()).
package com.facebook.login;

public class LoginResult {
}
