/*
 * Collects a username during sign-up, plus first and last names for email sign-up, then asks the
 * server about the username before passing the updated sign-up model to the photo step. The model
 * arrives as a serializable intent extra and decides which fields show and which field's Done key
 * submits. Each edit revalidates silently; submitting from the menu or keyboard goes through
 * submitProfile, which validates with visible errors and runs the network check only when every
 * shown field passes.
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
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.Logger;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateProfileActivity extends BaseActivity {

    /**
     * Injected in onCreate through getAppComponent().inject, before any request is made.
     */
    @Inject
    DjangoApi djangoApi;

    @BindView(R.id.text_input_layout_last_name)
    TextInputLayout mLastNameTextInputLayout;

    @BindView(R.id.text_input_layout_first_name)
    TextInputLayout mFirstNameTextInputLayout;

    @BindView(R.id.text_input_layout_username)
    TextInputLayout mUsernameTextInputLayout;

    @BindView(R.id.layout_onboarding_progress_bar)
    OnboardingProgressBarLayout mOnboardingProgressBarLayout;

    private ProgressDialog progressDialog;

    /**
     * Values captured by validateInputs; for non-email sign-up the names come from the intent
     * model and are never read from the hidden inputs.
     */
    private String firstName;
    private String lastName;
    private String username;
    private InputTextWatcher inputTextWatcher;

    /**
     * Sign-up data carried through onboarding; its dataInputMethod picks the field set, and
     * goToAddPhoto writes the entered values back before forwarding it.
     */
    private BasicUserSeriablizableModel userInfo;

    public static final String TAG = "CreateProfileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_profile);
        applyEnterTransition();
        // Injection and ButterKnife.bind must both run before the bound fields and djangoApi are
        // used below.
        getAppComponent().inject(this);
        setupToolbar();
        ButterKnife.bind(this);

        mOnboardingProgressBarLayout.setProgressValue(1);

        setupProgressDialog();
        // Must run before setupInputListeners, which reads userInfo.dataInputMethod; the intent
        // must carry user_info_for_sign_up, since the model is dereferenced at once.
        loadUserInfo(getIntent());
        setupInputListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Create Profile (2 of 2)");
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.checking_user_name_availability_msg));
    }

    private void loadUserInfo(Intent intent) {
        userInfo = (BasicUserSeriablizableModel) intent.getSerializableExtra(
                "user_info_for_sign_up");

        // Non-email sign-up takes the names from the model and hides their inputs, leaving only
        // the username to enter.
        if (userInfo.dataInputMethod != BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL) {
            firstName = userInfo.firstName;
            lastName = userInfo.lastName;

            mFirstNameTextInputLayout.setVisibility(View.GONE);
            mLastNameTextInputLayout.setVisibility(View.GONE);
        }
    }

    private void setupInputListeners() {
        // One watcher serves all three inputs: each edit normalises spaces in the username and
        // revalidates without showing errors.
        inputTextWatcher = new InputTextWatcher() {
            @Override
            public void onInputChanged() {
                trimUsernameSpaces();
                validateInputs(false);
            }
        };

        mUsernameTextInputLayout.getEditText().addTextChangedListener(inputTextWatcher);
        mFirstNameTextInputLayout.getEditText().addTextChangedListener(inputTextWatcher);
        mLastNameTextInputLayout.getEditText().addTextChangedListener(inputTextWatcher);

        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitProfile();
                    return true;
                }
                return false;
            }
        };

        // Done submits from the last visible input: the username alone for non-email sign-up, the
        // last name otherwise.
        if (userInfo.dataInputMethod != BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL) {
            mUsernameTextInputLayout.getEditText().setOnEditorActionListener(editorActionListener);
        } else {
            mLastNameTextInputLayout.getEditText().setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Copies the validated values onto userInfo and forwards that object as the extra; this
     * activity is not finished, so back returns to it.
     */
    private void goToAddPhoto() {
        userInfo.username = username;
        userInfo.firstName = firstName;
        userInfo.lastName = lastName;

        Intent intent = new Intent(this, AddPhotoActivity.class);
        intent.putExtra("user_info_for_sign_up", userInfo);
        startActivity(intent);
    }

    /**
     * isGoEvent false validates silently while typing, and true shows errors on submit; the &&
     * chain stops at the first failing field, so only that field shows an error and takes focus.
     * The username is re-read from its input on every call.
     */
    private boolean validateInputs(boolean isGoEvent) {
        username = mUsernameTextInputLayout.getEditText().getText().toString();

        if (userInfo.dataInputMethod != BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL) {
            return validateUsername(isGoEvent);
        } else {
            firstName = mFirstNameTextInputLayout.getEditText().getText().toString();
            lastName = mLastNameTextInputLayout.getEditText().getText().toString();

            return validateUsername(isGoEvent)
                    && validateFirstName(isGoEvent)
                    && validateLastName(isGoEvent);
        }
    }

    /**
     * Clears the old error, then fails on null, empty, or a name AppUtils.isValidUsername rejects;
     * on submit, "" shows the empty-username message, while a non-empty rejected name shows the
     * invalid-username one.
     */
    private boolean validateUsername(boolean isGoEvent) {
        mUsernameTextInputLayout.setError(null);

        boolean isValid = true;
        if (username == null || username.isEmpty() || !AppUtils.isValidUsername(username)) {
            isValid = false;
            if (isGoEvent) {
                if (username != null && !username.isEmpty()) {

                    showFieldError(mUsernameTextInputLayout,
                            getString(R.string.activity_create_profile_error_invalid_username));
                } else {

                    showFieldError(mUsernameTextInputLayout,
                            getString(R.string.activity_create_profile_error_empty_username));
                }
            }
        }

        return isValid;
    }

    /**
     * Fails only on a null or empty first name, showing an error only when isGoEvent is true.
     */
    private boolean validateFirstName(boolean isGoEvent) {
        mFirstNameTextInputLayout.setError(null);

        boolean isValid = true;
        if (firstName == null || firstName.isEmpty()) {
            isValid = false;
            if (isGoEvent) {
                if (firstName != null && !firstName.isEmpty()) {

                    showFieldError(mFirstNameTextInputLayout,
                            getString(R.string.activity_login_info_error_invalid_password));
                } else {

                    showFieldError(mFirstNameTextInputLayout,
                            getString(R.string.activity_create_profile_error_empty_first_name));
                }
            }
        }

        return isValid;
    }

    /**
     * Fails only on a null or empty last name, showing an error only when isGoEvent is true.
     */
    private boolean validateLastName(boolean isGoEvent) {
        mLastNameTextInputLayout.setError(null);

        boolean isValid = true;

        if (lastName == null || lastName.isEmpty()) {
            isValid = false;
            if (isGoEvent) {
                if (lastName != null && !lastName.isEmpty()) {

                    showFieldError(mLastNameTextInputLayout,
                            getString(R.string.activity_create_profile_error_invalid_last_name));
                } else {

                    showFieldError(mLastNameTextInputLayout,
                            getString(R.string.activity_create_profile_error_empty_last_name));
                }
            }
        }

        return isValid;
    }

    private void showFieldError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setError(error);
        // Focus moves to the failing field so the user lands on the error.
        textInputLayout.requestFocus();
    }

    /**
     * Tracks the attempt before validating, so failed submissions are counted too.
     */
    private void submitProfile() {
        Analytics.trackEvent(this, "Create Profile (2 of 2)",
                "Next Action Button");

        if (!validateInputs(true)) {
            return;
        }

        checkUsernameAvailability();
    }

    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    private void applyExitTransition() {
        overridePendingTransition(R.anim.anim_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, including up, are tracked and then left to the superclass.
        if (item.getItemId() == R.id.action_next) {
            submitProfile();
            return true;
        } else {
            Analytics.trackEvent(this, "Create Profile (2 of 2)",
                    "Up Button Click");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Applying the exit transition here covers every path that calls finish.
        super.finish();
        applyExitTransition();
    }

    /**
     * The watcher is removed around setText, since setText fires text listeners and the watcher
     * would otherwise call this method again; with over one character, spaces become underscores,
     * so "a b" becomes "a_b" with the cursor at 3, while a lone " " stays.
     */
    private void trimUsernameSpaces() {
        mUsernameTextInputLayout.getEditText().removeTextChangedListener(inputTextWatcher);

        String trimmed;
        String current = mUsernameTextInputLayout.getEditText().getText().toString();

        if (current.length() > 1 && current.contains(" ")) {
            trimmed = current.replace(" ", "_");
            mUsernameTextInputLayout.getEditText().setText(current.replace(" ", "_"));
            mUsernameTextInputLayout.getEditText().setSelection(trimmed.length());
        }

        mUsernameTextInputLayout.getEditText().addTextChangedListener(inputTextWatcher);
    }

    /**
     * Without network, shows a snackbar whose retry calls this method again; otherwise shows the
     * dialog and sends the username last captured by validateInputs.
     */
    private void checkUsernameAvailability() {
        AppUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), mUsernameTextInputLayout)) {

            AppUtils.showSnackbarWithRetry(mUsernameTextInputLayout,
                    getString(R.string.no_internet_connection_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkUsernameAvailability();
                        }
                    });
            return;
        }

        progressDialog.setMessage(getString(R.string.checking_user_name_availability_msg));
        AppUtils.showProgressDialog(progressDialog);

        djangoApi.isUsernameAlreadyTaken(username,
                new Callback<BasicResponseMessageModel>() {
                    @Override
                    public void success(BasicResponseMessageModel basicResponseMessageModel,
                                        Response response) {

                        handleUsernameResponse(basicResponseMessageModel, response);
                    }

                    public void handleUsernameResponse(BasicResponseMessageModel basicResponseMessageModel,
                                                Response response) {
                        AppUtils.dismissProgressDialog(progressDialog);

                        Logger.logInfo(TAG, "username valid response success");
                        // A true response boolean moves on to the photo step; false shows the
                        // already-exists error on the username field.
                        if (basicResponseMessageModel.getResponseBoolean()) {
                            goToAddPhoto();
                        } else {
                            showFieldError(mUsernameTextInputLayout,
                                    getString(R.string.username_already_exists_msg));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Dismisses the dialog and offers a retry that repeats the whole check,
                        // including the network test.
                        Logger.logInfo(TAG, "username valid response failure");
                        AppUtils.dismissProgressDialog(progressDialog);
                        AppUtils.showSnackbarWithRetry(mUsernameTextInputLayout,
                                "Could not check username availability. Please try again.",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkUsernameAvailability();
                                    }
                                });
                    }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Analytics.trackEvent(this, "Create Profile (2 of 2)",
                "Back Button Click");
    }
}
