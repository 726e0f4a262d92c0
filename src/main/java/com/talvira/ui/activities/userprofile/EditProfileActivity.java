/*
 * Lets a logged-in user edit their first name, last name, username and profile image, then saves
 * the result to the server and the local session. populateFields fills the fields from
 * SessionSettings. The activity is its own TextWatcher, so every edit reformats and re-validates
 * the form. The Done button compares the fields against the stored originals and either closes,
 * checks username availability, or submits. Submitting can upload the picked image first and pass
 * the returned URL to the profile edit call. Image picking runs through a permission check, a
 * camera or gallery launch and cropping, and onActivityResult handles each step.
 */
package com.talvira.ui.activities.userprofile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.talvira.android.R;
import com.talvira.preferences.SessionSettings;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ImageUtils;
import com.talvira.util.Logger;
import com.talvira.util.PermissionHelper;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.onboarding.BasicResponseMessageModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.models.settings.ImageUploadResponse;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implementing TextWatcher lets one listener serve all three EditTexts; afterTextChanged does not
 * check which field fired.
 */
public class EditProfileActivity extends NavDrawerActivity implements TextWatcher {

    @Inject
    DjangoApi djangoApi;

    private NameInitialsCircleImageView profileImageView;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText usernameEditText;

    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout usernameLayout;
    private Button doneButton;

    private ProgressDialog progressDialog;

    /**
     * These are the baselines that hasChanges compares against. populateFields sets them to ""
     * when a value is missing.
     */
    private String originalFirstName;
    private String originalLastName;
    private String originalUsername;
    /**
     * This is the local file path of the image to upload. submitChanges uploads only when it is
     * non-empty and imageChanged is true.
     */
    private String selectedImagePath;
    /**
     * This is the uri of the picked or cropped image. It is saved together with selectedImagePath
     * and is used to clear cached copies after a successful save.
     */
    private Uri imageUri;
    /**
     * This is the location of the file created for a camera capture. It is set before the photo
     * menu opens so the capture result can find the file.
     */
    private Uri photoUri;
    private String photoPath;
    private static final String STATE_PROFILE_IMAGE_URI = "state_profile_image_uri";
    private static final String STATE_PROFILE_IMAGE_PATH = "state_profile_image_path";
    private static final String STATE_PHOTO_URI = "state_photo_uri";
    private static final String STATE_PHOTO_PATH = "state_photo_path";
    /**
     * This becomes true after any OK result in onActivityResult, which makes hasChanges true even
     * when no text changed.
     */
    private boolean imageChanged = false;

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Injection must come before any use of djangoApi.
        getAppComponent().inject(this);

