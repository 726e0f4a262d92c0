package com.talvira.ui.activities.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import com.talvira.android.R;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.util.AppUtils;
import com.talvira.util.LoginPermissions;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Suppressed because this base activity is not declared in the manifest to be started by itself.
 */
@SuppressLint("Registered")
public class AbstractSocialActivity extends NavDrawerActivity {

    protected GoogleSignInClient googleSignInClient;
    protected CallbackManager callbackManager;
    protected boolean signingIn = false;
    protected boolean permissionsChecked = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before registerFacebookCallback registers the login callback with it, and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        registerFacebookCallback();
        lockDrawer();
    }

    protected void setupGoogleSignIn() {
        // googleSignInClient is set only here, so signInWithGoogle needs this to have run before it takes
        // the not-signed-in branch.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso);
    }

    protected void signInWithGoogle() {
        GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(this);
        // An account that is already signed in skips the sign-in screen. Otherwise the result
        // comes back in onActivityResult under request code 9002.
        if (account != null) {
            // User is already signed in, so continue.
            onGoogleSignInSuccess(account);
        } else {
            // Not signed in, so begin the sign in flow
            startActivityForResult(googleSignInClient.getSignInIntent(), 9002);
        }
    }


    private void registerFacebookCallback() {
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                // An empty token shows a toast and ends the flow.
                if (accessToken.isEmpty()) {
                    AppUtils.showToast(AbstractSocialActivity.this, "Access token null");
                    return;
                }

                Set<String> permissions = AccessToken.getCurrentAccessToken().getDeclinedPermissions();
                // A null or empty set from getDeclinedPermissions() uses the token at once. Any entries send the user
                // to the permission dialog instead.
                if (permissions == null || permissions.isEmpty()) {
                    onFacebookTokenReceived(accessToken);
                } else {
                    askForDeclinedPermissions();
                }
            }

            @Override
            public void onCancel() {
                AppUtils.showToast(AbstractSocialActivity.this, getString(R.string.login_toast_msg_login_cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                // On a FacebookAuthorizationException with a current token, logOut() is called on the login manager and the
                // flow restarts through loginWithFacebook. Without a current token a login-failed toast is shown.
                // Every other error shows the email-and-friends dialog.
                if (error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        com.facebook.login.LoginManager.getInstance().logOut();
                        loginWithFacebook();
                    } else {
                        AppUtils.showLongToast(AbstractSocialActivity.this, "Sorry you could not be logged in.");
                    }
                } else {
                    String string = getString(R.string.email) + " " + getString(R.string.and) + " " + getString(R.string.friends_list);
                    showMissingPermissionDialog(string);
                }
            }
        });
    }

    public boolean hasRequiredFacebookPermissions() {
        Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
        // True only when getPermissions() holds at least 3 entries. Null gives false, and an empty set fails
        // the size test too.
        return (null != permissions && !permissions.isEmpty())
                && (permissions.size() >= 3);
    }

    private void askForDeclinedPermissions() {
        Set<String> permissions = AccessToken.getCurrentAccessToken().getDeclinedPermissions();

        // Two or more entries ask for both email and friends list, and a lone known entry asks for
        // just that one. Anything else, including an empty set, falls back to both.
        if (permissions.size() >= 2) {
            String string = getString(R.string.email) + " " + getString(R.string.and) + " " + getString(R.string.friends_list);
            showMissingPermissionDialog(string);
        } else if (permissions.contains("email")) {
            String string = getString(R.string.email);
            showMissingPermissionDialog(string);
        } else if (permissions.contains("user_friends")) {
            String string = getString(R.string.friends_list);
            showMissingPermissionDialog(string);
        } else {
            String string = getString(R.string.email) + " " + getString(R.string.and) + " " + getString(R.string.friends_list);
            showMissingPermissionDialog(string);
        }
    }

    private void showMissingPermissionDialog(String permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.missing_fb_permission));
        // The '#' in the message is replaced by the text built above, such as the email, and, and
        // friends list strings joined by spaces.
        builder.setMessage(getString(R.string.chat_sports_needs_access_to_your_x_to_sign_you_in).replace("#", permissions));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK retries the whole login check from the start.
                loginWithFacebook();
            }
        });
        builder.show();
    }

    protected final void loginWithFacebook() {
        if (!AppUtils.isNetworkAvailable(AbstractSocialActivity.this, true)) {
            return;
        }

        // The stored Facebook token is reused only when connected with at least 3 permissions.
        // Otherwise a fresh login runs, and its result returns through callbackManager to the
        // callback set in registerFacebookCallback.
        if (SessionSettings.isFacebookConnected() && hasRequiredFacebookPermissions()) {
            onFacebookTokenReceived(SessionSettings.getFacebookToken());
        } else {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(AbstractSocialActivity.this, LoginPermissions.READ_PERMISSIONS);
        }

    }

    public final boolean hasFullAccess() {
        return SessionSettings.isFacebookConnected() && hasRequiredFacebookPermissions();
    }

    protected final void loadContactEmails() {
        final String[] projection = { ContactsContract.CommonDataKinds.Email.DATA };
        getSupportLoaderManager().initLoader(0, null, new androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Loader id 0. The selection keeps only rows whose data1 column, the email
                // address, is not an empty string.
                return new androidx.loader.content.CursorLoader(AbstractSocialActivity.this, ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, "data1!= '' ", null, null);
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
                // The set drops addresses that appear on more than one contact. The resulting list
                // order is not defined.
                Set<String> emailSet = new HashSet<>();
                while (data.moveToNext()) {
                    emailSet.add(data.getString(0));
                }
                // Rewound so the cursor, which the loader keeps, can be read again from the start
                // if delivered again.
                data.moveToPosition(-1);

                onContactsLoaded(new ArrayList<>(emailSet));
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
                // Do nothing
            }
        });
    }

    /**
     * These defaults end in an Error, so a subclass that reaches any of these paths must override
     * it.
     */
    protected void onContactsLoaded(ArrayList<String> stringEmails) {
        failNotOverridden();
    }

    protected void onGoogleSignInSuccess(GoogleSignInAccount result) {
        failNotOverridden();
    }

    protected void onFacebookTokenReceived(String facebookToken) {
        failNotOverridden();
    }

    private void failNotOverridden() {
        throw new Error("Method not overriden");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data);

        Log.d("AbstractSocialActivity", "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        if (requestCode == 9002) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            Log.d("AbstractSocialActivity", "resultCode:" + resultCode);
            try {
                // A failed sign-in surfaces as ApiException. It is logged to Crashlytics and shown as a
                // long toast rather than crashing.
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                onGoogleSignInSuccess(account);
            } catch (com.google.android.gms.common.api.ApiException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                AppUtils.showLongToast(getApplicationContext(), "Sorry you could not be logged in.");
            }
        }
    }
}
