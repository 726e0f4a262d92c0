// Stand-in for the Facebook Android SDK's AccessToken: the token of the account that the login
// stand-in (LoginManager) signed in, with the permissions it granted and declined.
package com.facebook;

import java.util.Set;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;

    public AccessToken(String token, Set<String> permissions, Set<String> declinedPermissions) {
        this.token = token;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
    }

    /** The logged-in token; null before a login and after LoginManager.logOut(). */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