        setupToolbar();
        bindViews();
        setupTextInputError();
        // Listeners are attached before populateFields, so the watcher already fires while the
        // stored values are written into the fields.
        setupListeners();
        populateFields();
        AppUtils.initProfileImage(this, profileImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Edit Profile Screen");
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        Log.i("Profile",
                "Saving: selectedImagePath"+selectedImagePath + " " + imageUri);
        // get the path of the profile image for config changes
        if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
            // The path and uri are written as a pair. In onActivityResult, the gallery and crop
            // branches set imageUri in the same step as selectedImagePath.
            outState.putString(STATE_PROFILE_IMAGE_PATH, selectedImagePath);
            outState.putString(STATE_PROFILE_IMAGE_URI, imageUri.toString());
        }
        // The camera file location is saved on its own, because a capture can return to a
        // recreated activity before any image path has been chosen.
        if (photoUri != null) {
            outState.putString(STATE_PHOTO_URI, photoUri.toString());
            outState.putString(STATE_PHOTO_PATH, photoPath);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Android calls this after onStart, so the values restored here override what onCreate set
        // up.
        super.onRestoreInstanceState(savedInstanceState);
        // populate the profile image path
        selectedImagePath = savedInstanceState.getString(STATE_PROFILE_IMAGE_PATH, null);
        photoPath = savedInstanceState.getString(STATE_PHOTO_PATH, null);
        final String photoUriStr = savedInstanceState.getString(STATE_PHOTO_URI, null);
        if (photoUriStr != null) {
            photoUri = Uri.parse(photoUriStr);
        }
        // Only the restored uri reloads the avatar. The restored selectedImagePath is kept for a
        // later submit.
        String uriStr = savedInstanceState.getString(STATE_PROFILE_IMAGE_URI, null);
        if (uriStr != null) {
            imageUri = Uri.parse(uriStr);
            ImageUtils.loadCircleImage(getApplicationContext(), imageUri, profileImageView);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_edit_profile);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void bindViews() {
        profileImageView = (NameInitialsCircleImageView) findViewById(R.id.circle_image_view_edit_profile);
        firstNameEditText = (EditText) findViewById(R.id.edit_text_first_name_edit_profile);
        lastNameEditText = (EditText) findViewById(R.id.edit_text_last_name_edit_profile);
        usernameEditText = (EditText) findViewById(R.id.edit_text_username_edit_profile);
        doneButton = (Button) findViewById(R.id.button_done_edit_profile);
        firstNameLayout = (TextInputLayout) findViewById(R.id.text_input_layout_first_name_edit_profile);
        lastNameLayout = (TextInputLayout) findViewById(R.id.text_input_layout_last_name_edit_profile);
        usernameLayout = (TextInputLayout) findViewById(R.id.text_input_layout_username_edit_profile);
        // One ProgressDialog is reused for the availability check, the upload and the profile
        // save; only its message changes between them.
        progressDialog = new ProgressDialog(this);
    }

    private void setupTextInputError() {
        // Errors are enabled once here so the validate methods can later show and clear messages
        // under each field with setError.
        firstNameLayout.setErrorEnabled(true);
        lastNameLayout.setErrorEnabled(true);
        usernameLayout.setErrorEnabled(true);
    }

    private void setupListeners() {

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Analytics.trackEvent(EditProfileActivity.this,
                        "Edit Profile Screen", "Done button");
                // With no changes, Done just closes the screen. Otherwise validation runs first. A
                // valid username that differs from the original is checked for availability before
                // submitting, and other valid edits submit directly. Invalid input keeps the
                // screen open with the errors shown.
                if (hasChanges()) {
                    final boolean valid = validateInputs();
                    // usernameChanged ignores case, so a case-only edit such as "@JDoe" against
                    // "@jdoe" submits without the availability check.
                    if (usernameChanged() && valid) {
                        checkUsernameAndSubmit();
                    } else if (valid) {
                        submitChanges();
                    }
                } else {
                    finish();
                }
            }
        });

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Analytics.trackEvent(EditProfileActivity.this,
                        "Edit Profile Screen", "Profile Image Click");
                pickProfileImage();
            }
        });

        // All three fields share this watcher, so editing any of them reformats the username and
        // re-runs the full validation.
        firstNameEditText.addTextChangedListener(this);
        lastNameEditText.addTextChangedListener(this);
        usernameEditText.addTextChangedListener(this);
    }

    private void populateFields() {

        // When no user is logged in, the fields stay as inflated and the original* fields stay
        // null.
        if (!SessionSettings.isUserLoggedIn(getApplicationContext())) {
            return;
        }
        // A missing name becomes "" so equals can be called on it and an untouched field compares
        // equal.
        originalFirstName = SessionSettings.getFirstName(getApplicationContext());
        originalFirstName = originalFirstName == null ? "" : originalFirstName;
        originalLastName = SessionSettings.getLastName(getApplicationContext());
        originalLastName = originalLastName == null ? "" : originalLastName;
        originalUsername = SessionSettings.getUsername(getApplicationContext());
        // A stored username gets the '@' prefix the field shows, e.g. "jdoe" becomes "@jdoe"; a
        // missing one becomes "" with no prefix.
        originalUsername = originalUsername != null ? "@" + originalUsername : "";

        final String imageUrl = SessionSettings.getProfileImageUrl(getApplicationContext());

        // Each setText fires afterTextChanged because the watcher is already attached, so
        // formatting and validation run as each field is filled, not only on user edits.
        firstNameEditText.setText(originalFirstName);
        // This places the cursor at the end of the first name.
        firstNameEditText.setSelection(originalFirstName.length());
        lastNameEditText.setText(originalLastName);
        usernameEditText.setText(originalUsername);
        // The avatar gets the stored names, the session image URL and the user id. The username
        // passed here already has its '@' prefix.
        final UserModel user = new UserModel();
        user.firstname = originalFirstName;
        user.lastname = originalLastName;
        user.username = originalUsername;
        user.image = imageUrl;
        user.userId = SessionSettings.getUserId(getApplicationContext());
        profileImageView.setUser(user);
    }

    /**
     * All three checks run without short-circuiting so every field shows its own error. The
     * combined result then sets the Done button state. This runs after each text change and on the
     * Done click.
     */
    private boolean validateInputs() {

        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        final String username = usernameEditText.getText().toString();

        // check the initial '@' was deleted by the user by mistake
        if (username.isEmpty()) {
            // This setText fires afterTextChanged again, so a nested pass validates "@", shows the
            // empty-username error and disables Done. The outer call then returns false without
            // touching the button.
            usernameEditText.setText("@");
            usernameEditText.setSelection(1);
            return false;
        }
        final boolean isFirstNameValid = validateFirstName(firstName);
        final boolean isLastNameValid = validateLastName(lastName);
        final boolean isUsernameValid = validateUsername(username);
        final boolean isValid = isFirstNameValid && isLastNameValid && isUsernameValid;
        if (isValid) {
            setDoneButtonEnabled(true);
        } else {
            setDoneButtonEnabled(false);
        }
        return isValid;
    }

    /**
     * The disabled state is also shown by dimming the button to 30% opacity.
     */
    private void setDoneButtonEnabled(final boolean enabled) {
        if (!enabled) {
            doneButton.setEnabled(false);
            doneButton.setAlpha(0.3f);
        } else {
            doneButton.setEnabled(true);
            doneButton.setAlpha(1f);
        }
    }

    private boolean validateFirstName(final String firstName) {
        if (firstName.isEmpty()) {
            firstNameLayout.setError(getString(R.string.first_name_cannot_be_empty));
            return false;
        } else {
            firstNameLayout.setError(null);
            return true;
        }
    }

    private void formatUsernameInput() {
        usernameEditText.removeTextChangedListener(this);
        final String username = usernameEditText.getText().toString();
        if (username.length() > 1 && username.contains(" ")) { // atleast 2 chars
            final String newUsername = username.replace(" ", "_");
            usernameEditText.setText(newUsername);
            usernameEditText.setSelection(newUsername.length());
        }
        // Re-attaching must happen on every path, including when nothing was replaced, or later
        // edits would no longer be formatted or validated.
        usernameEditText.addTextChangedListener(this);
    }

    private boolean validateUsername(final String username) {
        // Every '@' is stripped, not just the prefix, e.g. "@j@doe" is checked as "jdoe", and a
        // bare "@" counts as empty. A failure in AppUtils.isValidUsername also shows a snackbar
        // each time validation runs.
        final String usernameWithoutAt = username.replace("@", "");
        if (usernameWithoutAt.isEmpty()) {
            usernameLayout.setError(getString(R.string.username_cannot_be_empty));
            return false;
        } else if (!AppUtils.isValidUsername(usernameWithoutAt)) {
            usernameLayout.setError(getString(R.string.username_invalid));
            AppUtils.showSnackbar(usernameEditText, getString(R.string.valid_user_name_message_text));
            return false;
        } else {
            usernameLayout.setError(null);
            return true;
        }
    }

    private boolean validateLastName(final String lastName) {
        if (lastName.isEmpty()) {
            lastNameLayout.setError(getString(R.string.last_name_cannot_be_empty));
            return false;
        } else {
            lastNameLayout.setError(null);
            return true;
        }
    }

    /**
     * This reads the current field text and strips every '@' from the username. It uploads first
     * only when a new image was picked and its path is known; otherwise it saves the profile with
     * a null image path.
     */
    private void submitChanges() {
        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        final String username = usernameEditText.getText().toString().replace("@", "");
        if (imageChanged && selectedImagePath != null && !selectedImagePath.isEmpty()) {
            uploadImageAndSubmit(firstName, lastName, username, selectedImagePath);
        } else {
            submitProfile(firstName, lastName, username, null);
        }
    }

    private void submitProfile(final String firstName, final String lastName,
                               final String username, final String imagePath) {
        // isNetworkAvailable is called with true. A false result returns before any dialog
        // appears, leaving the edits in place.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }
        progressDialog.setMessage(getString(R.string.upading));
        AppUtils.showProgressDialog(progressDialog);
        // The user id and API token are read from the session on each call and sent with the edit
        // request.
        final String userId = SessionSettings.getUserId(getApplicationContext());
        final String token = SessionSettings.getApiToken(getApplicationContext());

        djangoApi.editUserProfile(firstName, lastName, username,
                userId, token, new Callback<UserProfile>() {
                    @Override
                    public void success(final UserProfile userProfile,
                                        final Response response) {
                        Logger.logInfo("EditProfileActivity", "User profile updated successfully");
                        // have to add a timestamp to the image path to avoid caching
                        if (imagePath != null) {
                            userProfile.getUser().setImageurl(imagePath+"?"+System.currentTimeMillis());
                        }
                        // The returned profile, carrying any cache-busting image suffix, replaces
                        // the stored one before the activity finishes.
                        SessionSettings.updateUserProfile(getApplicationContext(), userProfile);
                        AppUtils.dismissProgressDialog(progressDialog);
                        // clear the previous image cache so that the new image is updated
                        ImageUtils.clearImageCache(EditProfileActivity.this, imagePath);
                        if (imageUri != null) {
                            ImageUtils.clearUriCache(EditProfileActivity.this, imageUri);
                        }
                        finish();
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        // On failure the activity stays open with the edits intact, so Done can be
                        // pressed again.
                        Logger.logError("EditProfileActivity", "User profile update failed");
                        AppUtils.dismissProgressDialog(progressDialog);
                        AppUtils.showToast(EditProfileActivity.this, getString(R.string.error_saving_profile));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow takes the same path as the system back button, including
                // the discard prompt.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // Any unsaved text or image change asks before leaving; otherwise the normal back handling
        // closes the screen.
        if (hasChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasChanges() {
        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        final String username = usernameEditText.getText().toString();

        // Names compare exactly, so "sam" to "Sam" alone counts as a change and is saved;
        // the username compares exactly here.
        final boolean firstNameChanged = !originalFirstName.equals(firstName);
        final boolean lastNameChanged = !originalLastName.equals(lastName);
        final boolean usernameChanged = !originalUsername.equals(username);

        return firstNameChanged || lastNameChanged || usernameChanged || imageChanged;
    }

    private boolean usernameChanged() {
        final String username = usernameEditText.getText().toString();
        return !username.equalsIgnoreCase(originalUsername);
    }

    private void showDiscardDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(getString(R.string.edit_profile_alert_dialog_discard_changes_title));
        dialog.setMessage(getString(R.string.edit_profile_alert_dialog_discard_changes_message));

        // The negative button only closes the dialog and keeps the edits.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.edit_profile_alert_dialog_discard_changes_button_negative),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // do nothing
                    }
                });
        // The positive button discards the edits by finishing without saving.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(R.string.edit_profile_alert_dialog_discard_changes_button_positive),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        finish();
                    }
                });
        dialog.show();
    }

    /**
     * This sends the username without '@' to isUsernameAlreadyTaken and shows the shared progress
     * dialog while the request runs.
     */
    private void checkUsernameAndSubmit() {
        final String username = usernameEditText.getText().toString().replace("@", "");
        progressDialog.setMessage(getString(R.string.checking_user_name_availability_msg));
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.isUsernameAlreadyTaken(username, new Callback<BasicResponseMessageModel>() {

            @Override
            public void success(final BasicResponseMessageModel basicResponseMessageModel, final Response response) {
                AppUtils.dismissProgressDialog(progressDialog);
                // A true getResponseBoolean clears the error and goes on to submitChanges, which
                // may show the same dialog again for the upload or save. A false value marks the
                // field as already taken and disables Done until the next edit re-validates.
                if (basicResponseMessageModel.getResponseBoolean()) {
                    usernameLayout.setError(null);
                    submitChanges();
                } else {
                    if (EditProfileActivity.this != null && doneButton != null) {
                        usernameLayout.setError(getString(R.string.username_already_exists_msg));
                        setDoneButtonEnabled(false);
                    }
                }
            }

            @Override
            public void failure(final RetrofitError error) {
                // A failed request only closes the dialog. No message appears, and Done stays as
                // it was for another try.
                AppUtils.dismissProgressDialog(progressDialog);
            }
        });
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Formatting runs before validation so the checks see the underscored username.
        formatUsernameInput();
        validateInputs();
    }

    /**
     * Choose a profile image
     */
    private void pickProfileImage() {
        // Check for permissions
        if (!PermissionHelper.INSTANCE.hasStoragePermissions(this)) {
            // Request code 101 is matched in onRequestPermissionsResult, which calls back into
            // this method once storage access is granted.
            PermissionHelper.INSTANCE.requestStoragePermissions(this, 101);
            return;
        }
        Analytics.trackEvent(this, "Edit Profile", "Change Photo");
        // Offer the camera when available, else fall back to the gallery
        if (AppUtils.isCameraAvailable(this) && AppUtils.isExternalStorageAvailable()) {
            // The capture file must exist before the menu opens. Its path and uri are kept in
            // fields so onActivityResult and onSaveInstanceState can reach it after the camera
            // returns.
            final File photoFile = ImageUtils.createImageFile(getApplicationContext());
            if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();
                photoUri = Uri.fromFile(photoFile);
                ImageUtils.showPhotoMenuWithDefaults(this,
                        profileImageView, photoFile);
            } else {
                AppUtils.showSnackbar(profileImageView,
                        "Unable to create file for image capture");
            }
        } else if (AppUtils.isExternalStorageAvailable()){
            // Request code 1 is handled by the gallery branch of onActivityResult.
            ImageUtils.startGalleryPicker(this, 1);
        } else {
            AppUtils.showSnackbar(profileImageView, getString(R.string.error_accessing_external_storage));
        }
    }

    private void uploadImageAndSubmit(final String firstName, final String lastName,
                                      final String username,
                                      final String imagePath) {
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }
        if (imagePath == null || imagePath.length() == 0) {
            AppUtils.showToast(EditProfileActivity.this, getString(R.string.error_getting_image_path));
            submitProfile(firstName, lastName, username, null);
            return;
        }
        final TypedFile imageTypedFile = new TypedFile("image/*", new File(imagePath));
        final String userId = SessionSettings.getUserId(getApplicationContext());
        final String token = SessionSettings.getApiToken(getApplicationContext());
        progressDialog.setMessage(getString(R.string.upading));
        AppUtils.showProgressDialog(progressDialog);
        djangoApi.uploadPhoto(userId, imageTypedFile, token,
                new Callback<ImageUploadResponse>() {
                    @Override
                    public void success(ImageUploadResponse imageUploadResponse, Response response) {
                        // check if we got the imageurl
                        AppUtils.dismissProgressDialog(progressDialog);
                        // The dialog is dismissed first because submitProfile shows the same
                        // dialog again with its own message. A missing or empty imageurl stops
                        // here with a snackbar, and the text edits are not saved.
                        if (imageUploadResponse == null || imageUploadResponse.imageurl == null
                                || imageUploadResponse.imageurl.isEmpty()) {
                            AppUtils.showSnackbar(doneButton,
                                    getString(R.string.image_uploading_failed));
                            return;
                        }
                        // also clear the cache that includes our image so that we don't pull the cached version
                        ImageUtils.clearImageCache(EditProfileActivity.this,
                                imageUploadResponse.imageurl);
                        // The uploaded URL is passed on so the success handler can append its
                        // timestamp and store it in the session.
                        submitProfile(firstName, lastName, username, imageUploadResponse.imageurl);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // An upload failure also leaves the text edits unsaved.
                        AppUtils.dismissProgressDialog(progressDialog);
                        AppUtils.showSnackbar(doneButton,
                                getString(R.string.image_uploading_failed));
                    }
                });
    }

    /**
     * Called when an image has been picked and returned successfully
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // A cancelled or failed result leaves all image state untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        Log.i("Profile", "return code:" + requestCode);
        // Code 1 comes from startGalleryPicker. The returned uri is resolved to a file path and
        // handed to the cropper.
        if (requestCode == 1) {
            imageUri = data.getData();
            selectedImagePath = AppUtils.getPathFromUri(this, imageUri);
            showSelectedImage(selectedImagePath, imageUri);
        } else if (requestCode == 3) {
            // This branch reads the camera file recorded in pickProfileImage, scans it into the
            // media store and then crops it. selectedImagePath is not changed here.
            ImageUtils.scanMediaFile(this, photoUri);
            showSelectedImage(photoPath, photoUri);
        } else if (requestCode == 203) {
            // The crop result replaces both the uri and the upload path, so the cropped file is
            // what submitChanges uploads; the path is the uri's getPath value.
            imageUri = ImageUtils.getCropResult(this, data);
            selectedImagePath = imageUri.getPath();
        }
        // This tail runs for every OK result, including the gallery and camera branches that only
        // started cropping. The avatar shows selectedImagePath as it stands, and imageChanged
        // becomes true.
        ImageUtils.clearUriCache(this, imageUri);
        updateAvatar(selectedImagePath);
        imageChanged = true;
    }

    /**
     * Only a non-empty path with a non-null uri goes on to cropping; otherwise an error snackbar
     * is shown and no crop result follows.
     */
    private void showSelectedImage(final String imagePath, final Uri uri) {
        if (imagePath == null || imagePath.isEmpty() || uri == null) {
            AppUtils.showSnackbar(profileImageView, getString(R.string.error_loading_image));
        } else {
            ImageUtils.startCropper(this, uri);
        }
    }

    /**
     * The avatar is rebuilt from the original names, not the edited ones, plus the given image
     * path.
     */
    private void updateAvatar(final String imagePath) {
        final UserModel user = new UserModel();
        user.firstname = originalFirstName;
        user.lastname = originalLastName;
        user.username = originalUsername;
        user.setImageurl(imagePath);
        if (imagePath != null) {
            user.setImageurl(imagePath);
        }
        profileImageView.setUser(user);
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.welmelio.sdk.l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.welmelio.sdk.l.i().b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the shared progress dialog if a request is still pending when the activity
        // is destroyed.
        AppUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. Permission is re-checked through PermissionHelper
        // rather than read from grantResults, and when granted the picker flow starts again.
        switch (requestCode) {
            case 101:
                if (PermissionHelper.INSTANCE.hasStoragePermissions(this)) {
                    pickProfileImage();
                } else {
                    // Tell the permissions are not granted
                    AppUtils.showToast(this,
                            getString(R.string.permissions_must_be_granted));
                }
                break;
        }
    }
}
