// Stand-in for the Facebook Android SDK's LoginManager: a login completes at once, on the main
// thread, with the account whose token the system property stub.facebook.token gives (granting
// every permission asked for and declining none), or is cancelled when that property is unset. The
// result goes straight to the most recently registered callback instead of through the activity
// result and CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String token = System.getProperty("stub.facebook.token");
        final AccessToken accessToken = token == null ? null
                : new AccessToken(token, new HashSet<>(permissions), new HashSet<String>());
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null) {
                target.onCancel();
                return;
            }
            AccessToken.setCurrentAccessToken(accessToken);
            target.onSuccess(new LoginResult());
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
