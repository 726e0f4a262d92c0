/*
 * Runs the first sign-up step. It collects an email, a password and a confirmation, checks them
 * locally, then asks the server whether the email may be used; on a positive answer it starts
 * CreateProfileActivity with the credentials. Every keystroke triggers a silent recheck that
 * refreshes the stored inputs and clears stale errors. Next in the menu or Done on the keyboard
 * runs the same check with messages and then the network call. The progress dialog, the stored
 * inputs and the injected API are shared by these steps.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.onboarding.BasicResponseMessageModel;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.listeners.text.InputTextWatcher;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.talvira.util.AppUtils;
import com.talvira.util.Analytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginInfoActivity extends BaseActivity {

    /**
     * Created once in initProgressDialog; checkEmailAvailability replaces its message before each
     * network check, and the callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Snapshot of the field texts, rewritten by every validateInputs call; openCreateProfile and
     * the availability request read these values rather than the views.
     */
    private String email, confirmPassword, password;

    /**
     * Filled by getAppComponent().inject in onCreate, so it is set before any Next press can reach
     * checkEmailAvailability.
     */
    @Inject
    DjangoApi djangoApi;

    @BindView(R.id.text_input_layout_email)
    TextInputLayout mEmailTextInputLayout;

    @BindView(R.id.text_input_layout_password)
    TextInputLayout mPasswordTextInputLayout;

    @BindView(R.id.text_input_layout_confirm_password)
    TextInputLayout mConfirmPasswordTextInputLayout;

    @BindView(R.id.text_input_edit_text_email)
    TextInputEditText mEmailTextInputEditText;

    @BindView(R.id.text_input_edit_text_password)
    TextInputEditText mPasswordTextInputEditText;

    @BindView(R.id.text_input_edit_text_confirm_password)
    TextInputEditText mConfirmPasswordTextInputEditText;

    @BindView(R.id.layout_onboarding_progress_bar)
    OnboardingProgressBarLayout mOnboardingProgressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info);

        getAppComponent().inject(this);

        setupToolbar();

        // Binding looks views up in the layout set just above, and it must come before
        // setProgressValue and setupListeners, which dereference the bound fields and would
        // otherwise hit nulls.
        ButterKnife.bind(this);
        mOnboardingProgressBarLayout.setProgressValue(1);

        setupListeners();
        initProgressDialog();

    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Login Info (1 of 2)");
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a check runs; only the success or
     * failure callback hides it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.checking_user_name_availability_msg));
    }

    private void setupListeners() {

        // One watcher serves all three fields and passes false, so editing refreshes the stored
        // values and clears visible errors without ever showing new ones.
        InputTextWatcher watcher = new InputTextWatcher() {
            @Override
            public void onInputChanged() {
                validateInputs(false);
            }
        };

        mEmailTextInputEditText.addTextChangedListener(watcher);
        mPasswordTextInputEditText.addTextChangedListener(watcher);
        mConfirmPasswordTextInputEditText.addTextChangedListener(watcher);
        // Done on the keyboard in the last field behaves like Next; returning true consumes that
        // action, while any other action returns false and keeps the default handling.
        mConfirmPasswordTextInputLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onNextClicked();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the sign-up payload from the last validated values, marked as email sign-up, and
     * hands it to the next screen.
     */
    private void openCreateProfile() {
        BasicUserSeriablizableModel userInfo = new BasicUserSeriablizableModel();
        userInfo.email = this.email;
        userInfo.password = this.password;
        userInfo.dataInputMethod = BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL;

        Intent intent = new Intent(this, CreateProfileActivity.class);
        // The model travels as an intent extra under this key, so whatever reads it must use the
        // identical string.
        intent.putExtra("user_info_for_sign_up", userInfo);

        startActivity(intent);
    }

    private boolean validateInputs(boolean showErrors) {
        email = mEmailTextInputLayout.getEditText().getText().toString();
        confirmPassword = mConfirmPasswordTextInputLayout.getEditText().getText().toString();
        password = mPasswordTextInputLayout.getEditText().getText().toString();
        // && short-circuits: with an empty email only validateEmail runs, so just the email gets
        // an error and the two password fields are neither checked nor cleared on that pass.
        return validateEmail(showErrors) && validatePassword(showErrors) && validateConfirmPassword(showErrors);
    }

    /**
     * Clears its own error first so a passing value leaves no old message. Example: "abc" is
     * non-empty but fails isValidEmail, giving the invalid-email message; "" gives the empty-email
     * message.
     */
    private boolean validateEmail(boolean showErrors) {
        mEmailTextInputLayout.setError(null);
        if (email != null && !email.isEmpty() && AppUtils.isValidEmail(email))
            return true;
        if (showErrors) {
            if (email != null && !email.isEmpty())
                showError(mEmailTextInputLayout, getString(R.string.activity_login_info_error_invalid_email));
            else
                showError(mEmailTextInputLayout, getString(R.string.activity_login_info_error_empty_email));
        }
        return false;
    }

    /**
     * Same pattern as validateEmail, with AppUtils.isValidPassword deciding whether a non-empty
     * value passes.
     */
    private boolean validatePassword(boolean showErrors) {
        mPasswordTextInputLayout.setError(null);
        if (password != null && !password.isEmpty() && AppUtils.isValidPassword(password))
            return true;
        if (showErrors) {
            if (password != null && !password.isEmpty())
                showError(mPasswordTextInputLayout, getString(R.string.activity_login_info_error_invalid_password));
            else
                showError(mPasswordTextInputLayout, getString(R.string.activity_login_info_error_empty_password));
        }
        return false;
    }

    /**
     * Passes only when the confirmation is non-empty and exactly equals the password read in the
     * same pass; "secret1" against "secret2" gives the mismatch message. It only runs once the
     * password has passed.
     */
    private boolean validateConfirmPassword(boolean showErrors) {
        mConfirmPasswordTextInputLayout.setError(null);
        if (confirmPassword != null && !confirmPassword.isEmpty() && confirmPassword.equals(password))
            return true;
        if (showErrors) {
            if (confirmPassword != null && !confirmPassword.isEmpty())
                showError(mConfirmPasswordTextInputLayout, getString(R.string.activity_login_info_error_invalid_confirm_password));
            else
                showError(mConfirmPasswordTextInputLayout, getString(R.string.activity_login_info_error_empty_confirm_password));
        }
        return false;
    }

    private void showError(TextInputLayout errorView, String errorMsg) {
        errorView.setError(errorMsg);
        // Focus moves to the failing layout; since validation stops at the first failure, that
        // field is the one focused.
        errorView.requestFocus();
    }

    private void onNextClicked() {
        // The event is logged before validation, so every press is counted, including ones that
        // fail.
        Analytics.trackEvent(this, "Onboarding Login Info (1 of 2)", "Next Action Button");
        if (!validateInputs(true))
            return;

        // Reached only when all three checks pass, so email and password hold the values that will
        // be sent.
        checkEmailAvailability();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The menu's next item runs the same path as the keyboard Done action.
        if (id == R.id.action_next) {
            onNextClicked();
            return true;
        }
        // Every item other than next is logged as an Up click before the default handling runs.
        Analytics.trackEvent(this, "Onboarding Login Info (1 of 2)", "Up Button Click");
        return super.onOptionsItemSelected(item);
    }

    private void checkEmailAvailability() {
        // The keyboard is hidden first so it does not cover the progress dialog or the snackbar
        // shown below.
        AppUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), mEmailTextInputLayout)) {
            // Without a network, no request is made; the snackbar's retry reruns this whole
            // method, including the network check.
            AppUtils.showSnackbarWithRetry(mEmailTextInputLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkEmailAvailability();
                }
            });
            return;
        }
        progressDialog.setMessage(getString(R.string.activity_login_info_msg_validating_email));
        AppUtils.showProgressDialog(progressDialog);
        // The inputs are not read again here, so the email used is the one captured by the
        // preceding validateInputs call.
        djangoApi.isEmailAlreadyTaken(email, new Callback<BasicResponseMessageModel>() {
            @Override
            public void success(BasicResponseMessageModel result, Response response) {
                onEmailChecked(result, response);
            }

            public void onEmailChecked(BasicResponseMessageModel result, Response response) {
                AppUtils.dismissProgressDialog(progressDialog);
                // A true response boolean is the case that continues to profile creation; false
                // puts the already-exists error on the email field and keeps the user here.
                if(result.getResponseBoolean()){
                    openCreateProfile();
                } else {
                    showError(mEmailTextInputLayout, getString(R.string.activity_login_info_error_email_already_exists));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure removes the dialog and shows a message with a retry action. Next can
                // also be pressed again.
                AppUtils.dismissProgressDialog(progressDialog);
                // Retry reruns checkEmailAvailability with the stored email, so the fields are not
                // revalidated.
                AppUtils.showSnackbarWithRetry(mEmailTextInputLayout, "Could not validate email. Please try again.", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkEmailAvailability();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is logged after the default back handling has started closing the screen.
        super.onBackPressed();
        Analytics.trackEvent(this, "Onboarding Login Info (1 of 2)", "Back Button Click");
    }
}
