// Stand-in for Google Play services' GoogleSignIn: the result of the sign-in activity is the
// account named by the system properties stub.google.id_token, stub.google.email and
// stub.google.display_name, or, when the user backed out (no result data) or none of them is set,
// a failure (ApiException, status 12501: sign-in cancelled). The last account signed in is the one getLastSignedInAccount gives.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static volatile GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** Null until a sign-in has succeeded. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = System.getProperty("stub.google.id_token");
        String email = System.getProperty("stub.google.email");
        String displayName = System.getProperty("stub.google.display_name");
        if (data == null || idToken == null && email == null && displayName == null) {
            return new SignInTask(null, new ApiException(12501));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(idToken, email, displayName);
        lastSignedInAccount = account;
        return new SignInTask(account, null);
    }

    private static final class SignInTask extends Task<GoogleSignInAccount> {
        private final GoogleSignInAccount account;
        private final ApiException exception;

        SignInTask(GoogleSignInAccount account, ApiException exception) {
            this.account = account;
            this.exception = exception;
        }

        @Override
        public <X extends Throwable> GoogleSignInAccount getResult(Class<X> exceptionType) throws X {
            if (exception == null) {
                return account;
            }
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new IllegalStateException(exception);
        }
    }
}
