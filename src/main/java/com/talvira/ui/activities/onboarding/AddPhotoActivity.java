/*
 * An onboarding step that lets the user choose a profile photo, shows it in a circular image view
 * and forwards the sign-up data to ChooseLeagueActivity. pickProfileImage() first checks storage
 * permission. It then either prepares a camera file and shows the photo menu, or opens the
 * gallery. onActivityResult() sends gallery picks (code 1) and camera shots (code 3) to the
 * cropper, and the crop result (code 203) becomes the chosen path. The path and URI fields are
 * shared by these methods and by the save and restore callbacks, so a pending camera or crop
 * result still works after the activity is recreated.
 */
package com.talvira.ui.activities.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.talvira.util.AppUtils;
import com.talvira.util.Analytics;
import com.talvira.util.ImageUtils;
import com.talvira.animation.PopupAnimations;
import com.talvira.util.PermissionHelper;

import java.io.File;

public class AddPhotoActivity extends BaseActivity {

    /**
     * Holds the URI of the last gallery pick or crop result. It is passed to clearUriCache after
     * every successful result.
     */
    private Uri photoUri;

    private Uri cameraImageUri;                 // the uri for the photo taken from the camera
    private String cameraImagePath;             // the file path for the photo taken from the camera
    private String selectedImagePath;           // the file path for the photo selected from the gallery

    /**
     * Holds the sign-up data from the launching intent. Its image path is replaced by a chosen
     * photo before it is handed to the next screen.
     */
    private BasicUserSeriablizableModel userInfo;

    private Button addPhotoButton;
    private TextView maybeLaterText;

    @BindView(R.id.layout_onboarding_progress_bar)
    OnboardingProgressBarLayout mOnboardingProgressBarLayout;

    @BindView(R.id.image_view_profile_photo)
    NameInitialsCircleImageView profileImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        applyEnterTransition();
        ButterKnife.bind(this);
        setupToolbar();

        mOnboardingProgressBarLayout.setProgressValue(2);

        addPhotoButton = (Button) findViewById(R.id.button_add_photo);
        maybeLaterText = (TextView) findViewById(R.id.text_view_maybe_later);
        setupClickListeners();

        // The launching intent must carry this extra, because userInfo.getImagePath() is called
        // below without a null check.
        userInfo = (BasicUserSeriablizableModel) getIntent().getSerializableExtra("user_info_for_sign_up");

        // Registered here and unregistered in onDestroy, so registration lasts for the whole life
        // of this activity instance.
        BusProvider.getBus().register(this);

        // Starts with no selection, so the view shows the path already in userInfo. A saved
        // selection is applied later in onRestoreInstanceState, which runs after onCreate.
        selectedImagePath = null;
        photoUri = null;
        showProfileImage(userInfo.getImagePath());

