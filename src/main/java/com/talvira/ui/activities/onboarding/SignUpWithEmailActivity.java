/*
 * Collects email, password, username and first and last names for an email sign-up, and passes
 * them to the photo step once the server accepts both the email and the username. One TextWatcher
 * serves all five fields: after each edit it replaces spaces in the username and dims or brightens
 * the Next button using quiet validation. Pressing Next checks the network, runs validation that
 * shows field errors, and copies the fields into member variables. It then chains two server
 * checks, email first and username second, before building a BasicUserSeriablizableModel for
 * AddPhotoActivity. A shared progress dialog stays open across the two checks, and any
 * SignedInEvent on the bus finishes the screen.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.SignedInEvent;
import com.talvira.models.onboarding.BasicResponseMessageModel;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.Logger;
import com.welmelio.sdk.l;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity to displays input boxes for data required for sign up
 */
public class SignUpWithEmailActivity extends BaseActivity implements TextWatcher {
    /**
     * Filled by the injection call in onCreate; both availability checks go through it.
     */
    @Inject
    DjangoApi djangoApi;
    private Button nextButton;
    private ImageView backImageView;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText usernameEditText;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    /**
     * Snapshots taken by readInputs when Next is pressed; both server checks and the model built
     * for the photo step use these values rather than the live field text.
     */
    private String enteredEmail;
    private String enteredPassword;
    private String enteredUsername;
    private String enteredFirstName;
    private String enteredLastName;
    /**
     * One non-cancelable dialog reused by both availability checks, with its message swapped for
     * each step.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_with_email);
        getAppComponent().inject(this);
        applyEnterAnimation();
        nextButton = (Button) findViewById(R.id.button_next);
        backImageView = (ImageView) findViewById(R.id.image_view_back);
        emailEditText = (EditText) findViewById(R.id.editText_email);
        passwordEditText = (EditText) findViewById(R.id.editText_password);
        usernameEditText = (EditText) findViewById(R.id.editText_username);
        firstNameEditText = (EditText) findViewById(R.id.editText_firstname);
        lastNameEditText = (EditText) findViewById(R.id.editText_lastname);
        // The activity itself is the watcher for every field, so an edit to any of the five runs
        // afterTextChanged.
        emailEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        usernameEditText.addTextChangedListener(this);
        firstNameEditText.addTextChangedListener(this);
        lastNameEditText.addTextChangedListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("processing...");
        setupListeners();
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Create Profile Step 1");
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

    private void setupListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils.isNetworkAvailable refuses, the click returns before any validation or
                // network request.
                if (!AppUtils.isNetworkAvailable(SignUpWithEmailActivity.this, nextButton)) {
                    return;
                }

                // validateInputs(true) shows a field error on failure; requests are sent only when
                // it returns true.
                if (validateInputs(true)) {
                    Analytics.trackEvent(SignUpWithEmailActivity.this, "Onboarding Create Profile Step 1", "Next");
                    // readInputs starts the request chain; no other path sends the entered values
                    // to the server.
                    readInputs();
                }
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void proceedToAddPhoto() {
        // Built fresh from the snapshot fields and marked SIGN_UP_WITH_EMAIL; no token,
        // accessToken or fbId is set on this path.
        BasicUserSeriablizableModel basicUserSeriablizableModel = new BasicUserSeriablizableModel();
        basicUserSeriablizableModel.firstName = enteredFirstName;
        basicUserSeriablizableModel.lastName = enteredLastName;
        basicUserSeriablizableModel.password = enteredPassword;
        basicUserSeriablizableModel.email = enteredEmail;
        basicUserSeriablizableModel.username = enteredUsername;
        basicUserSeriablizableModel.dataInputMethod = BasicUserSeriablizableModel
                .DataInputMethod.SIGN_UP_WITH_EMAIL;
        Intent signUpEmailIntent = new Intent(SignUpWithEmailActivity.this, AddPhotoActivity.class
        );
        // The whole model goes across as one extra under the key user_info_for_sign_up.
        signUpEmailIntent.putExtra("user_info_for_sign_up", basicUserSeriablizableModel);
        SignUpWithEmailActivity.this.startActivity(signUpEmailIntent);
    }

    private void readInputs() {
        // The email is stored trimmed, as validated; the other values are stored as typed.
        enteredEmail = emailEditText.getText().toString().trim();
        enteredPassword = passwordEditText.getText().toString();
        enteredUsername = usernameEditText.getText().toString();
        enteredFirstName = firstNameEditText.getText().toString();
        enteredLastName = lastNameEditText.getText().toString();

        checkEmailAvailability();
    }

    /**
     * Reached only after the email check succeeds. A true response continues to the photo step; a
     * failure logs, closes the dialog and shows a message.
     */
    private void checkUsernameAvailability() {
        String message = getString(R.string.checking_user_name_availability_msg);
        progressDialog.setMessage(message);
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.isUsernameAlreadyTaken(enteredUsername, new Callback<BasicResponseMessageModel>() {
            @Override
            public void success(BasicResponseMessageModel basicResponseMessageModel, Response response) {
                // The dialog is closed before either outcome, so it is not left open when the
                // photo screen starts or the toast appears.
                AppUtils.dismissProgressDialog(progressDialog);
                Logger.logInfo("SignUpWithEmailActivity", "username valid response success");
                if (basicResponseMessageModel.getResponseBoolean()) {
                    proceedToAddPhoto();
                } else {
                    AppUtils.showToast(SignUpWithEmailActivity.this, "Username already exists, please choose another one");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.logInfo("SignUpWithEmailActivity", "username valid response failure");
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(SignUpWithEmailActivity.this, "Could not check username availability. Please try again.");
            }
        });
    }

    /**
     * First link of the chain: the username is only checked after the server answers true for the
     * email.
     */
    private void checkEmailAvailability() {
        progressDialog.setMessage("Validating email...");
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.isEmailAlreadyTaken(enteredEmail, new Callback<BasicResponseMessageModel>() {
            @Override
            public void success(BasicResponseMessageModel basicResponseMessageModel, Response response) {
                // On true the dialog is deliberately left open, because checkUsernameAvailability
                // swaps its message and shows it again at once; only the false branch closes it.
                if (basicResponseMessageModel.getResponseBoolean()) {
                    checkUsernameAvailability();
                } else {
                    AppUtils.dismissProgressDialog(progressDialog);
                    AppUtils.showToast(SignUpWithEmailActivity.this, "Email address already exists");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.logInfo("SignUpWithEmailActivity", "email valid response failure");
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(SignUpWithEmailActivity.this, "Unable to validate email, please try again");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sign_up_with_email, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; any other item goes to the default
            // handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to set alpha value for nextButton based on input data for
     * different fields.
     */
    private void updateNextButtonState() {
        // Only the alpha changes, not the enabled state, so a dimmed button still accepts clicks
        // and then runs full validation with errors. Quiet mode is used because this runs after
        // every keystroke.
        if (validateInputs(false)) {
            nextButton.setAlpha(1f);
        } else {
            nextButton.setAlpha(0.3f);
        }
    }

    /**
     * An empty username returns false without a field error; only a non-empty username that
     * AppUtils.isValidUsername rejects gets the error message. The field text is checked
     * untrimmed.
     */
    private boolean validateUsername() {
        String enteredUsername = usernameEditText.getText().toString();
        if (enteredUsername.isEmpty()) {
            return false;
        }
        if (!AppUtils.isValidUsername(enteredUsername)) {
            AppUtils.showFieldError(usernameEditText, getString(R.string.valid_user_name_message_text));
            return false;
        }

        return true;
    }

    /**
     * Validates the sign up fields.
     *
     * @param showErrors true to flag missing or invalid fields on the form
     * @return true if user inputs are valid.
     */
    private boolean validateInputs(boolean showErrors) {
        // Trimmed copies are used for the emptiness, email and password checks, so a field holding
        // only spaces counts as empty; the username check uses the raw text instead.
        String newEmail = this.emailEditText.getText().toString().trim();
        String newPassword = this.passwordEditText.getText().toString().trim();
        String newUsername = this.usernameEditText.getText().toString().trim();
        String newFirstName = this.firstNameEditText.getText().toString().trim();
        String newLastName = this.lastNameEditText.getText().toString().trim();
        String rawUsername = this.usernameEditText.getText().toString();
        // The username is checked first in both modes. With errors shown, an empty username
        // returns false here with no message, so the all-fields-required error is not reached in
        // that case.
        if (showErrors ? !validateUsername()
                : rawUsername.isEmpty() || !AppUtils.isValidUsername(rawUsername)) {
            return false;
        }
        // Quiet mode returns only a boolean for the button alpha. An empty or invalid username
        // already failed above.
        if (!showErrors) {
            // Example: all five fields are filled but isValidPassword rejects the trimmed
            // password, so this gives false and the button stays at 0.3 alpha.
            return !newEmail.isEmpty() && !newPassword.isEmpty() && !newFirstName.isEmpty() &&
                    !newLastName.isEmpty() && AppUtils.isValidPassword(newPassword) && AppUtils.isValidEmail(newEmail);
        }
        // Full mode checks in a fixed order, email then password then username, and stops at the
        // first failure, so at most one new field error is shown per press.
        if (!newEmail.isEmpty() && !newPassword.isEmpty() && !newFirstName.isEmpty() &&
                !newLastName.isEmpty() && !newUsername.isEmpty()) {
            if (!AppUtils.isValidEmail(newEmail)) {
                AppUtils.showFieldError(emailEditText, getString(R.string.invalid_email_id));
                return false;
            }

            if (!AppUtils.isValidPassword(newPassword)) {
                AppUtils.showFieldError(passwordEditText, getString(R.string.valid_password_message));
                return false;
            }

            if (!validateUsername()) {
                return false;
            }
        } else {
            // The required-fields error is always attached to the email field, whichever field is
            // actually empty.
            AppUtils.showFieldError(emailEditText, getString(R.string.all_fields_are_required));
            return false;
        }
        return true;
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    private void stripSpacesFromUsername() {
        // The watcher is removed while the text is rewritten, because setText would otherwise call
        // afterTextChanged again and re-enter this method. It is added back at the end so it stays
        // registered exactly once.
        usernameEditText.removeTextChangedListener(this);
        String newUserName = usernameEditText.getText().toString();
        // Text of one character is left alone, so a lone space stays until a second character is
        // typed. Example: "john doe" becomes "john_doe" and the cursor moves to position 8, the
        // end.
        if (newUserName.length() > 1) {
            if (newUserName.contains(" ")) {
                newUserName = newUserName.replace(" ", "_");
                usernameEditText.setText(newUserName);
                usernameEditText.setSelection(newUserName.length());
            }
        }
        usernameEditText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are replaced first so the button state is judged on the corrected username; an
        // edit to any of the five fields also runs this rewrite.
        stripSpacesFromUsername();
        updateNextButtonState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the transition applies to this exit.
        applyExitAnimation();
        Analytics.trackEvent(this, "Onboarding Create Profile Step 1", "Back");
    }

    private void applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    private void applyExitAnimation() {
        overridePendingTransition(R.anim.anim_left, R.anim.slide_out_right);
    }

    /**
     * Any SignedInEvent on the bus closes this step. Registration in onCreate is paired with
     * the call in onDestroy.
     */
    @com.squareup.otto.Subscribe
    public void onSuccessfulSignInSignUp(SignedInEvent signedInEvent) {
        finish();
    }
}
