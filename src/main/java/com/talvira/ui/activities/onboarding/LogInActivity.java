/*
 * Lets the user sign in with Facebook, Google or email, or go to sign-up. When the base class
 * delivers a Facebook token, it goes to the backend. A rejected account (an error field or a 403)
 * leads to a Graph profile fetch, which fills basicUserModel and opens profile creation. A Google
 * ID token goes to the backend with a LoginCallback. The activity is on the bus from onCreate to
 * onDestroy, and any SignedInEvent finishes it, including the one it posts itself after a Facebook
 * login.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.SignedInEvent;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.base.AbstractSocialActivity;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.LoginCallback;
import com.talvira.util.Logger;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welmelio.sdk.l;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogInActivity extends AbstractSocialActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * One dialog serves the Facebook, Graph and Google requests. fetchFacebookProfileForSignUp
     * changes its message to "Fetching data..." and never restores it, so a later attempt on this
     * same screen shows that text.
     */
    private ProgressDialog progressDialog;

    @Inject
    DjangoApi djangoApi;

    @BindView(R.id.button_log_in_with_fb)
    Button mLogInWithFbButton;

    @BindView(R.id.button_sign_in_with_google)
    SignInButton mSignInWithGoogleButton;

    @BindView(R.id.button_log_in_with_email)
    Button mLoginWithEmailButton;

    @BindView(R.id.text_view_sign_up)
    TextView dontHaveAnAccountTextView;

    /**
     * Created once in onCreate, so each Graph fetch overwrites the same instance before it is
     * handed to openCreateProfile.
     */
    private BasicUserSeriablizableModel basicUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        // Injection has to finish before any click can reach djangoApi.
        getAppComponent().inject(this);
        applyEnterTransition();
        setupGoogleSignIn();

        // Must come before setupButtonListeners, which sets listeners on the bound buttons.
        ButterKnife.bind(this);
        setupToolbar();

        // Because it cannot be cancelled, only the callbacks dismiss it, and each Facebook and
        // Graph branch does.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.logging_you_in));

        basicUserModel = new BasicUserSeriablizableModel();
        setupGoogleSignIn();
        setupButtonListeners();
        // The subscription pairs with the unregister in onDestroy, and onSuccessfulSignInSignUp
        // finishes this screen when any sign-in posts SignedInEvent.
        BusProvider.getBus().register(LogInActivity.this);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, since setSupportActionBar was called on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Google API client connection failures are only logged, and the user sees no message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(LogInActivity.class.getSimpleName(), "onConnectionFailed:" + connectionResult);
    }

    /**
     * The dialog is shown before the call, and every branch of the callback dismisses it.
     */
    private void loginWithFacebookToken(final String token) {
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.loginWithFB(token, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleLoginResponse(o,response);
            }

            // Success needs a non-null profile with a null error and a non-null user. A non-null
            // profile with an error is handled like a 403 and moves on to sign-up. A null profile,
            // or a profile with no error and no user, only shows "Login failed".
            public void handleLoginResponse(Object o, Response response) {
                // The raw Callback hands over an Object, and this cast assumes the API returns a
                // UserProfile body.
                UserProfile model = (UserProfile) o;
                AppUtils.dismissProgressDialog(progressDialog);
                if (model != null && model.error == null && model.getUser() != null) {
                    AppUtils.showToast(getApplicationContext(), "Login successful");
                    SessionSettings.saveUserProfile(getApplicationContext(), model);
                    // The event is posted after navigation and reaches this activity's own
                    // subscriber, which finishes it.
                    ActivityNavigator.openMain(LogInActivity.this, true);
                    BusProvider.getBus().post(new SignedInEvent());
                } else if (model != null && model.error != null){
                    AppUtils.showToast(getApplicationContext(), getString(R.string.email_not_signup));
                    // The dialog was dismissed above, and the fetch shows it again with the new
                    // message.
                    fetchFacebookProfileForSignUp();
                }  else {
                    AppUtils.showToast(getApplicationContext(), "Login failed");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.dismissProgressDialog(progressDialog);
                // Network errors come without a response
                if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.email_not_signup));
                    fetchFacebookProfileForSignUp();
                } else {
                    AppUtils.showToast(getApplicationContext(), "Login failed");
                }
            }
        });
    }

    private void openLogInWithEmail() {
        startActivity(new Intent(LogInActivity.this, LogInWithEmailActivity.class));
    }

    private void setupButtonListeners() {
        mLogInWithFbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loginWithFacebook();
                Analytics.trackEvent(LogInActivity.this, "Onboarding Sign In Screen", "Facebook");
            }
        });
        mSignInWithGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                signInWithGoogle();
                Analytics.trackEvent(LogInActivity.this, "Onboarding Sign In Screen", "Google");
            }
        });
        mLoginWithEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogInWithEmail();
                Analytics.trackEvent(LogInActivity.this, "Onboarding Sign In Screen", "Email");
            }
        });
        dontHaveAnAccountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent(LogInActivity.this, "Onboarding Sign In Screen", "Don't have an Account");
                ActivityNavigator.openSignUp(LogInActivity.this, true);
            }
        });

    }

    @Override
    protected void onFacebookTokenReceived(final String facebookToken) {
        loginWithFacebookToken(facebookToken);
    }

    // Fetches the Facebook profile so the user can continue with sign-up
    private void fetchFacebookProfileForSignUp() {
        // Uses the token the Facebook SDK holds right now and marks the model as a Facebook
        // sign-up with no password.
        basicUserModel.accessToken = AccessToken.getCurrentAccessToken().getToken();
        basicUserModel.password = null;
        basicUserModel.dataInputMethod = BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_FB;

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(final JSONObject jsonObject, final GraphResponse graphResponse) {
                // A null JSON object means the Graph call failed. Its exception is logged to
                // Crashlytics when present, and the user stays on this screen with a long toast.
                if (jsonObject == null) {
                    if (graphResponse != null && graphResponse.getError() != null) {
                        Crashlytics.logException(graphResponse.getError().getException());
                    }
                    AppUtils.dismissProgressDialog(progressDialog);
                    AppUtils.showLongToast(getApplicationContext(), getString(R.string.fb_sign_up_failure_msg));
                    return;
                }

                Logger.logInfo("LogInActivity", "User email fetched from FB: " + jsonObject.optString("email"));
                AppUtils.dismissProgressDialog(progressDialog);
                // optString gives an empty string for a missing key, so a profile without an email
                // leaves email as an empty string, not null.
                basicUserModel.fbId = jsonObject.optString("id");
                basicUserModel.email = jsonObject.optString("email");
                basicUserModel.firstName = jsonObject.optString("first_name");
                basicUserModel.lastName = jsonObject.optString("last_name");

                ActivityNavigator.openCreateProfile(LogInActivity.this, basicUserModel);
            }
        });
        Bundle parameters = new Bundle();
        // Limits the me request to these fields, and the callback reads id, email, first_name and
        // last_name from them.
        parameters.putString("fields", "id, name, email, first_name, last_name");
        request.setParameters(parameters);
        progressDialog.setMessage("Fetching data...");
        AppUtils.showProgressDialog(progressDialog);
        // The request runs in the background, and onCompleted does the dismissing and navigation.
        request.executeAsync();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing, so the pending transition applies
        // to the exit.
        applyExitTransition();
        Analytics.trackEvent(LogInActivity.this, "Onboarding Sign In Screen", "Back");
    }

    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    private void applyExitTransition() {
        overridePendingTransition(R.anim.anim_left, R.anim.slide_out_right);
    }

    @Subscribe
    public void onSuccessfulSignInSignUp(SignedInEvent signedInEvent){
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(LogInActivity.this, "Onboarding Sign In Screen");
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding or finishing this destroyed activity.
        BusProvider.getBus().unregister(LogInActivity.this);
    }

    @Override
    protected void onGoogleSignInSuccess(GoogleSignInAccount account) {
        AppUtils.showProgressDialog(progressDialog);
        // LogInCallback receives the dialog and the account, so dismissal and the result handling
        // for Google happen there.
        djangoApi.loginWithGoogle(account.getIdToken(), new LoginCallback(LogInActivity.this, progressDialog, account, true));
    }
}
