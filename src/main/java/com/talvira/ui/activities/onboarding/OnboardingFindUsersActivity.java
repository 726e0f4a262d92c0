/*
 * Runs the onboarding step where the user finds people to follow, through search, Facebook or
 * phone-contact connect cards, and a recommended list. User actions call the injected
 * SearchController. Its results come back as Otto bus events, and the @Subscribe methods pass them
 * to the matching callbacks. Those callbacks merge each list into the friendsToFollow model, send
 * follow requests for the Facebook and contact friends, and rebuild the recommended list. Views
 * are bound before listeners are set and injection runs before the presenter or bus is used. The
 * bus is registered in onCreate and unregistered in onDestroy.
 */
package com.talvira.ui.activities.onboarding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.events.follow.ContactFriendsEvent;
import com.talvira.bus.events.follow.FacebookFriendsEvent;
import com.talvira.bus.events.follow.FriendsToFollowEvent;
import com.talvira.bus.events.follow.SearchResultsEvent;
import com.talvira.data.findusers.SearchController;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.findusers.BasicTeamModel;
import com.talvira.models.findusers.ContactFriendsToFollowModel;
import com.talvira.models.findusers.FacebookFriendsToFollowModel;
import com.talvira.models.findusers.FriendsToFollowModel;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.models.findusers.TopTeamModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.CSApplication;
import com.talvira.ui.activities.base.AbstractSocialActivity;
import com.talvira.ui.activities.findusers.PeopleToFollowActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.alertdialogs.findusers.LearnMoreDialogFragment;
import com.talvira.ui.views.findusers.ConnectWithFriendsLayout;
import com.talvira.ui.views.findusers.OnboardingRecommendedPeopleToFollowLayout;
import com.talvira.ui.views.findusers.PeopleToFollowLayout;
import com.talvira.ui.views.findusers.SearchLayout;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The unqualified calls to loginWithFacebook, hasFullAccess, getInstanceId and loadContactEmails,
 * and the onFacebookTokenReceived and onContactsLoaded hooks, belong to AbstractSocialActivity.
 */
public class OnboardingFindUsersActivity extends AbstractSocialActivity {

    // CONTRACT
    // ==========

    @BindView(R.id.linear_layout_content_find_people)
    LinearLayout mFindPeopleContentLinearLayout;

    @BindView(R.id.layout_onboarding_progress_bar)
    OnboardingProgressBarLayout mOnboardingProgressBarLayout;

    @BindView(R.id.layout_search)
    SearchLayout mSearchLayout;

    @BindView(R.id.text_view_connect_with_friends_layout_title_text)
    TextView mConnectWithFriendsLayoutTitleTextView;

    @BindView(R.id.connect_with_friends_layout)
    ConnectWithFriendsLayout mConnectWithFriendsLayout;

    @BindView(R.id.layout_onboarding_recommended_people_to_follow)
    OnboardingRecommendedPeopleToFollowLayout mOnboardingRecommendedPeopleToFollowLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mUserRecommendationsProgressBar;


    // RESOURCES
    // =============

    @Inject
    Bus bus;

    /**
     * The presenter returns nothing directly. Each request it runs is answered later by a bus
     * event handled at the bottom of this class.
     */
    @Inject
    SearchController presenter;


    // VIEW FLAGS
    // ==========

    private boolean facebookConnectRequested = false;
    /**
     * Set to true when the user taps a connect card while it is not yet connected.
     */
    private boolean contactsConnectRequested = false;


    // BIZ LOGIC
    // =========

    private FriendsToFollowModel friendsToFollow = new FriendsToFollowModel();
    /**
     * Holds the comma-joined email addresses from onContactsLoaded, so uploadContacts and its
     * retry snackbars resend the same list without reading contacts again.
     */
    private String contactEmailIds;

