/*
 * Offers sign-up through Facebook, Google or email, and sends social sign-ups either to profile
 * creation or to login. Facebook and Google results both fill the shared userModel and go through
 * checkEmailThenSignUpOrLogIn. That method asks the server about the email and then either opens
 * profile creation with the model or logs in with the provider token. One non-cancelable
 * progressDialog is reused by every step, and each step changes its message before showing it. The
 * activity registers on the event bus in onCreate, unregisters in onDestroy and finishes when a
 * SignedInEvent arrives; a user already logged in is sent to the main screen straight from
 * onCreate.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.SignedInEvent;
import com.talvira.models.onboarding.BasicResponseMessageModel;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.base.AbstractSocialActivity;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.Logger;
import com.talvira.util.LoginCallback;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.welmelio.sdk.l;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity to display sign up with social network buttons(Facebook and
 * Google+).
 */
public class SignUpActivity extends AbstractSocialActivity {
    @Inject
    DjangoApi djangoApi;
    @BindView(R.id.button_connect_with_fb)
    Button mSignUpWithFbTextView;
    @BindView(R.id.text_view_terms_of_service_text)
    TextView mTermsOfServiceTextView;
    @BindView(R.id.button_sign_up_with_email)
    Button mSignUpWithEmailTextView;
    @BindView(R.id.text_view_sign_in)
    TextView mSignInTextView;
    @BindView(R.id.button_sign_in_with_google)
    SignInButton mSignUpWithGooglePlusTextView;
    /**
     * Created once in onCreate and filled field by field by whichever provider callback runs. A
     * Facebook attempt followed by a Google one therefore keeps fields the second does not
     * overwrite, such as fbId and accessToken.
     */
    private BasicUserSeriablizableModel userModel;
    /**
     * Set up once in onCreate as indeterminate and non-cancelable; each network step replaces its
     * message and shows it again.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setupGoogleSignIn();
        // djangoApi is only filled by this call, and every server request below depends on it.
        getAppComponent().inject(this);
        // Binding must run before the terms text setup and setupButtonListeners, because both
        // dereference the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        applyEnterTransition();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.signing_you_up));
        // LinkMovementMethod makes the links in the terms text respond to taps.
        mTermsOfServiceTextView.setMovementMethod(LinkMovementMethod
                .getInstance());
        userModel = new BasicUserSeriablizableModel();
        setupButtonListeners();
        setupGoogleSignIn();
        // Registered here and unregistered in onDestroy, so onSuccessfulSignInSignUp can close
        // this screen while it exists.
        BusProvider.getBus().register(this);
        // The login check runs after all setup, so the screen is fully built even when it hands
        // off to the main screen at once.
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            ActivityNavigator.openMain(this, true);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Starts LogInActivity on top of this screen; this activity is not finished and stays in the
     * back stack.
     */
    private void openLogIn() {
        Intent intent = new Intent(this, LogInActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        l.i().b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Sign Up Screen");
    }

    private void fetchFacebookProfile() {
        // The token is stored before the Graph request so the login path in checkEmailThenSignUpOrLogIn can
        // use it. Password stays null because social sign-up collects none.
        userModel.accessToken = AccessToken.getCurrentAccessToken().getToken();
        userModel.password = null;
        userModel.dataInputMethod = BasicUserSeriablizableModel
                .DataInputMethod.SIGN_UP_WITH_FB;
        // The Graph "me" request runs asynchronously; its callback later receives either a JSON
        // object, or a null object together with a response carrying the error.
        final GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(org.json.JSONObject jsonObject,
                                            com.facebook.GraphResponse response) {
                        // A null object means the request failed: the error's exception is logged
                        // when present, a failure toast is shown and the user stays on this
                        // screen.
                        if (jsonObject == null) {
                            if (response != null && response.getError() != null) {
                                Crashlytics.logException(response.getError().getException());
                            }
                            AppUtils.showToast(getApplicationContext(), getString(R.string.fb_sign_up_failure_msg));
                            return;
                        }
                        Logger.logInfo(
                                SignUpActivity.class.getSimpleName(),
                                "User email fetched from FB: "
                                        + jsonObject.optString("email"));
                        // optString yields an empty string for a missing field, so a profile
                        // without an email sends "" to the email check rather than null.
                        userModel.fbId = jsonObject.optString("id");
                        userModel.email = jsonObject.optString("email");
                        userModel.firstName = jsonObject.optString("first_name");
                        userModel.lastName = jsonObject.optString("last_name");
                        // Method id 2 marks the Facebook path: if the email is already registered,
                        // checkEmailThenSignUpOrLogIn logs in with the stored Facebook access token.
                        checkEmailThenSignUpOrLogIn(userModel.email, 2);
                    }
                });
        Bundle parameters = new Bundle();
        // Limits the Graph response to these fields; the callback reads only id, email, first_name
        // and last_name.
        parameters.putString("fields", "id, name, email, first_name, last_name");
        request.setParameters(parameters);
        // This message is replaced by "Validating email..." once the profile arrives and the email
        // check starts.
        progressDialog.setMessage("Fetching data...");
        AppUtils.showProgressDialog(progressDialog);
        request.executeAsync();
    }

    /**
     * methodId decides what happens when the email is already registered: 2 logs in with the
     * stored Facebook access token, 3 with the Google ID token, and any other value only closes
     * the dialog. A true response is read as the email being free and opens profile creation.
     */
    private void checkEmailThenSignUpOrLogIn(String email, final int methodId) {
        progressDialog.setMessage("Validating email...");
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.isEmailAlreadyTaken(email, new Callback<BasicResponseMessageModel>() {
            @Override
            public void success(BasicResponseMessageModel basicResponseMessageModel, Response response) {
                // The dialog is closed before branching; the login branches reopen it with their
                // own message.
                AppUtils.dismissProgressDialog(progressDialog);
                if (basicResponseMessageModel.getResponseBoolean()) {
                    // Hands over the filled userModel, tagged with the dataInputMethod of the
                    // provider that filled it.
                    ActivityNavigator.openCreateProfile(SignUpActivity.this, userModel);
                } else {
                    // Email is already registered: log in with the chosen provider instead.
                    if (methodId == 2) {
                        loginWithFacebookToken(userModel.accessToken);
                    } else if (methodId == 3) {
                        progressDialog.setMessage(getString(R.string.email_already_signup));
                        AppUtils.showProgressDialog(progressDialog);
                        // userModel.token holds the Google ID token set in onGoogleSignInSuccess;
                        // LoginCallback receives this activity and the same shared dialog.
                        djangoApi.loginWithGoogle(userModel.token,
                                new LoginCallback(SignUpActivity.this, progressDialog));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure closes the dialog, logs the error and shows a message; the user
                // stays on this screen.
                AppUtils.dismissProgressDialog(progressDialog);
                Crashlytics.logException(error);
                AppUtils.showToast(getApplicationContext(), "Could not validate email. Please try again.");
            }
        });
    }

    private void loginWithFacebookToken(String accessToken) {
        // Reuses the shared dialog with a logging-in message, then hands both the dialog and this
        // activity to LoginCallback.
        progressDialog.setMessage(getString(R.string.logging_you_in));
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.loginWithFB(accessToken, new LoginCallback(SignUpActivity.this, progressDialog));
    }

    /**
     * This shows no dialog; it only wires the four button click handlers.
     */
    private void setupButtonListeners() {
        mSignUpWithFbTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.trackEvent(SignUpActivity.this, "Onboarding Sign Up Screen", "Facebook");
                loginWithFacebook();
            }
        });

        mSignUpWithGooglePlusTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                signInWithGoogle();
                Analytics.trackEvent(SignUpActivity.this, "Onboarding Sign Up Screen", "Google");
            }
        });

        mSignUpWithEmailTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.trackEvent(SignUpActivity.this,
                        "Onboarding Sign Up Screen", "Email");
                // Email sign-up opens LoginInfoActivity without passing userModel.
                Intent signUpEmailIntent = new Intent(SignUpActivity.this, LoginInfoActivity.class);
                SignUpActivity.this.startActivity(signUpEmailIntent);
            }
        });

        mSignInTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Analytics.trackEvent(SignUpActivity.this,
                        "Onboarding Sign Up Screen", "Already have an Account");
                openLogIn();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after super.onBackPressed has started finishing, so it
        // applies to leaving this screen.
        super.onBackPressed();
        applyExitTransition();
        Analytics.trackEvent(this, "Onboarding Sign Up Screen", "Back");
    }

    private void applyEnterTransition() {
        // Slides this screen in from the right; applyExitTransition reverses the direction.
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    private void applyExitTransition() {
        overridePendingTransition(R.anim.anim_left, R.anim.slide_out_right);
    }

    /**
     * The facebookToken argument is unused; this always starts the Facebook profile fetch.
     */
    @Override
    protected void onFacebookTokenReceived(String facebookToken) {
        fetchFacebookProfile();
    }

    @com.squareup.otto.Subscribe
    public void onSuccessfulSignInSignUp(SignedInEvent signedInEvent) {
        // Any SignedInEvent posted while this activity is registered finishes it, so it does not
        // stay under the signed-in screens.
        finish();
    }

    /**
     * Callback method for successful Google user authentication.
     *
     * @param acct authenticated GoogleSignInAccount
     */
    @Override
    protected void onGoogleSignInSuccess(GoogleSignInAccount acct) {
        // Mirrors the Facebook path, but keeps the Google ID token in token instead of
        // accessToken; AppUtils splits the display name into first and last names.
        userModel.password = null;
        userModel.token = acct.getIdToken();
        userModel.email = acct.getEmail();
        userModel.firstName = AppUtils.extractFirstName(acct.getDisplayName());
        userModel.lastName = AppUtils.extractLastName(acct.getDisplayName());
        userModel.dataInputMethod = BasicUserSeriablizableModel
                .DataInputMethod.SIGN_UP_WITH_GOOGLE;
        // Method id 3 selects the Google login branch in checkEmailThenSignUpOrLogIn.
        checkEmailThenSignUpOrLogIn(acct.getEmail(), 3);
    }
}
