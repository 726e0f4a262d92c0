/*
 * Handles the result of a Retrofit login request and decides where the user goes next. success
 * casts the response body to UserProfile and passes it to handleLoginResponse. failure prints the
 * error, dismisses the progress dialog and shows the error's message. Each path dismisses the
 * dialog before showing any toast.
 */
package com.talvira.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.talvira.android.R;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginCallback implements Callback {

    private boolean isGoogleSignUp = false;
    private Activity activity;
    private ProgressDialog progressDialog;
    private GoogleSignInAccount googleAccount;

    public LoginCallback(Activity act, ProgressDialog pd) {
        activity = act;
        progressDialog = pd;
    }

    /**
     * Google variant: the account and flag let a failed login open profile creation instead of
     * only showing an error; the two-argument constructor leaves both unset.
     */
    public LoginCallback(Activity act, ProgressDialog pd, GoogleSignInAccount acc, boolean isGoogleSignUp) {
        activity = act;
        progressDialog = pd;
        this.isGoogleSignUp = isGoogleSignUp;
        googleAccount = acc;
    }

    @Override
    public void success(Object o, Response response) {
        UserProfile userProfile = (UserProfile) o;
        handleLoginResponse(userProfile, response);
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.showToast(activity, "Login failed: " + error.getLocalizedMessage());
    }

    public void handleLoginResponse(UserProfile userProfile, Response response) {
        AppUtils.dismissProgressDialog(progressDialog);

        // Success needs a non-null profile with no error and a non-null user; the profile is saved
        // before openMain is called with true.
        if (userProfile != null && userProfile.error == null && userProfile.getUser() != null) {
            AppUtils.showToast(activity, "Login successful");

            SessionSettings.saveUserProfile(activity.getApplicationContext(), userProfile);
            ActivityNavigator.openMain(activity, true);
        } else {
            // When the server returned an error, a Google sign-up with an account opens profile
            // creation; any other case shows a toast with the error and message.
            if (userProfile != null && userProfile.error != null) {
                //go to sign up page with info
                if (isGoogleSignUp && googleAccount != null) {
                    AppUtils.showToast(activity, activity.getString(R.string.email_not_signup));

                    BasicUserSeriablizableModel userData = new BasicUserSeriablizableModel();
                    userData.password = null;
                    // The Google ID token stands in for the password, which is left null, and the
                    // input method marks the data as coming from Google sign-up.
                    userData.token = googleAccount.getIdToken();
                    userData.dataInputMethod = BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_GOOGLE;

                    ActivityNavigator.openCreateProfile(activity, userData);
                } else {
                    AppUtils.showToast(activity, "Login failed: " + userProfile.error + "," + userProfile.message);
                }
            } else {
                if (userProfile != null) {
                    AppUtils.showToast(activity, "Login failed: " + userProfile.error + "," + userProfile.message);
                } else {
                    AppUtils.showToast(activity, "Login failed: ");
                }
            }
        }
    }
}