    /**
     * Recommendations load only on a fresh start. On recreation, onRestoreInstanceState puts the
     * saved model back instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding_find_users);

        setupToolbar();

        // Binding must come before setupListeners, which sets listeners on the bound views.
        ButterKnife.bind(this);

        setupListeners();

        ((CSApplication) getApplication()).getActivityComponent()
                .inject(this);

        mOnboardingProgressBarLayout.setProgressValue(4);

        // Passes the activity's instance id to the presenter before any request is made.
        presenter.setSessionId(getInstanceId());

        // Registration comes after injection because bus is null until inject runs. From here on,
        // the @Subscribe methods receive results.
        bus.register(this);

        setupListeners();

        // A non-null bundle means recreation, so no network call is made and the spinner is not
        // shown.
        if (savedInstanceState == null) {
            showRecommendationsLoading();
            loadRecommendations();
        }
        // Runs on every creation, including recreation, so showLearnMoreDialog must cope with a dialog that
        // is already shown.
        showLearnMoreDialogDelayed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Find People to Follow");
    }

    // Shows the learn-more dialog one second after start.
    private void showLearnMoreDialogDelayed() {
        // onCreate runs on the main thread, so myLooper returns the main looper and the dialog is
        // shown on the UI thread.
        final Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                // An exception from showing the dialog is logged to Crashlytics instead of ending
                // the app. One case is committing the fragment transaction after the state has
                // been saved.
                try {
                    showLearnMoreDialog();
                } catch (Exception exp) {
                    Crashlytics.logException(exp);
                }
            }
        }, 1000L);
    }

    // Shows the learn-more dialog, replacing any one already shown.
    private void showLearnMoreDialog() {
        // The one-second delay can fire after the user has already left, and a dialog must not be
        // shown on a finishing activity.
        if(AppUtils.isFinishingOrDestroyed(this)) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing a dialog with the same tag stops two copies from stacking after recreation,
        // because the restored one is still attached.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("learnMoreDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment optionsDialogFragment = new LearnMoreDialogFragment();
        optionsDialogFragment.show(ft, "learnMoreDialogFragment");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the merged recommendations so recreation can skip the reload.
        outState.putParcelable("people_to_follow", friendsToFollow);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The list is rebuilt only when a saved model exists. Otherwise the field keeps its
        // default-constructed model.
        if (savedInstanceState.getParcelable("people_to_follow") != null) {
            friendsToFollow = savedInstanceState.getParcelable("people_to_follow");
            updateRecommendedPeople();
        }
    }

    /**
     * Listener methods with empty bodies do nothing on this screen. Only search, the two connect
     * cards, user clicks and follow toggles are handled.
     */
    private void setupListeners() {
        mSearchLayout.setListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onSearchSubmitted(String query) {
                search(query);
            }

            @Override
            public void onSuggestionClicked(Object item) {
                OnboardingFindUsersActivity.this.onSuggestionClicked(item);
            }

            @Override
            public void onSeeMoreClicked(SearchUsersAndTeamsResponseModel searchResults) {
                openSearchResults(searchResults);
            }
        });

        mConnectWithFriendsLayout.setListener(new ConnectWithFriendsLayout.ConnectWithFriendsListener() {
            @Override
            public void onInviteFacebookFriendsClicked() { }

            @Override
            public void onConnectFacebookClicked(boolean isConnected) {
                onConnectFacebookCardClicked(isConnected);
            }

            @Override
            public void onInviteContactsClicked() { }

            @Override
            public void onConnectContactsClicked(boolean isConnected) {
                onConnectContactsCardClicked(isConnected);
            }

            @Override
            public void onFriendClick(UserModel user) { }

            @Override
            public void onInviteOtherFriendsClicked() { }

            @Override
            public void onMoreClick() { }
        });

        mOnboardingRecommendedPeopleToFollowLayout.setListener(new PeopleToFollowLayout.PeopleToFollowListener() {
            @Override
            public void onUserClicked(UserModel friend) {
                ActivityNavigator.openUserProfile(OnboardingFindUsersActivity.this, friend.userId, false);
            }

            @Override
            public void onFollowToggled(int userType, boolean isFollowed, UserModel friend) {
                // userType is dropped. Only the new follow state and the user are passed on.
                OnboardingFindUsersActivity.this.onFollowToggled(isFollowed, friend);
            }

            @Override
            public void onSeeAllClicked(ArrayList<UserModel> friends, int friendType) {
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No up arrow is shown. The menu's Done item moves the user on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * The connect-card handlers pass 0 for Facebook friends and 1 for contact friends, the same
     * values buildRecommendedUsers assigns.
     */
    private void openPeopleToFollowList(int friendType, ArrayList<UserModel> filteredUsers) {
        openPeopleToFollow(friendType, filteredUsers, null);
    }

    /**
     * Extras are added only for non-null arguments, so the receiving activity sees no friends_list
     * or team keys when they are absent.
     */
    private void openPeopleToFollow(int openAsType, ArrayList<UserModel> friends, TopTeamModel myTeam) {
        Intent i = new Intent(this, PeopleToFollowActivity.class);
        i.putExtra("friends_type", openAsType);
        if (friends != null) {
            i.putParcelableArrayListExtra("friends_list", friends);
        }
        if (myTeam != null) {
            i.putExtra("team_id", myTeam.team.id);
            i.putExtra("team_name", myTeam.team.name);
        }
        startActivity(i);
    }

    /**
     * When offline, it shows a snackbar whose retry calls search again with the same query.
     * Otherwise it turns on the search spinner, which onSearchResultsLoaded turns off.
     */
    private synchronized void search(final String query) {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showSnackbarWithRetry(mSearchLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(query);
                }
            });
            return;
        }
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "Search Submitted");
        mSearchLayout.setProgressBarState(true);
        presenter.search(query);
    }

    /**
     * A team opens its team page by id and a user opens their profile. Any other item type only
     * hides the keyboard and logs the click.
     */
    private void onSuggestionClicked(Object item) {
        AppUtils.hideKeyboard(this);
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "Suggestion Click");
        if (item instanceof BasicTeamModel) {
            String teamId = ((BasicTeamModel) item).id;
            Intent teamPageActivity = new Intent(this, TeamPageActivity.class);
            teamPageActivity.putExtra("team_id", teamId);
            startActivity(teamPageActivity);
        } else if (item instanceof UserModel) {
            ActivityNavigator.openUserProfile(this, ((UserModel) item).userId, false);
        }
    }

    private void openSearchResults(SearchUsersAndTeamsResponseModel searchResults) {
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "See More Results Click");
        AppUtils.hideKeyboard(this);
        ActivityNavigator.openSearchResults(this, searchResults, false);
    }

    /**
     * isFollowStatus is the state after the toggle: true sends a follow and false sends an
     * unfollow. The presenter's reply is not handled in this class.
     */
    private void onFollowToggled(boolean isFollowStatus, UserModel user) {
        if (isFollowStatus) {
            Analytics.trackEvent(this, "Onboarding Find People to Follow", "Follow User");
            presenter.followUser(user.userId);
        } else {
            Analytics.trackEvent(this, "Onboarding Find People to Follow", "Unfollow User");
            presenter.unfollowUser(user.userId);
        }
    }

    /**
     * When connected, it opens the Facebook friends list only if some were found. When not
     * connected, it starts login, and the token comes back through onFacebookTokenReceived.
     */
    private void onConnectFacebookCardClicked(boolean isConnected) {
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "Connect FB Card Click");
        if (isConnected) {
            if (!friendsToFollow.facebookFriends.isEmpty()) {
                openPeopleToFollowList(0, friendsToFollow.facebookFriends);
            }
        } else {
            facebookConnectRequested = true;
            loginWithFacebook();
        }
    }

    /**
     * When connected, it opens the contact friends list only if it is non-empty. When not
     * connected, it starts the permission and loading flow.
     */
    private void onConnectContactsCardClicked(boolean isConnected) {
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "Connect Contacts Card Click");
        if (isConnected) {
            if (!friendsToFollow.contactFriends.isEmpty()) {
                openPeopleToFollowList(1, friendsToFollow.contactFriends);
            }
        } else {
            contactsConnectRequested = true;
            loadContactsIfPermitted();
        }
    }

    /**
     * Without permission, the explanation dialog leads to the system prompt and then
     * onRequestPermissionsResult. With permission, the spinner shows and the addresses arrive in
     * onContactsLoaded.
     */
    private void loadContactsIfPermitted() {
        if (!hasContactsPermission()) {
            showContactsPermissionDialog();
        } else {
            mConnectWithFriendsLayout.setContactsLoading(true);
            loadContactEmails();
        }
    }

    @Override
    protected void onFacebookTokenReceived(String facebookToken) {
        // facebookToken is ignored, and every call reloads Facebook friends.
        loadFacebookFriends();
    }

    /**
     * Two addresses A and B become "A,B". An empty list joins to an empty string, which shows the
     * no-contacts toast instead of uploading.
     */
    @Override
    protected void onContactsLoaded(ArrayList<String> emailAddresses) {
        contactEmailIds = TextUtils.join(",", emailAddresses);
        mConnectWithFriendsLayout.setContactsLoading(false);
        if (!contactEmailIds.isEmpty()) {
            uploadContacts();
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.no_contacts_found));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's jobs are cancelled and the bus is unregistered so that no results reach
        // this destroyed activity.
        super.onDestroy();
        presenter.cancelJobs();
        bus.unregister(this);
    }

    // Whether reading contacts has been granted.
    private boolean hasContactsPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    // Asks for the contacts permission.
    private void requestContactsPermission() {
        // Request code 0 is the only case matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // Only a single granted result goes on to load. Denial leaves the contacts card as
                // it was, without a message.
                if (grantResults.length > 0 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadContactsIfGranted();
                }
                return;
            }
        }
    }

    // Explains why contacts are needed, then asks for the permission.
    private void showContactsPermissionDialog() {
        // The dialog has only a positive button. Closing it any other way skips the permission
        // request.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getString(R.string.contacts_permission_explanation_dialog_msg));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestContactsPermission();
            }
        });
        alertDialog.show();
    }

    /**
     * Does nothing without permission. It is called at startup so previously granted contacts load
     * without a prompt, and again after a grant.
     */
    private void loadContactsIfGranted() {
        if (hasContactsPermission()) {
            loadContactEmails();
        }
    }

    private void uploadContacts() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadContacts();
                }
            });
            return;
        }
        // The spinner is cleared in onContactFriendsLoaded on success or failure.
        mConnectWithFriendsLayout.setContactsLoading(true);
        presenter.loadContacts(contactEmailIds);
    }

    private void showRecommendationsLoading() {
        mUserRecommendationsProgressBar.setVisibility(View.VISIBLE);
        mFindPeopleContentLinearLayout.setVisibility(View.GONE);
    }

    private void hideRecommendationsLoading() {
        mUserRecommendationsProgressBar.setVisibility(View.GONE);
        mFindPeopleContentLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_onboarding_find_users, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done leaves onboarding for the main screen. Every item, Done included, is still passed
        // to the superclass.
        if (item.getItemId() == R.id.action_done) {
            Analytics.trackEvent(this, "Onboarding Find People to Follow", "Done Action Button Click");
            ActivityNavigator.openMain(this, true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With full access, the stored Facebook token goes along with the request and the Facebook
     * card is hidden. Contacts also start loading if already permitted, so the two results may
     * arrive in either order.
     */
    private void loadRecommendations() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadRecommendations();
                }
            });
            return;
        }
        // Needed for snackbar retries, because the onCreate call only runs on the first start and
        // a failed load has hidden the spinner.
        showRecommendationsLoading();
        if (hasFullAccess()) {
            presenter.loadRecommendedUsers(null, SessionSettings.getFacebookToken());
            mConnectWithFriendsLayout.setConnectFBCardLayoutVisibility(false);
        } else {
            presenter.loadRecommendedUsers(null, null);
        }

        loadContactsIfGranted();
    }

    private void loadFacebookFriends() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFacebookFriends();
                }
            });
            return;
        }
        // Without full access no request is made and no spinner is shown.
        if (hasFullAccess()) {
            mConnectWithFriendsLayout.setFacebookLoading(true);
            presenter.loadFacebookFriends(SessionSettings.getFacebookToken());
        }
    }

    private void updateRecommendedPeople() {
        mOnboardingRecommendedPeopleToFollowLayout.setFriends(
                buildRecommendedUsers(friendsToFollow));

        updateConnectTitleVisibility();
    }

    /**
     * The section title follows the connect layout's own visibility.
     */
    private void updateConnectTitleVisibility() {
        if (mConnectWithFriendsLayout.getVisibility() == View.GONE) {
            mConnectWithFriendsLayoutTitleTextView.setVisibility(View.GONE);
        } else {
            mConnectWithFriendsLayoutTitleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the lists in a fixed order and stamps each user's type: Facebook 0, contacts 1,
     * friends not followed 2, same-team users 4, friends in common 3, top-team users 5. Tagging
     * changes the shared UserModel objects in place. A user object in both contactFriends and
     * friendsInCommon is added twice and ends with type 3, and removeDuplicateUsers then prunes
     * the repeats.
     */
    private ArrayList<UserModel> buildRecommendedUsers(FriendsToFollowModel friendsToFollow) {
        ArrayList<UserModel> filteredUsers = new ArrayList<>();
        if (!friendsToFollow.facebookFriends.isEmpty()) {
            tagUsersWithType(filteredUsers, friendsToFollow.facebookFriends, 0);
        }
        if (!friendsToFollow.contactFriends.isEmpty()) {
            tagUsersWithType(filteredUsers, friendsToFollow.contactFriends, 1);
        }
        tagUsersWithType(filteredUsers, friendsToFollow.friendsNotBeingFollowed, 2);
        tagUsersWithType(filteredUsers, friendsToFollow.usersFollowingSameTeams, 4);
        tagUsersWithType(filteredUsers, friendsToFollow.friendsInCommon, 3);
        ArrayList<UserModel> allMyTeams = collectTopTeamUsers(friendsToFollow.topTeams);
        tagUsersWithType(filteredUsers, allMyTeams, 5);
        AppUtils.removeDuplicateUsers(filteredUsers);
        return filteredUsers;
    }

    /**
     * Each team's users get that team's name and are appended by tagUsersWithTopTeam and again by
     * addAll. A user object in two teams ends with the later team's name.
     */
    private ArrayList<UserModel> collectTopTeamUsers(List<TopTeamModel> myTeams) {
        ArrayList<UserModel> allMyTeams = new ArrayList<>();
        for (TopTeamModel myTeam : myTeams) {
            tagUsersWithTopTeam(allMyTeams, myTeam.users, myTeam.team.name);
            allMyTeams.addAll(myTeam.users);
        }
        return allMyTeams;
    }

    /**
     * Mutates each user's type and appends it to filteredUsers. The source list's contents are
     * unchanged.
     */
    private void tagUsersWithType(ArrayList<UserModel> filteredUsers, ArrayList<UserModel> taggedUsers,
                                  int userType) {
        for (UserModel user : taggedUsers) {
            user.type = userType;
            filteredUsers.add(user);
        }
    }

    private void tagUsersWithTopTeam(ArrayList<UserModel> filteredUsers, ArrayList<UserModel> taggedUsers,
                                     String topTeamName) {
        for (UserModel user : taggedUsers) {
            user.topTeamName = topTeamName;
            filteredUsers.add(user);
        }
    }

    /**
     * Follows every contact and Facebook friend found, sending their ids in one followUsers call.
     * It runs after each successful load, so the full combined list is sent again each time.
     */
    private void uploadFriendContacts() {
        ArrayList<UserModel> contactsToUpload = new ArrayList<>();
        if (!friendsToFollow.contactFriends.isEmpty()) {
            contactsToUpload.addAll(friendsToFollow.contactFriends);
        }
        if (!friendsToFollow.facebookFriends.isEmpty()) {
            contactsToUpload.addAll(friendsToFollow.facebookFriends);
        }
        if (!contactsToUpload.isEmpty()) {
            presenter.followUsers(AppUtils.getUserIds(contactsToUpload));
        }
    }

    // CALL BACKS
    // ==========

    private void onSearchResultsLoaded(boolean isSuccessfull, SearchUsersAndTeamsResponseModel searchResults) {
        // The spinner is cleared on both outcomes. A failed search leaves the layout's results
        // untouched and shows no message.
        mSearchLayout.setProgressBarState(false);
        if (!isSuccessfull) {
            return;
        }
        mSearchLayout.setSearchResults(searchResults);
    }

    /**
     * Replaces the model with the server's, but keeps the contact friends already loaded, and the
     * Facebook friends unless the response has some. For example, if contacts arrived first with
     * three users and the recommendations carry none, those three remain.
     */
    private void onRecommendationsLoaded(boolean isSuccessful, FriendsToFollowModel recommendations) {
        hideRecommendationsLoading();
        if (!isSuccessful) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,
                    getString(R.string.error_loading_user_recommendations_for_you),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadRecommendations();
                        }
                    });
            return;
        }

        recommendations.contactFriends = friendsToFollow.contactFriends;
        if (recommendations.facebookFriends == null || recommendations.facebookFriends.isEmpty()) {
            recommendations.facebookFriends = friendsToFollow.facebookFriends;
        }
        friendsToFollow = recommendations;

        uploadFriendContacts();
        updateRecommendedPeople();
    }

    /**
     * On success the new Facebook list replaces the old one, the card hides, follows are sent and
     * the list is rebuilt. On failure, the retry reloads Facebook friends.
     */
    private void onFacebookFriendsLoaded(boolean isSuccessful, FacebookFriendsToFollowModel fbFriendsToFollow) {
        mConnectWithFriendsLayout.setFacebookLoading(false);
        if (!isSuccessful) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,
                    getString(R.string.error_loading_fb_friends),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadFacebookFriends();
                        }
                    });
        } else {
            friendsToFollow.facebookFriends = fbFriendsToFollow.facebookFriends;
            mConnectWithFriendsLayout.setConnectFBCardLayoutVisibility(false);
            uploadFriendContacts();
            updateRecommendedPeople();
        }
    }

    private void onContactFriendsLoaded(boolean isSuccessful, ContactFriendsToFollowModel friends) {
        mConnectWithFriendsLayout.setContactsLoading(false);

        if (!isSuccessful) {
            // The retry re-uploads the stored contactEmailIds and does not read the device
            // contacts again.
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,
                    getString(R.string.error_loading_your_contacts_on_talvira),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            uploadContacts();
                        }
                    });
            return;
        }

        // Only the contact list is replaced. The Facebook and recommended lists stay as they were.
        friendsToFollow.contactFriends = friends.contactFriends;
        mConnectWithFriendsLayout.setConnectContactsCardLayoutVisibility(false);

        uploadFriendContacts();
        updateRecommendedPeople();
    }

    // EVENT OBSERVERS
    // ===============

    @Subscribe
    public void onEventMainThread (SearchResultsEvent event) {
        // Results for a finishing or destroyed activity are dropped so the callbacks never touch
        // views of a screen being torn down. The three handlers below use the same guard.
        if(!AppUtils.isFinishingOrDestroyed(this)) {
            onSearchResultsLoaded(event.getSuccess(), event.getSearchResults());
        }
    }

    @Subscribe
    public void onEventMainThread (FriendsToFollowEvent event) {
        if(!AppUtils.isFinishingOrDestroyed(this)) {
            onRecommendationsLoaded(event.getSuccess(), event.getFriends());
        }
    }

    @Subscribe
    public void onEventMainThread (FacebookFriendsEvent event) {
        if(!AppUtils.isFinishingOrDestroyed(this)) {
            onFacebookFriendsLoaded(event.getSuccess(), event.getFacebookFriends());
        }
    }

    @Subscribe
    public void onEventMainThread (ContactFriendsEvent event) {
        if(!AppUtils.isFinishingOrDestroyed(this)) {
            onContactFriendsLoaded(event.getSuccess(), event.getContactFriends());
        }
    }

    @Override
    public void onBackPressed() {
        // The event is tracked after the superclass has handled the press, which may already be
        // finishing the activity.
        super.onBackPressed();
        Analytics.trackEvent(this, "Onboarding Find People to Follow", "Back Button Click");
    }

}
