/*
 * Robolectric tests for the screens that find people to follow: recommendation lists, follow and
 * unfollow, contacts and Facebook import, search, top teams and onboarding. A backend is started
 * for each test, and signIn stores a backend user's profile as the session. open puts each
 * controller at the front of a list that @After destroys. Phone contacts come from the Contacts
 * provider declared here, and Facebook data comes from "stub.facebook.*" system properties that
 * @After clears. rows and followButton measure and lay out the window first, so the RecyclerViews
 * have row views to read. Backend-dependent results are awaited with waitFor.
 */
package com.talvira.ui.findusers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.findusers.PeopleToFollowActivity;
import com.talvira.ui.activities.findusers.SearchResultsActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.views.general.FollowUnfollowImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.talvira.TestSupport.destroyAll;
import static com.talvira.TestSupport.signInWithProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept with the newest controller first, so destroyAll is handed the screens in reverse order
     * of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The phone's contacts: the e-mail rows that the contacts loader reads. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so that the provider instance Robolectric creates sees the addresses a test set
         * just before registering it; it keeps its value across tests, so each contacts test sets
         * it again.
         */
        static String[] emails = {};

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row per address; an empty array gives a cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
            for (String email : emails) {
                cursor.addRow(new Object[]{email});
            }
            return cursor;
        }

        /**
         * No MIME type and no writes: only query takes part in these tests.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After public void stopBackend() {
        // Activities are destroyed first, then the backend stops; the Facebook token and all six
        // stub properties are cleared so a later test starts with no Facebook identity.
        destroyAll(opened);
        backend.stop();
        com.facebook.AccessToken.setCurrentAccessToken(null);
        for (String field : new String[]{"id", "token", "email", "first_name", "last_name", "friends"}) {
            System.clearProperty("stub.facebook." + field);
        }
    }

    private JsonObject user(String id) {
        return TestSupport.user(backend, id);
    }

    private boolean follows(String id, String other) {
        // Matches against the JSON text of the followees, with word boundaries: for [104,106],
        // "104" matches but "10" does not, since "10" is only part of a number there.
        return user(id).getAsJsonArray("followees").toString().matches(".*\\b" + other + "\\b.*");
    }

    /** Stores the profile the backend gives its own user, as a sign-in does. */
    private void signIn(String id) throws Exception {
        signInWithProfile(backend, id);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // One polling setting for every wait in this class.
        TestSupport.waitFor(condition, 300, 30);
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs of 480 by 4000 force a full layout; the tall height lets short lists
        // create a view for every row, because getChildCount counts only rows that have views.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Each row of a list of people: "name: reason". */
    private static List<String> rows(Activity activity, View list) {
        layOut(activity);
        // Accepts either the RecyclerView itself or a section layout whose recycler has the
        // people-to-follow id.
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list
                : list.findViewById(R.id.recycler_view_people_to_follow);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Each row is read as its name and its reason, joined by ": ", for example "Devin
            // Halloway: Follows you".
            rows.add(((TextView) row.findViewById(R.id.text_view_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.text_view_friend_type_text)).getText());
        }
        return rows;
    }

    private static FollowUnfollowImageView followButton(Activity activity, View list, int row) {
        layOut(activity);
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list
                : list.findViewById(R.id.recycler_view_people_to_follow);
        // The row index counts only rows that have views, which is why layOut runs first.
        return recycler.getChildAt(row).findViewById(R.id.follow_unfollow_image_view);
    }

    /** Starts the screen; @After closes it, so that it leaves the bus. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent builds the activity with Robolectric's default intent, as the Find People
        // screen needs no extras.
        ActivityController<T> controller = (intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent)).setup();
        // Adding at index 0 keeps the newest screen first in the list.
        opened.add(0, controller);
        return controller.get();
    }

    private FindUsersActivity openFindPeople() {
        return open(FindUsersActivity.class, null);
    }

    @Test public void theMenuOpensFindPeopleWithRecommendationsFromTheBackendAndTheLearnMoreDialog() throws Exception {
        // Makes user 104 follow 101 on the backend before signing in, so 104 appears both as
        // "Follows you" and as followed by someone 101 follows.
        user("104").getAsJsonArray("followees").add(101);
        user("101").getAsJsonArray("followers").add(104);
        signIn("101");
        // Built directly rather than through open, so the test itself closes it at 430.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_find_people);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The menu item must start exactly one activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop().destroy();
        assertEquals(FindUsersActivity.class.getName(), intent.getComponent().getClassName());

        FindUsersActivity find = open(FindUsersActivity.class, intent);
        View inCommon = find.findViewById(R.id.layout_recommended_people_for_you);
        waitFor(() -> inCommon.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Devin Halloway: Followed by 1 person you follow"), rows(find, inCommon));
        assertEquals(List.of("Sam Okafor: Also follows the Chicago Bears, Chicago Bulls, and Chicago Cubs"),
                rows(find, find.findViewById(R.id.layout_people_that_follow_three_plus_same_teams)));
        assertEquals(List.of("Devin Halloway: Follows you"), rows(find, find.findViewById(R.id.layout_people_that_follow_you)));
        RecyclerView topTeams = find.findViewById(R.id.recycler_view_top_teams);
        assertEquals(3, topTeams.getAdapter().getItemCount());

        // The learn-more dialog is not there yet; it appears only after one second of main-looper
        // time has passed.
        assertNull(find.getSupportFragmentManager().findFragmentByTag("learnMoreDialogFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        DialogFragment learnMore = (DialogFragment) find.getSupportFragmentManager().findFragmentByTag("learnMoreDialogFragment");
        assertTrue(learnMore.getDialog().isShowing());
        // After it is dismissed, the menu item brings the dialog back.
        learnMore.dismiss();
        shadowOf(find).clickMenuItem(R.id.action_learn_more);
        shadowOf(Looper.getMainLooper()).idle();
        learnMore = (DialogFragment) find.getSupportFragmentManager().findFragmentByTag("learnMoreDialogFragment");
        assertTrue(learnMore.getDialog().isShowing());

        find.findViewById(R.id.card_layout_invite_other_friends).performClick();
        Intent share = shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The invite card starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test public void aSecondUserSignedInTheSameRunGetsTheirOwnRecommendationsAndFollows() throws Exception {
        signIn("101");
        FindUsersActivity first = openFindPeople();
        waitFor(() -> first.findViewById(R.id.layout_recommended_people_for_you).getVisibility() == View.VISIBLE);
        // The first screen is finished but its controller stays in opened, so @After still
        // destroys it.
        first.finish();

        signIn("106");
        FindUsersActivity find = openFindPeople();
        View sameTeams = find.findViewById(R.id.layout_people_that_follow_three_plus_same_teams);
        waitFor(() -> sameTeams.getVisibility() == View.VISIBLE);
        // After user 106 signs in, the screen shows 106's own recommendations, with nothing left
        // from user 101.
        assertEquals(List.of("Mara Quillen: Also follows the Chicago Bears, Chicago Bulls, and Chicago Cubs"), rows(find, sameTeams));
        followButton(find, sameTeams, 0).performClick();
        waitFor(() -> follows("106", "101"));
    }

    @Test public void aGuestIsAskedToLogInInsteadOfFindingPeople() {
        SessionSettings.setSkippedLogin(app, true);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(main).clickMenuItem(R.id.action_find_people);
        // A guest starts no activity from the menu; a dialog appears instead, and its positive
        // button leads to sign-up.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("SignUpActivity"));
    }

    @Test public void followingAndUnfollowingFromAListChangesTheBackendAndTheLocalProfile() throws Exception {
        signIn("101");
        FindUsersActivity find = openFindPeople();
        View inCommon = find.findViewById(R.id.layout_recommended_people_for_you);
        waitFor(() -> inCommon.getVisibility() == View.VISIBLE);

        followButton(find, inCommon, 0).performClick();
        waitFor(() -> follows("101", "104"));
        assertTrue(SessionSettings.getUserProfile(app).isFollowingUserId("104"));
        // A follow is written on both sides of the backend and in the locally stored profile.
        assertTrue(user("104").getAsJsonArray("followers").toString().contains("101"));

        // The same button in the same row now unfollows.
        followButton(find, inCommon, 0).performClick();
        waitFor(() -> !follows("101", "104"));
        assertFalse(SessionSettings.getUserProfile(app).isFollowingUserId("104"));
    }

    @Test public void connectingContactsAsksForThePermissionShowsTheirAccountsAndFollowsThemAll() throws Exception {
        Contacts.emails = new String[]{"teo.brandvik@example.com", "DEVHALL@example.com", "aunt.may@example.org"};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn("101");
        FindUsersActivity find = openFindPeople();
        waitFor(() -> find.findViewById(R.id.layout_recommended_people_for_you).getVisibility() == View.VISIBLE);

        find.findViewById(R.id.card_layout_connect_contacts).performClick();
        // The card first explains itself in a dialog; only its positive button leads to the
        // permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(find).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric delivers no permission result by itself, so the grant is made in the shadow
        // and the callback is called by hand with request code 0.
        find.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});

        TextView count = find.findViewById(R.id.text_view_contacts_on_talvira_count);
        waitFor(() -> "2".contentEquals(count.getText()));
        // Every address read from the phone is cached, joined by commas, not only the two that
        // matched accounts.
        assertEquals(3, SessionSettings.getContactsEmailIds(app).split(",").length);
        Intent list = shadowOf(find).getNextStartedActivity();
        assertEquals(PeopleToFollowActivity.class.getName(), list.getComponent().getClassName());
        // Contacts are shown as friends_type 1 in the people list.
        assertEquals(1, list.getIntExtra("friends_type", -1));

        PeopleToFollowActivity people = open(PeopleToFollowActivity.class, list);
        assertEquals(List.of("Teo Brandvik: Your contact", "Devin Halloway: Your contact"),
                rows(people, people.findViewById(R.id.recycler_view_friends_list)));
        // Opening the contacts list leads to a follow of the matched account 104.
        waitFor(() -> follows("101", "104"));
    }

    @Test public void aContactsListCachedForMoreThanADayIsReadAgainFromThePhone() throws Exception {
        Contacts.emails = new String[]{"devhall@example.com"};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn("101");
        // A cached list of two addresses, while the phone itself holds one; the permission is
        // already granted, so the screen reads without asking.
        SessionSettings.setContactsEmailIds(app, "teo.brandvik@example.com,priya.t@example.com");
        FindUsersActivity find = openFindPeople();
        TextView count = find.findViewById(R.id.text_view_contacts_on_talvira_count);
        // A count of 2 shows the first open used the cached list, not the phone.
        waitFor(() -> "2".contentEquals(count.getText()));
        find.finish();

        app.getSharedPreferences("talviRaSettings", Context.MODE_PRIVATE).edit()
                .putLong("last_user_contacts_emails_refresh_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        FindUsersActivity again = openFindPeople();
        TextView countAgain = again.findViewById(R.id.text_view_contacts_on_talvira_count);
        // The stale cache is read again from the phone: the count drops to 1 and the cache now
        // holds only the phone's address.
        waitFor(() -> "1".contentEquals(countAgain.getText()));
        assertEquals("devhall@example.com", SessionSettings.getContactsEmailIds(app));
    }

    @Test public void connectingFacebookShowsTheFriendsOnTheAppAndFollowsTheNewOnes() throws Exception {
        System.setProperty("stub.facebook.id", "10101");
        System.setProperty("stub.facebook.token", "fb-token-mara");
        // Three Facebook friend ids; only 10104, given to user 104 below, and 10106 match accounts
        // in this test's assertions, and 10999 matches none.
        System.setProperty("stub.facebook.friends", "10106,10104,10999");
        user("104").addProperty("facebook_id", "10104");
        signIn("101");
        // User 104 is stored as an already known Facebook friend, so connecting follows only the
        // new friend 106 at once.
        SessionSettings.setFacebookFriends(app, List.of("104"));
        FindUsersActivity find = openFindPeople();
        waitFor(() -> find.findViewById(R.id.layout_recommended_people_for_you).getVisibility() == View.VISIBLE);

        find.findViewById(R.id.card_layout_connect_fb).performClick();
        waitFor(() -> follows("101", "106"));
        assertFalse(follows("101", "104"));
        Intent list = shadowOf(find).getNextStartedActivity();
        // Facebook friends are shown as friends_type 0, with one row for each friend on the app.
        assertEquals(0, list.getIntExtra("friends_type", -1));
        PeopleToFollowActivity people = open(PeopleToFollowActivity.class, list);
        assertEquals(List.of("Devin Halloway: Your friend on Facebook", "Sam Okafor: Your friend on Facebook"),
                rows(people, people.findViewById(R.id.recycler_view_friends_list)));
        // Opening the friends list then leads to a follow of user 104 as well.
        waitFor(() -> follows("101", "104"));
    }

    @Test public void aFacebookFriendInPlaceOfAFormerOneIsFollowed() throws Exception {
        System.setProperty("stub.facebook.id", "10101");
        System.setProperty("stub.facebook.token", "fb-token-mara");
        System.setProperty("stub.facebook.friends", "10106");
        signIn("101");
        // The stored friend 104 is not in the new friend list, and 106 takes its place and is
        // followed.
        SessionSettings.setFacebookFriends(app, List.of("104"));
        FindUsersActivity find = openFindPeople();
        waitFor(() -> find.findViewById(R.id.layout_recommended_people_for_you).getVisibility() == View.VISIBLE);

        find.findViewById(R.id.card_layout_connect_fb).performClick();
        waitFor(() -> follows("101", "106"));
    }

    @Test public void searchShowsTeamsAndUsersOrNothingOpensThemAndSeesMore() throws Exception {
        signIn("101");
        FindUsersActivity find = openFindPeople();
        EditText search = find.findViewById(R.id.edit_text_search);

        search.setText("hall");
        waitFor(() -> ShadowListPopupWindow.getLatestListPopupWindow() != null
                && ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals(1, popup.getListView().getAdapter().getCount());
        search.setText("zzqx");
        // A query with no match hides the popup; the same popup object shows again for the next
        // query.
        waitFor(() -> !popup.isShowing());

        search.setText("hall");
        waitFor(popup::isShowing);
        popup.getListView().getAdapter().getView(0, null, popup.getListView()).findViewById(R.id.root_layout_suggestion).performClick();
        Intent profile = shadowOf(find).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // A user suggestion opens that user's profile, with the id in the "userId" extra.
        assertEquals("104", profile.getStringExtra("userId"));

        search.setText("chicago");
        waitFor(popup::isShowing);
        ListAdapter items = popup.getListView().getAdapter();
        assertEquals(4, items.getCount());
        // For "chicago" the fourth popup row opens the full results screen, which lists five
        // entries.
        items.getView(3, null, popup.getListView()).performClick();
        SearchResultsActivity results = open(SearchResultsActivity.class, shadowOf(find).getNextStartedActivity());
        ListView list = results.findViewById(R.id.list_view);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Results for \"chicago\"", ((TextView) results.findViewById(R.id.text_view_title_text)).getText().toString());
        list.getAdapter().getView(1, null, list).findViewById(R.id.root_layout_suggestion).performClick();
        Intent team = shadowOf(results).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        // The second result is a team; it opens its team page with id 2006.
        assertEquals("2006", team.getStringExtra("team_id"));
    }

    @Test public void aTopTeamOpensItsFollowersFromTheBackend() throws Exception {
        // Adding team 1021 to user 104 on the backend makes 104 one of that team's fans.
        user("104").getAsJsonArray("teams").add(1021);
        signIn("101");
        FindUsersActivity find = openFindPeople();
        RecyclerView topTeams = find.findViewById(R.id.recycler_view_top_teams);
        waitFor(() -> topTeams.getAdapter().getItemCount() == 3);
        layOut(find);
        assertEquals("Top Chicago Bears fans", ((TextView) topTeams.getChildAt(0).findViewById(R.id.text_view_title)).getText().toString());
        topTeams.getChildAt(0).performClick();
        Intent intent = shadowOf(find).getNextStartedActivity();
        // A top team opens the people list as friends_type 5, loaded from the backend; it shows
        // two fans, with user 104 first.
        assertEquals(5, intent.getIntExtra("friends_type", -1));

        PeopleToFollowActivity people = open(PeopleToFollowActivity.class, intent);
        TextView count = people.findViewById(R.id.text_view_friends_count);
        waitFor(() -> "2".contentEquals(count.getText()));
        assertEquals("Devin Halloway: A Chicago Bears fan with 1 follower",
                rows(people, people.findViewById(R.id.recycler_view_friends_list)).get(0));
    }

    @Test public void theOnboardingRecommendsPeopleFollowsOneAndIsDoneToTheHome() throws Exception {
        signIn("106");
        OnboardingFindUsersActivity onboarding = open(OnboardingFindUsersActivity.class, null);
        View list = onboarding.findViewById(R.id.layout_onboarding_recommended_people_to_follow);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // User 106's onboarding lists two people: one who shares three teams and one who is a fan
        // of a team.
        assertEquals(List.of("Mara Quillen: Also follows the Chicago Bears, Chicago Bulls, and Chicago Cubs",
                "Priya Tamsett: A Alabama Crimson Tide fan with 1 follower"), rows(onboarding, list));

        followButton(onboarding, list, 1).performClick();
        // Following the second row adds user 105 to user 106's followees on the backend.
        waitFor(() -> follows("106", "105"));

        shadowOf(onboarding).clickMenuItem(R.id.action_done);
        // The done item leads on to the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
