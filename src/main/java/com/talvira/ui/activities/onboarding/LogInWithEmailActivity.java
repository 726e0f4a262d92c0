/*
 * Email and password login. Each edit copies both fields into email and password and fades the
 * button when validateInput(false) fails. A click checks the network, then runs
 * validateInput(true), which marks the first bad field. Valid input is sent to the backend, and
 * success saves the profile, starts MainActivity, posts SignedInEvent and finishes. Failures
 * separate network and 5xx errors from others, and the screen also finishes on any SignedInEvent
 * from the bus.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.SignedInEvent;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmelio.sdk.l;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogInWithEmailActivity extends BaseActivity implements TextWatcher {

    @Inject
    DjangoApi djangoApi;

    @BindView(R.id.button_sign_in)
    Button mLoginButton;

    @BindView(R.id.text_input_edit_text_email)
    TextInputEditText mEmailTextInputEditText;

    @BindView(R.id.text_input_edit_text_password)
    TextInputEditText mPasswordTextInputEditText;

    @BindView(R.id.text_input_layout_email)
    TextInputLayout mEmailTextInputLayout;

    @BindView(R.id.text_input_layout_password)
    TextInputLayout mPasswordTextInputLayout;

    @BindView(R.id.text_view_forgot_password)
    TextView forgotPasswordTextView;

    private ProgressDialog progressDialog;

    /**
     * Copies of the field text, null until the first edit; validateInput treats null the same as
     * empty.
     */
    private String email;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_email);
        // Binding has to come before setupToolbar, setupClickListeners and updateLoginButtonState,
        // which all touch bound views.
        ButterKnife.bind(this);
        getAppComponent().inject(this);

        setupToolbar();

        applyForwardTransition();

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.logging_you_in));

        setupClickListeners();
        BusProvider.getBus().register(LogInWithEmailActivity.this);
        // No text has changed yet, so email and password are null and the button starts at 0.3
        // alpha.
        updateLoginButtonState();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(LogInWithEmailActivity.this, "Onboarding Sign In Email Screen");
    }

    private void setupClickListeners() {
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless AppUtils reports a network, nothing happens; the button is passed in
                // along with the context.
                if (AppUtils.isNetworkAvailable(LogInWithEmailActivity.this, mLoginButton)) {

                    // Shows the first error it finds and focuses that field, so nothing is sent
                    // until both fields pass.
                    if (validateInput(true)) {
                        Analytics.trackEvent(LogInWithEmailActivity.this, "Onboarding Sign In Email Screen", "Login");
                        loginWithEmail();
                    }
                }
            }
        });
        // Both fields share this watcher, and a change in either one rereads both.
        mEmailTextInputEditText.addTextChangedListener(this);
        mPasswordTextInputEditText.addTextChangedListener(this);
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent(LogInWithEmailActivity.this, "Onboarding Sign In Email Screen", "Forgot password");
                AppUtils.openUrl(LogInWithEmailActivity.this, "http://www.app.example/forgot", false);
            }
        });
    }

    private void loginWithEmail() {
        // Hides the keyboard and shows the non-cancelable dialog, which each callback branch
        // dismisses.
        AppUtils.hideKeyboard(this);
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.loginWithEmail(email, password, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleLoginResponse((UserProfile) o, response);
            }

            public void handleLoginResponse(UserProfile userProfile, Response response) {
                AppUtils.dismissProgressDialog(progressDialog);

                // A missing profile, an error field or a missing user is reported as a wrong
                // email/password combination. failure() reports network and server errors
                // separately from other RetrofitErrors.
                if (userProfile != null && userProfile.error == null && userProfile.getUser() != null) {
                    AppUtils.showToast(LogInWithEmailActivity.this, "Login successful");
                    SessionSettings.saveUserProfile(getApplicationContext(), userProfile);
                    navigateToMain();
                } else {
                    AppUtils.showSnackbar(mLoginButton, getString(R.string.incorrect_email_password_combination));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.dismissProgressDialog(progressDialog);
                // For example, a connection timeout is Kind.NETWORK and a 503 is at least 500, so
                // both get the connection message. A 401, or a conversion error with no response,
                // gets the wrong-combination message.
                if (error.getKind() == RetrofitError.Kind.NETWORK
                        || (error.getResponse() != null && error.getResponse().getStatus() >= 500)) {
                    AppUtils.showSnackbar(mLoginButton, "Could not log in right now. Please check your connection and try again.");
                } else {
                    AppUtils.showSnackbar(mLoginButton, getString(R.string.incorrect_email_password_combination));
                }
            }
        });
    }

    private void navigateToMain() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivityIntent);
        // Otto delivers the event to subscribers, which finish this screen and LogInActivity, and
        // finish() covers the case where this activity is not subscribed.
        BusProvider.getBus().post(new SignedInEvent());
        finish();
    }

    private boolean validateInput(boolean displayErrors) {
        if (!displayErrors) {
            if (email == null || password == null ||
                    email.isEmpty() || password.isEmpty() ||
                    !AppUtils.isValidEmail(email) || !AppUtils.isValidPassword(password)) {
                // Clears the focused field's message while the user is typing; the other field
                // keeps its error.
                clearInputErrors();
                return false;
            }

        } else {

            // Clears the old message on the focused field before the checks set a new one.
            clearInputErrors();

            if (email == null || email.isEmpty()) {
                showEmailError(getString(R.string.activity_login_with_email_error_empty_email));
                return false;
            }

            if (!AppUtils.isValidEmail(email)) {
                showEmailError(getString(R.string.activity_login_with_email_error_invalid_email));
                return false;
            }

            if (password == null || password.isEmpty()) {
                showPasswordError(getString(R.string.activity_login_with_email_error_empty_password));
                return false;
            }

            if (!AppUtils.isValidPassword(password)) {
                showPasswordError(getString(R.string.activity_login_with_email_error_invalid_password));
                return false;
            }

        }

        return true;
    }

    private void showEmailError(String message) {
        mEmailTextInputLayout.setError(message);
        mEmailTextInputEditText.requestFocus();
    }

    private void showPasswordError(String message) {
        mPasswordTextInputLayout.setError(message);
        mPasswordTextInputEditText.requestFocus();
    }

    private void clearInputErrors() {
        // Only the field holding focus has its error cleared; if focus is elsewhere, neither
        // field's error changes.
        if (getCurrentFocus() == mEmailTextInputEditText) {
            mEmailTextInputLayout.setError(null);
        } else if (getCurrentFocus() == mPasswordTextInputEditText) {
            mPasswordTextInputLayout.setError(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields whichever one changed, so the pair always matches the screen.
        email = mEmailTextInputEditText.getText().toString();
        password = mPasswordTextInputEditText.getText().toString();
        updateLoginButtonState();
    }

    private void updateLoginButtonState() {
        if (validateInput(false)) {
            // Only the alpha changes. Clicks still reach the listener, which validates again and
            // shows errors.
            mLoginButton.setAlpha(1.0f);
        } else {
            mLoginButton.setAlpha(0.3f);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyBackTransition();
        Analytics.trackEvent(LogInWithEmailActivity.this, "Onboarding Sign In Email Screen", "Back");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        BusProvider.getBus().unregister(LogInWithEmailActivity.this);
    }

    private void applyForwardTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    private void applyBackTransition() {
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
    protected void onStop() {
        super.onStop();
        l.i().b();
    }
}
