/*
 * Runs the sign-up flows end to end through the static helpers of LoginSignupTest: the
 * multi-screen email sign-up, the one-form email screen, and Facebook and Google sign-up. It owns
 * a LoginSignupTest instance only to run that class's start and stop, so each test gets a fresh
 * backend and cleared caches, stubs and screens. The user being built travels from screen to
 * screen as a BasicUserSeriablizableModel extra, which userInfo reads back to check what each step
 * added. Outcomes are checked on the backend's stored users, the saved session, and the app's
 * toasts and field errors.
 */
package com.talvira.ui.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvira.android.R;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.AddPhotoActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.onboarding.CreateProfileActivity;
import com.talvira.ui.activities.onboarding.LogInActivity;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivity;
import com.talvira.ui.activities.onboarding.LoginInfoActivity;
import com.talvira.ui.activities.onboarding.OnboardingActivity;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.onboarding.SignUpWithEmailActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import static com.talvira.TestSupport.waitUntil;
import static com.talvira.ui.onboarding.LoginSignupTest.click;
import static com.talvira.ui.onboarding.LoginSignupTest.clickMenu;
import static com.talvira.ui.onboarding.LoginSignupTest.chooseTeam;
import static com.talvira.ui.onboarding.LoginSignupTest.error;
import static com.talvira.ui.onboarding.LoginSignupTest.facebookAccount;
import static com.talvira.ui.onboarding.LoginSignupTest.finishSocialSignUp;
import static com.talvira.ui.onboarding.LoginSignupTest.googleAccount;
import static com.talvira.ui.onboarding.LoginSignupTest.logIn;
import static com.talvira.ui.onboarding.LoginSignupTest.next;
import static com.talvira.ui.onboarding.LoginSignupTest.onboarding;
import static com.talvira.ui.onboarding.LoginSignupTest.open;
import static com.talvira.ui.onboarding.LoginSignupTest.pickGoogleAccount;
import static com.talvira.ui.onboarding.LoginSignupTest.started;
import static com.talvira.ui.onboarding.LoginSignupTest.type;
import static com.talvira.ui.onboarding.LoginSignupTest.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SignUpTest {

    /**
     * Its start and stop fill and clear the static backend and controllers list that the imported
     * helpers use, so this class delegates its own lifecycle methods to it.
     */
    private final LoginSignupTest session = new LoginSignupTest();

    @Before public void start() throws Exception {
        session.start();
    }

    @After public void stop() {
        session.stop();
    }

    /**
     * Reaches the sign-up choices screen: launcher, splash, the onboarding's last page, then its
     * get-started button.
     */
    private static SignUpActivity signUp() throws InterruptedException {
        OnboardingActivity onboarding = onboarding();
        click(onboarding, R.id.button_get_started);
        return next(onboarding, SignUpActivity.class);
    }

    private static BasicUserSeriablizableModel userInfo(Activity activity) {
        // Null when the screen was started without the user_info_for_sign_up extra.
        return (BasicUserSeriablizableModel) activity.getIntent().getSerializableExtra("user_info_for_sign_up");
    }

    /** Adds a photo from the gallery (after granting storage access) and crops it. */
    private static void addPhoto(AddPhotoActivity photo) throws Exception {
        // The picked image is an 80 by 60 bitmap saved as JPEG at quality 90 in the app's cache
        // directory; its file URI becomes the gallery's result.
        File picked = new File(photo.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers an activity that handles ACTION_GET_CONTENT for image types, so an intent
        // asking for an image resolves to a handler in Robolectric's package manager.
        shadowOf(photo.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.gallery", "com.gallery.Pick"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(photo.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.gallery", "com.gallery.Pick"), filter);

        click(photo, R.id.button_add_photo);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The storage permission request is recorded as a for-result start with code 101. The
        // grant result is then delivered by hand, with 0 (PERMISSION_GRANTED) for both
        // permissions, so the screen goes on to open the gallery.
        assertEquals(101, shadowOf(photo).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        photo.onRequestPermissionsResult(101, storage, new int[] {0, 0});

        // The gallery is started with request code 1. Answering it with the picked file's URI
        // makes the screen start the cropper with request code 203.
        ShadowActivity.IntentForResult gallery = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult cropping = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(203, cropping.requestCode);
        // Opens the cropping screen from that intent, confirms it with its OK text, and passes the
        // result code and intent it set back to the photo screen, as the framework would when it
        // finishes.
        CropImageActivity crop = open(CropImageActivity.class, cropping.intent);
        click(crop, crop.getString(android.R.string.ok));
        shadowOf(photo).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Walks the whole email sign-up with two teams and a cropped photo, checks what the backend
     * stored and serves, then logs out and logs in again with the same email and password.
     */
    @Test public void emailSignUpWithTwoTeamsAndAPhotoThenLogsInAgain() throws Exception {
        SignUpActivity signUp = signUp();
        click(signUp, R.id.button_sign_up_with_email);
        LoginInfoActivity loginInfo = next(signUp, LoginInfoActivity.class);
        type(loginInfo, R.id.text_input_edit_text_email, "june.marsh@example.com");
        type(loginInfo, R.id.text_input_edit_text_password, "bears-and-tide");
        type(loginInfo, R.id.text_input_edit_text_confirm_password, "bears-and-tide");
        clickMenu(loginInfo, R.id.action_next);
        CreateProfileActivity profile = next(loginInfo, CreateProfileActivity.class);
        type(profile, R.id.text_input_edit_text_first_name, "June");
        type(profile, R.id.text_input_edit_text_last_name, "Marsh");
        type(profile, R.id.text_input_edit_text_username, "june marsh");
        clickMenu(profile, R.id.action_next);
        AddPhotoActivity photo = next(profile, AddPhotoActivity.class);
        // The space in the typed username is expected to arrive as an underscore.
        assertEquals("june_marsh", userInfo(photo).username);
        addPhoto(photo);
        clickMenu(photo, R.id.action_next);
        ChooseLeagueActivity league = next(photo, ChooseLeagueActivity.class);
        // After the photo step the model holds the cropped image as a local .jpg path.
        assertTrue(userInfo(league).getImagePath().endsWith(".jpg"));
        chooseTeam(league, "NFL", null, "Chicago Bears");
        // An NCAA team is reached through the conference screen, so this call picks SEC before the
        // team.
        chooseTeam(league, "NCAA", "SEC", "Alabama Crimson Tide");
        click(league, R.id.image_view_next);
        started(league, OnboardingFindUsersActivity.class);

        JsonObject june = user("username", "june_marsh");
        assertEquals(2, june.getAsJsonArray("teams").size());
        // Expects exactly the two chosen teams' ids, in any order.
        assertTrue(june.getAsJsonArray("teams").contains(new JsonPrimitive(1021)) && june.getAsJsonArray("teams").contains(new JsonPrimitive(5001)));
        String imageUrl = june.get("imageurl").getAsString();
        assertEquals(imageUrl, SessionSettings.getProfileImageUrl(league));
        URLConnection served = new URL(imageUrl).openConnection();
        assertEquals("image/*", served.getContentType());
        try (InputStream in = served.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(new File(userInfo(league).getImagePath()).toPath()), in.readAllBytes());
        }

        SessionSettings.logout(league);
        LogInActivity logIn = logIn();
        click(logIn, R.id.button_log_in_with_email);
        LogInWithEmailActivity email = next(logIn, LogInWithEmailActivity.class);
        type(email, R.id.text_input_edit_text_email, "june.marsh@example.com");
        type(email, R.id.text_input_edit_text_password, "bears-and-tide");
        click(email, R.id.button_sign_in);
        next(email, MainActivity.class);
        assertEquals(june.get("id").getAsString(), SessionSettings.getUserId(email));
        // The team count saved at log-in must match the two teams chosen.
        assertEquals(2, SessionSettings.getTeamCount(email));
    }

    /**
     * The email differs only in letter case from an existing account's, and it must still be
     * refused with the already-exists error on its field. With a new email the flow moves on, and
     * the mixed-case taken username must show its own error.
     */
    @Test public void takenEmailAndUsernameShowTheirMessages() throws Exception {
        SignUpActivity signUp = signUp();
        click(signUp, R.id.button_sign_up_with_email);
        LoginInfoActivity loginInfo = next(signUp, LoginInfoActivity.class);
        type(loginInfo, R.id.text_input_edit_text_email, "Mara.Q@example.com");
        type(loginInfo, R.id.text_input_edit_text_password, "secret-pass");
        type(loginInfo, R.id.text_input_edit_text_confirm_password, "secret-pass");
        clickMenu(loginInfo, R.id.action_next);
        waitUntil(() -> loginInfo.getString(R.string.activity_login_info_error_email_already_exists)
                .equals(error(loginInfo, R.id.text_input_layout_email)));

        type(loginInfo, R.id.text_input_edit_text_email, "new.fan@example.com");
        clickMenu(loginInfo, R.id.action_next);
        CreateProfileActivity profile = next(loginInfo, CreateProfileActivity.class);
        type(profile, R.id.text_input_edit_text_first_name, "New");
        type(profile, R.id.text_input_edit_text_last_name, "Fan");
        type(profile, R.id.text_input_edit_text_username, "Mara_Q");
        clickMenu(profile, R.id.action_next);
        waitUntil(() -> profile.getString(R.string.username_already_exists_msg)
                .equals(error(profile, R.id.text_input_layout_username)));
        // Null: the profile screen started nothing after the username was refused.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /**
     * Opens the league screen directly with a prebuilt email sign-up model, skipping the earlier
     * steps.
     */
    @Test public void signUpNeedsATeamAndShowsTheServersRefusal() throws Exception {
        BasicUserSeriablizableModel info = new BasicUserSeriablizableModel();
        info.dataInputMethod = BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL;
        info.email = "late.comer@example.com";
        info.password = "late-comer";
        info.username = "lena_orsk";
        ChooseLeagueActivity league = open(ChooseLeagueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseLeagueActivity.class).putExtra("user_info_for_sign_up", info));
        // With no team chosen, Next only shows the choose-team toast.
        click(league, R.id.image_view_next);
        assertEquals(league.getString(R.string.toast_msg_choose_team), ShadowToast.getTextOfLatestToast());

        chooseTeam(league, "NFL", null, "Chicago Bears");
        click(league, R.id.image_view_next);
        // The backend refuses the username, and the toast shows its error code after the fixed
        // prefix; no user with this email may exist afterwards, and no session is saved.
        waitUntil(() -> "Sign up failed with error: username_taken".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user("email", "late.comer@example.com"));
        assertFalse(SessionSettings.isUserLoggedIn(league));
    }

    /**
     * A new Facebook account reaches the profile step with its first name and id carried over. An
     * account whose email already belongs to a user logs straight in as that user, id 101, without
     * the profile steps.
     */
    @Test public void facebookSignUpGoesOnToTheProfileOrLogsInATakenEmail() throws Exception {
        facebookAccount("7002", "oskar.lind@example.com", "Oskar", "Lind");
        SignUpActivity signUp = signUp();
        click(signUp, R.id.button_connect_with_fb);
        CreateProfileActivity profile = next(signUp, CreateProfileActivity.class);
        assertEquals("Oskar", userInfo(profile).firstName);
        assertEquals("7002", userInfo(profile).fbId);
        finishSocialSignUp(profile, "oskar_l");
        assertEquals("7002", user("username", "oskar_l").get("facebook_id").getAsString());

        SessionSettings.logout(signUp);
        facebookAccount("7003", "mara.q@example.com", "Mara", "Quillen");
        SignUpActivity again = signUp();
        click(again, R.id.button_connect_with_fb);
        next(again, MainActivity.class);
        assertEquals("101", SessionSettings.getUserId(again));
    }

    /**
     * The Google version: the last name is expected to be the display name's second word, and an
     * email already taken logs in as user 105.
     */
    @Test public void googleSignUpGoesOnToTheProfileOrLogsInATakenEmail() throws Exception {
        googleAccount("google-id-token-2", "tove.berg@example.com", "Tove Berg");
        SignUpActivity signUp = signUp();
        click(signUp, R.id.button_sign_in_with_google);
        pickGoogleAccount(signUp);
        CreateProfileActivity profile = next(signUp, CreateProfileActivity.class);
        assertEquals("Berg", userInfo(profile).lastName);
        finishSocialSignUp(profile, "tove_b");
        assertEquals("Tove", user("username", "tove_b").get("firstname").getAsString());

        SessionSettings.logout(signUp);
        googleAccount("google-id-token-3", "priya.t@example.com", "Priya Tamsett");
        SignUpActivity again = signUp();
        click(again, R.id.button_sign_in_with_google);
        pickGoogleAccount(again);
        next(again, MainActivity.class);
        assertEquals("105", SessionSettings.getUserId(again));
    }

    /**
     * The one-form screen checks the username on Next. A taken one shows the toast and stays on
     * the form; a free one opens the photo step with the model marked as an email sign-up.
     */
    @Test public void oneFormSignUpChecksTheEmailAndUsernameThenAddsAPhoto() throws Exception {
        SignUpWithEmailActivity form = open(SignUpWithEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpWithEmailActivity.class));
        type(form, R.id.editText_email, "ada.north@example.com");
        type(form, R.id.editText_password, "north-star");
        type(form, R.id.editText_firstname, "Ada");
        type(form, R.id.editText_lastname, "North");
        type(form, R.id.editText_username, "devhall");
        click(form, R.id.button_next);
        waitUntil(() -> "Username already exists, please choose another one".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.editText_username, "ada_north");
        click(form, R.id.button_next);
        AddPhotoActivity photo = next(form, AddPhotoActivity.class);
        assertEquals("ada.north@example.com", userInfo(photo).email);
        assertEquals(BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL, userInfo(photo).dataInputMethod);
    }

    /**
     * The trailing space typed after the email must be gone from the model the next step receives.
     */
    @Test public void oneFormSignUpSendsTheEmailTrimmed() throws Exception {
        SignUpWithEmailActivity form = open(SignUpWithEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpWithEmailActivity.class));
        type(form, R.id.editText_email, "ada.north@example.com ");
        type(form, R.id.editText_password, "north-star");
        type(form, R.id.editText_firstname, "Ada");
        type(form, R.id.editText_lastname, "North");
        type(form, R.id.editText_username, "ada_north");
        click(form, R.id.button_next);
        AddPhotoActivity photo = next(form, AddPhotoActivity.class);
        assertEquals("ada.north@example.com", userInfo(photo).email);
    }
}
