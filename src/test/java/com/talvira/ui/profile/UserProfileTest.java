/*
 * Tests the user profile screens with Robolectric against a backend that TestSupport starts before
 * each test and this class stops after it. Each test first changes the backend's JSON state where
 * it needs to and signs a user in, or marks the session as a guest. It then builds profile, list
 * or edit activities and polls with waitFor until the asynchronous loads reach the views. The
 * assertions check views, started intents, SessionSettings and the backend's JSON. Helpers such as
 * user and article return live objects from backend.state(), so changing them changes what the
 * backend serves next.
 */
package com.talvira.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.storage.MemoryCache;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.fragments.profile.UserActivityFragment;
import com.talvira.ui.fragments.profile.UserTeamsFragment;
import com.talvira.ui.activities.CSApplication;
import com.talvira.ui.activities.userprofile.EditProfileActivity;
import com.talvira.ui.activities.userprofile.UserFolloweesListActivity;
import com.talvira.ui.activities.userprofile.UserFollowersListActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.talvira.TestSupport.signInWithProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * A new server comes from TestSupport.startBackend before each test, and stopBackend stops it
     * after the test.
     */
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        backend.stop();
    }

    private JsonObject user(String id) {
        return TestSupport.user(backend, id);
    }

    /** Stores the profile the backend gives its own user, as a sign-in does. */
    private void signIn(String id) throws Exception {
        signInWithProfile(backend, id);
    }

    private JsonObject article(String id) {
        for (JsonElement article : backend.state().getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("id").getAsString().equals(id)) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Profile data arrives asynchronously, so assertions on it go through this poll. It delegates
     * to TestSupport.waitFor with fixed arguments.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestSupport.waitFor(condition, 100, 30);
    }

    /**
     * Casts the view to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() runs create, start, resume and visible, so the profile of the "userId" extra starts
     * loading at once. The controller is returned so that tests can drive the lifecycle further.
     */
    private static ActivityController<UserProfileActivity> openProfile(String userId) {
        return Robolectric.buildActivity(UserProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserProfileActivity.class).putExtra("userId", userId)).setup();
    }

    /**
     * Searches the attached fragments for the UserTeamsFragment and returns the list inside its
     * view. It returns null if that fragment is not attached, and callers dereference the result
     * without checking.
     */
    private static RecyclerView teamsList(UserProfileActivity profile) {
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserTeamsFragment) {
                return fragment.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    /**
     * Signed in as 104, follows 105, whose profile first shows 1 follower and 3 followees.
     */
    @Test public void followingAUserFromTheirProfileRaisesTheirFollowerCount() throws Exception {
        signIn("104");
        ActivityController<UserProfileActivity> controller = openProfile("105");
        UserProfileActivity profile = controller.get();
        waitFor(() -> text(profile, R.id.user_name).equals("@priya_t"));
        assertEquals("Priya Tamsett", text(profile, R.id.user_full_name));
        assertEquals("1 FOLLOWERS", text(profile, R.id.followers_count));
        assertEquals("3 FOLLOWING", text(profile, R.id.following_count));

        profile.findViewById(R.id.menu_item_user_follow).performClick();
        // The unfollow item becoming visible marks that the follow request has finished. Only
        // after that are the session and the backend checked.
        waitFor(() -> profile.findViewById(R.id.menu_item_user_unfollow).getVisibility() == View.VISIBLE);
        assertTrue(SessionSettings.getUserProfile(app).isFollowingUserId("105"));
        // Checks the serialized followers array for the substring "104", not for an exact element.
        assertTrue(user("105").getAsJsonArray("followers").toString().contains("104"));

        // The follower count does not change on the follow click itself. A pause and resume
        // reloads the profile, and the count then moves from 1 to 2.
        controller.pause().resume();
        waitFor(() -> text(profile, R.id.followers_count).equals("2 FOLLOWERS"));
        controller.pause().stop().destroy();
    }

    @Test public void anotherUserWithoutTeamsShowsNoTeams() throws Exception {
        // Replaces 102's teams with an empty array before anything is loaded, so the teams tab
        // must show 0 rows.
        user("102").add("teams", new JsonArray());
        signIn("104");
        UserProfileActivity profile = openProfile("102").get();
        waitFor(() -> text(profile, R.id.user_name).equals("@teo_brandvik"));
        assertEquals(0, teamsList(profile).getAdapter().getItemCount());
    }

    @Test public void aGuestSeesAProfileNotFollowed() throws Exception {
        // Clears the memory cache and sets skipped login, so the profile is opened with no
        // signed-in user. A guest still sees the follow item.
        MemoryCache.getInstance().clear();
        SessionSettings.setSkippedLogin(app, true);
        UserProfileActivity asGuest = openProfile("102").get();
        waitFor(() -> text(asGuest, R.id.user_name).equals("@teo_brandvik"));
        assertEquals(View.VISIBLE, asGuest.findViewById(R.id.menu_item_user_follow).getVisibility());
    }

    /**
     * The drawer header builds the own-profile intent, and the first frame must come from the
     * session. The backend's name changes only after the intent is captured.
     */
    @Test public void theDrawerHeaderOpensTheOwnProfileFromTheSessionAtOnce() throws Exception {
        signIn("101");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        main.get().findViewById(R.id.header_layout_nav_drawer).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        user("101").addProperty("firstname", "Marah");

        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).create();
        UserProfileActivity profile = controller.get();
        assertEquals("Mara Quillen", text(profile, R.id.user_full_name));
        NameInitialsCircleImageView avatar = profile.findViewById(R.id.profile_image);
        assertSame(avatar.getTextDrawable(), avatar.getDrawable());
        assertEquals("@mara_q", text(profile, R.id.user_name));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.menu_item_user_settings).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.menu_item_user_follow).getVisibility());
        TabLayout tabs = profile.findViewById(R.id.tab_layout_user_profile);
        assertEquals("ACTIVITY", tabs.getTabAt(0).getText());
        assertEquals("TEAMS", tabs.getTabAt(1).getText());
        controller.start().resume().visible();
        waitFor(() -> text(profile, R.id.user_full_name).equals("Marah Quillen"));
    }

    @Test public void theFollowerAndFollowingListsOpenTheirUsers() throws Exception {
        signIn("104");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fanhub://users/102/"))).setup().get();
        waitFor(() -> text(profile, R.id.user_name).equals("@teo_brandvik"));

        profile.findViewById(R.id.followers_count).performClick();
        UserFollowersListActivity followers = Robolectric.buildActivity(UserFollowersListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ListView list = followers.findViewById(R.id.followers_list);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1 straight from the adapter and clicks it. That row is @priya_t, and the
        // click starts a profile for userId 105.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("@priya_t", ((TextView) row.findViewById(R.id.user_username)).getText().toString());
        row.performClick();
        assertEquals("105", shadowOf(followers).getNextStartedActivity().getStringExtra("userId"));

        profile.findViewById(R.id.following_count).performClick();
        UserFolloweesListActivity followees = Robolectric.buildActivity(UserFolloweesListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        list = followees.findViewById(R.id.followees_list);
        assertEquals(1, list.getAdapter().getCount());
        // The followees list of 102 has one row, and clicking it starts the profile of 101.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("101", shadowOf(followees).getNextStartedActivity().getStringExtra("userId"));
    }

    /**
     * Marks article 2000001 as read by 105 before the profile opens, so 105's activity feed holds
     * that read among 8 items.
     */
    @Test public void theActivityTabPagesThroughReadsRecommendationsAndFollowsAndOpensARead() throws Exception {
        signIn("104");
        JsonArray readers = new JsonArray();
        readers.add(105);
        article("2000001").add("read_by", readers);
        UserProfileActivity profile = openProfile("105").get();
        RecyclerView list = profile.findViewById(R.id.user_activity_list);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // RecyclerView creates child views only when it is laid out. Measuring and laying it out
        // at 480 by 2000 px gives the loop below rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        View read = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            rows.add(title.getText().toString());
            // Keeps the row whose title starts with "Packers", which is taken to be the read of
            // article 2000001. If no title matches, read stays null.
            if (title.getText().toString().startsWith("Packers")) {
                read = list.getChildAt(i);
            }
        }
        assertEquals("Followed Lena Orsk", rows.get(7));
        assertTrue(rows.get(1).startsWith("Shared "));
        // Clicking row 1, a "Shared" item, starts no activity. Only the read row opens
        // ArticleViewActivity.
        list.getChildAt(1).performClick();
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        read.performClick();
        Intent article = shadowOf(profile).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2000001", article.getStringExtra("article_id"));

        // readers is the same JsonArray instance that was added to the article, so removing 105
        // here changes the backend. A refresh then drops the read, and the feed goes from 8 items
        // to 7.
        readers.remove(0);
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserActivityFragment) {
                ((UserActivityFragment) fragment).onRefresh();
            }
        }
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    /**
     * The own profile of 104 lists 4 followed teams. The first row opens the team page for team_id
     * 2023.
     */
    @Test public void theTeamsTabOpensATeamAndItsIconUnfollowsIt() throws Exception {
        signIn("104");
        UserProfileActivity profile = openProfile("104").get();
        RecyclerView teams = teamsList(profile);
        waitFor(() -> teams.getAdapter().getItemCount() == 4);
        teams.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        teams.layout(0, 0, 480, 2000);
        View row = teams.getChildAt(0);
        assertEquals("Los Angeles Lakers", ((TextView) row.findViewById(R.id.team_name)).getText().toString());
        row.performClick();
        Intent team = shadowOf(profile).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("2023", team.getStringExtra("team_id"));

        // The follow icon inside the row unfollows the team instead of opening it. Once the
        // backend has no 2023, the session's team count is 4 - 1 = 3.
        row.findViewById(R.id.teamFollowIcon).performClick();
        waitFor(() -> !user("104").getAsJsonArray("teams").toString().contains("2023"));
        assertEquals(3, SessionSettings.getTeamCount(app));
    }

    @Test public void editingTheOwnProfileRefusesATakenUsernameThenSavesANewOneAndPhoto() throws Exception {
        // Registers Picasso's content provider, which Picasso's default instance needs to get a
        // context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        signIn("104");
        UserProfileActivity profile = openProfile("104").get();
        profile.findViewById(R.id.menu_item_user_settings).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        EditText username = edit.findViewById(R.id.edit_text_username_edit_profile);
        TextInputLayout usernameLayout = edit.findViewById(R.id.text_input_layout_username_edit_profile);
        // "@Mara_Q" differs only in case from user 101's "@mara_q", and the save is refused. The
        // backend's refusal is shown as the username_already_exists_msg error on the layout.
        username.setText("@Mara_Q");
        edit.findViewById(R.id.button_done_edit_profile).performClick();
        waitFor(() -> usernameLayout.getError() != null);
        assertEquals(edit.getString(R.string.username_already_exists_msg), usernameLayout.getError().toString());

        username.setText("@dev_h");
        // Writes a real 60 by 40 JPEG into the cache, so that the picked Uri and the cropper have
        // a file to read.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.circle_image_view_edit_profile).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // Answers the pick as a gallery would, with the file's Uri. The edit screen responds by
        // starting the crop request read on the next line.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = shadowOf(edit).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        ViewGroup cropButtons = (ViewGroup) ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        cropButtons.getChildAt(1).performClick();
        shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        edit.findViewById(R.id.button_done_edit_profile).performClick();
        // The edit screen finishes only after a successful save. The backend then stores the
        // username without "@" as "dev_h", while the drawer shows "@dev_h".
        waitFor(() -> edit.isFinishing());
        assertEquals("dev_h", user("104").get("username").getAsString());
        assertEquals("@dev_h", text(profile, R.id.text_view_username_nav_drawer));
        String photo = user("104").get("imageurl").getAsString();
        assertTrue(photo.startsWith(backend.baseUrl()));
        // The stored photo URL points at the backend. The session's URL is that URL followed by a
        // "?" query.
        assertTrue(SessionSettings.getProfileImageUrl(app).startsWith(photo + "?"));
    }

    /**
     * Changes the backend so that 104 follows 101, then asks the event poster for the profile with
     * no delay.
     */
    @Test public void theBackgroundRefreshSavesTheProfileTheBackendHolds() throws Exception {
        signIn("101");
        user("104").getAsJsonArray("followees").add(101);
        user("101").getAsJsonArray("followers").add(104);
        // The splash asks the same poster with a 30 s delay, which the job queue counts in real time.
        ((CSApplication) app).getComponent().getUserEventPoster().loadUserProfile(0);
        // Waits until the session's follower count reads 4, taken from the backend's list with 104
        // appended. The api token is copied from the backend as well.
        waitFor(() -> SessionSettings.getFollowerCount(app) == 4);
        assertEquals(user("101").get("api_token").getAsString(), SessionSettings.getApiToken(app));
    }

    /**
     * 101 already follows 105, so the unfollow item is visible at once.
     */
    @Test public void aRefusedUnfollowKeepsTheFollowEverywhere() throws Exception {
        signIn("101");
        UserProfileActivity profile = openProfile("105").get();
        View unfollow = profile.findViewById(R.id.menu_item_user_unfollow);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        // Replaces 101's token on the backend, so the session's token no longer matches and the
        // unfollow request is refused.
        user("101").addProperty("api_token", "revoked");

        unfollow.performClick();
        // The toast marks that the refused request has finished. After it, the unfollow item, the
        // session's follow and 105's follower entry are all still there.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        assertTrue(SessionSettings.getUserProfile(app).isFollowingUserId("105"));
        assertTrue(user("105").getAsJsonArray("followers").toString().contains("101"));
    }

    /**
     * Built without an intent, the edit screen edits the signed-in user 104.
     */
    @Test public void leavingTheEditScreenWithChangesAsksBeforeDiscardingThem() throws Exception {
        signIn("104");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text_first_name_edit_profile)).setText("Dev");
        edit.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the dialog button posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!edit.isFinishing());
        edit.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        // Choosing to discard finishes the screen, and the typed "Dev" never reaches the session
        // or the backend. Both still hold "Devin".
        assertEquals("Devin", SessionSettings.getFirstName(app));
        assertEquals("Devin", user("104").get("firstname").getAsString());
    }
}