        // The reveal animation plays only on a fresh start. After recreation the image is simply
        // made visible.
        if (savedInstanceState == null) {
            setupImageLayoutListener();
        } else {
            profileImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i("Profile", "Saving: selectedImagePath" + selectedImagePath + " " + photoUri);
        // Only a non-empty gallery or crop path is saved as the image. The camera file is kept
        // apart so that a result arriving after recreation still finds it.
        if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
            outState.putString("state_profile_image_path", selectedImagePath);
        }
        if (cameraImageUri != null) {
            outState.putString("state_camera_image_uri", cameraImageUri.toString());
            outState.putString("state_camera_image_path", cameraImagePath);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads null when nothing was saved, and then the path from the intent is kept.
        selectedImagePath = savedInstanceState.getString("state_profile_image_path", null);
        cameraImagePath = savedInstanceState.getString("state_camera_image_path", null);
        String cameraUriStr = savedInstanceState.getString("state_camera_image_uri", null);
        if (cameraUriStr != null) {
            cameraImageUri = Uri.parse(cameraUriStr);
        }
        // A restored selection is copied back into userInfo and the view is rebuilt. Otherwise the
        // image from onCreate stays.
        if (selectedImagePath != null) {
            userInfo.setImagePath(selectedImagePath);
            UserModel user = buildUserModel(selectedImagePath);
            profileImageView.setUser(user);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The listener removes itself on its first call, so the reveal runs once and only after the
     * view has been laid out and has a size.
     */
    private void setupImageLayoutListener() {
        profileImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    profileImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    profileImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                PopupAnimations.reveal(profileImageView);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Add Photo");
    }

    private void setupClickListeners() {
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickProfileImage();
            }
        });
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickProfileImage();
            }
        });

        maybeLaterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToChooseLeague();
                Analytics.trackEvent(AddPhotoActivity.this, "Onboarding Add Photo", "May be later");
            }
        });
    }

    /**
     * The intent's original image path, which may be null, is kept unless a photo was chosen on
     * this screen.
     */
    private void goToChooseLeague() {
        if (selectedImagePath != null) {
            userInfo.setImagePath(selectedImagePath);
        }
        Intent intent = new Intent(AddPhotoActivity.this, ChooseLeagueActivity.class);
        intent.putExtra("user_info_for_sign_up", userInfo);
        startActivity(intent);
    }

    /**
     * Without storage permission this method asks with request code 101 and returns, and
     * onRequestPermissionsResult calls it again once permission is granted. When a camera and
     * external storage are available, the file is created before the menu opens, so the camera
     * result (code 3) can find cameraImagePath and cameraImageUri. Otherwise the gallery opens
     * with code 1.
     */
    private void pickProfileImage() {
        if (!PermissionHelper.hasStoragePermissions(this)) {
            PermissionHelper.requestStoragePermissions(this, 101);
            return;
        }

        Analytics.trackEvent(this, "Onboarding Add Photo", "Add Photo");

        if (AppUtils.isCameraAvailable(this) && AppUtils.isExternalStorageAvailable()) {
            File photoFile = ImageUtils.createImageFile(getApplicationContext());
            if (photoFile != null) {
                cameraImagePath = photoFile.getAbsolutePath();
                cameraImageUri = Uri.fromFile(photoFile);
                ImageUtils.showPhotoMenuWithDefaults(this, profileImageView, photoFile);
            } else {
                AppUtils.showSnackbar(addPhotoButton, "Unable to create file for image capture");
            }
        } else {
            ImageUtils.startGalleryPicker(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves every field and the view unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // After a gallery pick, selectedImagePath holds the gallery file until the crop result
        // arrives. The crop result then replaces it with the path of the cropped file.
        if (requestCode == 1) {
            photoUri = data.getData();                                      // get the uri of the selected photo
            selectedImagePath = AppUtils.getPathFromUri(this, photoUri);    // get the file path for the selected photo
            loadImage(selectedImagePath, photoUri);                         // crop the image

        } else if (requestCode == 3) {
            // The captured file is scanned first, then passed to the cropper. selectedImagePath
            // changes only when the crop result comes back.
            ImageUtils.scanMediaFile(this, cameraImageUri);
            // use the image file created for inserting the image into the view
            loadImage(cameraImagePath, cameraImageUri);

        } else if (requestCode == 203) {
            photoUri = ImageUtils.getCropResult(this, data);
            // use the file returned from the crop library
            selectedImagePath = photoUri.getPath();
        }

        // This also runs for OK results with request codes not handled above. In that case it uses
        // whatever photoUri already holds.
        ImageUtils.clearUriCache(this, photoUri);

        // Finally redisplay the profile image
        showProfileImage(selectedImagePath);
    }

    private void loadImage(String imagePath, Uri imageUri) {
        // If the path is empty or there is no URI, a snackbar is shown and the cropper is not
        // started.
        if (imagePath == null || imagePath.isEmpty() || imageUri == null) {
            AppUtils.showSnackbar(profileImageView, getString(R.string.error_loading_image));
            return;
        }
        ImageUtils.startCropper(this, imageUri);
    }

    /**
     * Just show the profile image.
     */
    private void showProfileImage(String imagePath) {
        // Does nothing until userInfo has been read from the intent.
        if (userInfo == null) {
            return;
        }
        UserModel user = buildUserModel(imagePath);
        profileImageView.setUser(user);
    }

    /**
     * Copies the name, username and email from userInfo into a new UserModel. The image URL is
     * imagePath, which may be null.
     */
    private UserModel buildUserModel(String imagePath) {
        UserModel user = new UserModel();
        user.firstname = userInfo.firstName;
        user.lastname = userInfo.lastName;
        user.username = userInfo.username;
        user.email = userInfo.email;
        user.setImageurl(imagePath);
        if (imagePath != null) {
            user.setImageurl(imagePath);
        }
        return user;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitTransition();
        Analytics.trackEvent(this, "Onboarding Add Photo", "Back");
    }

    /**
     * Apply an in animation when the activity is created
     */
    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_back_left);
    }

    /**
     * Apply an out animation when the activity is exited
     */
    private void applyExitTransition() {
        overridePendingTransition(R.anim.anim_left, R.anim.slide_out_right);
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
        BusProvider.getBus().unregister(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Next arrow moves forward the same way as the "maybe later" text. Only the analytics
        // label differs, and the superclass still gets the item.
        if (item.getItemId() == R.id.action_next) {
            Analytics.trackEvent(this, "Onboarding Create Profile Step 2", "Next arrow");
            goToChooseLeague();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. If permission is still missing, a toast is shown and
        // the pick is not retried.
        switch (requestCode) {
            case 101: {
                if (PermissionHelper.hasStoragePermissions(this)) {
                    pickProfileImage();
                } else {
                    AppUtils.showToast(this, getString(R.string.permissions_must_be_granted));
                }
            }
        }
    }

}
