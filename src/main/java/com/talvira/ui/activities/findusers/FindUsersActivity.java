/*
 * Drives a screen that suggests people and teams to follow, with a search box and cards for
 * connecting Facebook and phone contacts. onCreate injects dependencies, binds views and registers
 * on the Otto bus, then either starts the recommendation fetch or redraws what a retained fragment
 * already holds. Requests go through the injected RecommendationController, and results come back
 * as bus events whose handlers store them in the retained fragment and push them into the layout
 * views. The two pending flags remember that a connect card was tapped, so the people list opens
 * once that source's friends arrive. A finishing pause drops the retained fragment, and every
 * destroy unregisters from the bus and cancels the controller's jobs.
 */
package com.talvira.ui.activities.findusers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.events.follow.ContactFriendsEvent;
import com.talvira.bus.events.follow.FacebookFriendsEvent;
import com.talvira.bus.events.follow.FriendsToFollowEvent;
import com.talvira.bus.events.follow.SearchResultsEvent;
import com.talvira.data.findusers.RecommendationController;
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
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.alertdialogs.findusers.LearnMoreDialogFragment;
import com.talvira.ui.views.findusers.ConnectWithFriendsLayout;
import com.talvira.ui.views.findusers.PeopleInCommonLayout;
import com.talvira.ui.views.findusers.PeopleThatFollowThreePlusSameTeamsLayout;
import com.talvira.ui.views.findusers.PeopleThatFollowYouLayout;
import com.talvira.ui.views.findusers.PeopleToFollowLayout;
import com.talvira.ui.views.findusers.SearchLayout;
import com.talvira.ui.views.findusers.TopTeamsLayout;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ShareHelper;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Overrides two hooks of AbstractSocialActivity, onFacebookTokenReceived and onContactsLoaded, and
 * uses its loginWithFacebook, loadContactEmails and hasFullAccess.
 */
public class FindUsersActivity extends AbstractSocialActivity {

    /**
     * Receives every request this screen makes; the results handled here arrive as bus events in
     * the subscriber methods below, not as return values.
     */
    @Inject
    RecommendationController findUsersPresenter;

    @Inject
    Bus eventBus;

    /**
     * Comma-joined contact ids passed to findUsersPresenter.loadContacts. It is filled either from
     * a fresh contacts read in onContactsLoaded or from the ids saved in SessionSettings in
     * loadContacts, and stays null until one of those runs.
     */
    private String contactIds = null;

    @BindView(R.id.toolbar_find_people_activity)
    Toolbar toolbar;

    @BindView(R.id.connect_with_friends_layout)
    ConnectWithFriendsLayout mConnectWithFriendsLayout;

    @BindView(R.id.layout_recommended_people_for_you)
    PeopleInCommonLayout mPeopleInCommonLayout;

    @BindView(R.id.layout_people_that_follow_you)
    PeopleThatFollowYouLayout mPeopleThatFollowYouLayout;

    @BindView(R.id.layout_people_that_follow_three_plus_same_teams)
    PeopleThatFollowThreePlusSameTeamsLayout mPeopleThatFollowThreePlusSameTeamsLayout;

    @BindView(R.id.layout_top_teams)
    TopTeamsLayout mTopTeamsLayout;

    @BindView(R.id.layout_search)
    SearchLayout mSearchLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mUserRecommendationsProgressBar;

    @BindView(R.id.linear_layout_content_find_people)
    LinearLayout mFindPeopleContentLinearLayout;

    /**
     * Assigned in loadOrRestoreRecommendations during onCreate; the click handlers and result
     * handlers all dereference it, so they rely on onCreate having run first.
     */
    private RetainedFragment retainedFragment;

    /**
     * Set when a connect card is tapped without full access, and cleared after the next successful
     * load of that list. These live on the activity rather than in the retained fragment, so a
     * recreated activity starts with both false.
     */
    private boolean pendingFacebookConnect = false;
    private boolean pendingContactsConnect = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom font attributes apply to
        // views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_people);
        applyEnterTransition();
        ((CSApplication) getApplication()).getActivityComponent().inject(this);
        ButterKnife.bind(this);

        // The session id is set before any request below is issued.
        findUsersPresenter.setSessionId(getInstanceId());

        // Registered before loadOrRestoreRecommendations starts any fetch. Otto does not keep events for late
        // subscribers, so a result posted before registration would be lost.
        eventBus.register(this);

        setupToolbarAndDrawer();

        setupListeners();

        loadOrRestoreRecommendations();

        // The shown flag is stored at once, before the one-second delay elapses, so later starts
        // of this screen do not schedule the dialog again.
        if (!SessionSettings.isFindUsersLearnMoreDialogShown(getApplicationContext())) {
            showLearnMoreDialogDelayed();
            SessionSettings.setFindUsersLearnMoreDialogShown(getApplicationContext(), true);
        }
    }

    private void loadOrRestoreRecommendations() {
        // Recommendations live in a retained fragment so a rotation reuses the loaded lists
        // instead of refetching. A missing fragment means a fresh start, so load; an existing one
        // is drawn, and loaded again if its first load never finished.
        retainedFragment = (RetainedFragment) getSupportFragmentManager().findFragmentByTag("FindUsersActivityRetainedFragment");
        if (retainedFragment == null) {
            retainedFragment = new RetainedFragment();
            // The tag lets findFragmentByTag find this fragment after recreation. The commit is
            // asynchronous, but the field already holds the instance, so no handler needs to look
            // it up again.
            getSupportFragmentManager().beginTransaction().add(retainedFragment, "FindUsersActivityRetainedFragment").commit();

            showRecommendationsLoading();
            loadRecommendations();
        } else {
            // Draws whatever the fragment holds, which is only the empty model from its
            // constructor if the first fetch never finished.
            renderRecommendations();
            if (!retainedFragment.recommendationsLoaded) {
                loadRecommendations();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_find_people, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_learn_more) {
            showLearnMoreDialog();
        }

        // Every item, the learn-more one included, is also passed to the base class, and its
        // return value is used.
        return super.onOptionsItemSelected(item);
    }

    private void showLearnMoreDialogDelayed() {
        // onCreate runs on the main thread, so this handler posts the dialog back to the main
        // thread after 1000 ms. Any exception while showing it is reported to Crashlytics instead
        // of crashing the app.
        Handler mHandler = new Handler(Looper.myLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    showLearnMoreDialog();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 1000);

    }

    private void showLearnMoreDialog() {
        // The delayed call can run after the user has already left the screen.
        if (AppUtils.isFinishingOrDestroyed(this)) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // An older dialog with the same tag is removed in the same transaction, so the delayed
        // show and a menu tap cannot stack two copies.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("learnMoreDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        LearnMoreDialogFragment newFragment = new LearnMoreDialogFragment();
        newFragment.show(ft, "learnMoreDialogFragment");
    }

    private void setupToolbarAndDrawer() {

        // setupToolbar runs first, so the toolbar is already the support action bar when the
        // drawer toggle is attached to it.
        setupToolbar();

        unlockDrawer();
        setupDrawerToggle(toolbar);
        setParentActivated(getString(R.string.nav_drawer_item_find_people_to_follow), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Find People To Follow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On a rotation isFinishing is false and the fragment stays for the next instance; only a
        // real exit removes it.
        if (isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(retainedFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on rotation too. Unregistering stops events reaching this instance, and
        // cancelJobs is called on every destroy.
        eventBus.unregister(this);
        findUsersPresenter.cancelJobs();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupListeners() {

        mConnectWithFriendsLayout.setListener(new ConnectWithFriendsLayout.ConnectWithFriendsListener() {
            @Override
            public void onFriendClick(UserModel user) {
            }

            @Override
            public void onMoreClick() {
            }

            // The card supplies isFullAccess. True opens the list that is already loaded, and
            // false starts the connect flow.
            @Override
            public void onConnectFacebookClicked(boolean isFullAccess) {
                onFacebookConnectClick(isFullAccess);
            }

            @Override
            public void onConnectContactsClicked(boolean isFullAccess) {
                onContactsConnectClick(isFullAccess);
            }

            @Override
            public void onInviteContactsClicked() {
            }

            @Override
            public void onInviteOtherFriendsClicked() {
                ShareHelper.shareApp(FindUsersActivity.this);
            }

            @Override
            public void onInviteFacebookFriendsClicked() {
            }
        });

        // One listener serves all three people sections; each layout supplies its own listType,
        // which openPeopleList forwards unchanged to PeopleToFollowActivity.
        PeopleToFollowLayout.PeopleToFollowListener peopleToFollowListener = new PeopleToFollowLayout.PeopleToFollowListener() {
            @Override
            public void onSeeAllClicked(ArrayList<UserModel> friends, int listType) {
                openPeopleList(listType, friends);
            }

            @Override
            public void onUserClicked(UserModel friend) {
                ActivityNavigator.openUserProfile(FindUsersActivity.this, friend.userId, false);
            }

            @Override
            public void onFollowToggled(int listType, boolean isFollowing, UserModel friendModel) {
                followUser(isFollowing, friendModel);
            }
        };

        mPeopleInCommonLayout.setListener(peopleToFollowListener);
        mPeopleThatFollowYouLayout.setListener(peopleToFollowListener);
        mPeopleThatFollowThreePlusSameTeamsLayout.setListener(peopleToFollowListener);

        mTopTeamsLayout.setListener(new TopTeamsLayout.TopTeamsListener() {
            @Override
            public void onTopTeamClicked(TopTeamModel topTeamModel) {
                // A top team opens the same people list screen with type 5 and no friends list;
                // the team id and name travel in the intent instead.
                openPeopleToFollow(5, null, topTeamModel);
            }
        });

        mSearchLayout.setListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onSearchSubmitted(String query) {
                search(query);
            }

            @Override
            public void onSeeMoreClicked(SearchUsersAndTeamsResponseModel searchResults) {
                showSearchResults(searchResults);
            }

            @Override
            public void onSuggestionClicked(Object objectSelected) {
                FindUsersActivity.this.onSuggestionClicked(objectSelected);
            }
        });
    }

    /**
     * isFollowing true sends a follow request and false sends an unfollow. A logged-out user gets
     * the sign-in dialog, and nothing is sent.
     */
    private void followUser(boolean isFollowing, UserModel friendModel) {
        if (!SessionSettings.isUserLoggedIn(getApplicationContext())) {
            showNotLoggedInDialog();
            return;
        }

        if (isFollowing) {
            Analytics.trackEvent(this, "Find People To Follow", "Follow User");
            findUsersPresenter.followUser(friendModel.userId);
        } else {
            Analytics.trackEvent(this, "Find People To Follow", "Unfollow User");
            findUsersPresenter.unfollowUser(friendModel.userId);
        }
    }

    private void onFacebookConnectClick(boolean isFullAccess) {
        Analytics.trackEvent(this, "Find People To Follow", "Connect FB Card Click");
        // With full access an empty Facebook list makes the tap do nothing. Otherwise the flag is
        // set before login, and after login the chain onFacebookTokenReceived,
        // loadFacebookFriends, onFacebookFriendsLoaded uses it to open the list.
        if (isFullAccess) {
            if (!retainedFragment.recommendations.facebookFriends.isEmpty()) {
                openPeopleList(0, retainedFragment.recommendations.facebookFriends);
            }
        } else {
            pendingFacebookConnect = true;
            loginWithFacebook();
        }
    }

    private void onContactsConnectClick(boolean isFullAccess) {
        Analytics.trackEvent(this, "Find People To Follow", "Connect Contacts Card Click");
        // Same shape as the Facebook card. Here the flag is set before permission handling, and
        // onContactFriendsLoaded uses it to open the list once contact friends arrive.
        if (isFullAccess) {
            if (!retainedFragment.recommendations.contactFriends.isEmpty()) {
                openPeopleList(1, retainedFragment.recommendations.contactFriends);
            }
        } else {
            pendingContactsConnect = true;
            loadContactsAskingPermission();
        }
    }

    private void loadContactsAskingPermission() {
        // Without READ_CONTACTS, an explanation dialog comes first and the system request follows
        // its OK button. With it, the card shows loading before loadContactEmails.
        if (!hasContactsPermission()) {
            showContactsPermissionDialog();
        } else {
            mConnectWithFriendsLayout.setContactsLoading(true);
            // Unlike loadContacts, this path reads the contacts afresh even when ids are already
            // saved in SessionSettings.
            loadContactEmails();
        }
    }

    @Override
    public void onFacebookTokenReceived(String facebookToken) {

        // loadFacebookFriends reads the token from SessionSettings rather than taking it as an
        // argument.
        loadFacebookFriends();
    }

    @Override
    protected void onContactsLoaded(ArrayList<String> contactsList) {
        // For example, the list ["a", "b"] becomes "a,b", and an empty list becomes "", which
        // leads to the toast below.
        contactIds = TextUtils.join(",", contactsList);

        // Saving the ids lets a later loadContacts send them straight to the lookup without
        // reading contacts again.
        SessionSettings.setContactsEmailIds(getApplicationContext(), contactIds);
        // The loading state is cleared here; loadContactFriends sets it again when a lookup
        // follows.
        mConnectWithFriendsLayout.setContactsLoading(false);

        if (!contactIds.isEmpty()) {
            loadContactFriends();
        } else {
            AppUtils.showToast(getApplicationContext(),  getString(R.string.no_contacts_found));
        }
    }

    private void openPeopleList(int listType, ArrayList<UserModel> friends) {
        openPeopleToFollow(listType, friends, null);
    }

    /**
     * listType is always sent. The friends list is added only when non-null, and the team extras
     * only when a team is given.
     */
    private void openPeopleToFollow(int listType, ArrayList<UserModel> friends, TopTeamModel topTeamModel) {
        Intent peopleToFollowIntent = new Intent(this, PeopleToFollowActivity.class);
        peopleToFollowIntent.putExtra("friends_type", listType);
        if (friends != null) {
            peopleToFollowIntent.putParcelableArrayListExtra("friends_list", friends);
        }
        if (topTeamModel != null) {
            peopleToFollowIntent.putExtra("team_id", topTeamModel.team.id);
            peopleToFollowIntent.putExtra("team_name", topTeamModel.team.name);
        }
        startActivity(peopleToFollowIntent);
    }

    private synchronized void search(final String query) {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            // The retry runs search again with the same query, which checks the network again
            // first.
            AppUtils.showSnackbarWithRetry(mSearchLayout,  getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(query);
                }
            });
            return;
        }
        Analytics.trackEvent(this, "Find People To Follow", "Search Submitted");
        // onSearchResultsLoaded turns this progress off on both success and failure.
        mSearchLayout.setProgressBarState(true);
        findUsersPresenter.search(query);
    }

    private void onSuggestionClicked(Object objectSelected) {
        AppUtils.hideKeyboard(this);
        Analytics.trackEvent(this, "Find People To Follow", "Suggestion Click");
        // Suggestions arrive as plain Objects. Teams open TeamPageActivity by id and users open
        // their profile; any other type only hides the keyboard and logs the event.
        if (objectSelected instanceof BasicTeamModel) {
            String teamId = ((BasicTeamModel) objectSelected).id;
            Intent teamPageIntent = new Intent(FindUsersActivity.this, TeamPageActivity.class);
            teamPageIntent.putExtra("team_id", teamId);
            startActivity(teamPageIntent);
        } else if (objectSelected instanceof UserModel) {
            ActivityNavigator.openUserProfile(FindUsersActivity.this, ((UserModel) objectSelected).userId, false);
        }
    }

    private void showSearchResults(SearchUsersAndTeamsResponseModel searchResults) {
        Analytics.trackEvent(this, "Find People To Follow", "See More Results Click");
        AppUtils.hideKeyboard(this);
        ActivityNavigator.openSearchResults(this, searchResults, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so it sets the animation for the finish; the 0 enter
        // animation means the screen underneath is not animated.
        applyExitTransition();
        Analytics.trackEvent(this, "Find People", "Back");
    }

    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_change);
    }

    private void applyExitTransition() {
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void showNotLoggedInDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setTitle(getString(R.string.not_logged_in));
        mDialog.setMessage(getString(R.string.login_to_follow_users_and_personalize_your_newsfeed));
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openSignUp(FindUsersActivity.this, true);
            }
        });
        // Cancel only closes the dialog, which AlertDialog does after any button press.
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        mDialog.show();
    }

    private boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestContactsPermission() {
        // Request code 0 is the one matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_CONTACTS},
                0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty result array means the request was interrupted, so nothing is done.
                if (grantResults.length == 0) {
                    return;
                } else if (grantResults.length == 1 && grantResults[0] == 0) {
                    loadContacts();
                }
                break;
        }
    }

    /**
     * Only the OK button leads to the system permission request; closing the dialog any other way
     * asks for nothing.
     */
    private void showContactsPermissionDialog() {
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setMessage(getString(R.string.contacts_permission_explanation_dialog_msg));
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FindUsersActivity.this.requestContactsPermission();
            }
        });
        mDialog.show();
    }

    /**
     * The spinner and the content are swapped, so exactly one of them is visible.
     */
    private void showRecommendationsLoading() {
        mUserRecommendationsProgressBar.setVisibility(View.VISIBLE);
        mFindPeopleContentLinearLayout.setVisibility(View.GONE);
    }

    private void hideRecommendationsLoading() {
        mUserRecommendationsProgressBar.setVisibility(View.GONE);
        mFindPeopleContentLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDrawerClosed() {
        super.onDrawerClosed();
        // Closing the drawer also closes the search suggestion popup and the keyboard.
        mSearchLayout.dismissPopup();
        AppUtils.hideKeyboard(this);
    }

    private void loadRecommendations() {
        // When offline on a first start, the spinner shown by loadOrRestoreRecommendations stays
        // until a result arrives.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.no_internet_connection_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommendations();
                        }
                    });
            return;
        }

        showRecommendationsLoading();

        // With full access the stored Facebook token is sent as well; otherwise both arguments are
        // null. The first argument is null on both paths.
        if (hasFullAccess()) {
            findUsersPresenter.loadRecommendedUsers(null,
                    SessionSettings.getFacebookToken());
        } else {
            findUsersPresenter.loadRecommendedUsers(null, null);
        }
        // Contacts load alongside and report through their own event, independent of the main
        // fetch; loadContacts does nothing without READ_CONTACTS.
        loadContacts();
    }

    private void loadFacebookFriends() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.no_internet_connection_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadFacebookFriends();
                        }
                    });
            return;
        }

        // Without full access nothing is requested, and the card's loading state is left
        // untouched.
        if (hasFullAccess()) {
            mConnectWithFriendsLayout.setFacebookLoading(true);
            findUsersPresenter.loadFacebookFriends(
                    SessionSettings.getFacebookToken());
        }
    }

    private void loadContacts() {
        // Without READ_CONTACTS this method does nothing.
        if (hasContactsPermission()) {
            String contactEmailIds = SessionSettings.getContactsEmailIds(getApplicationContext());
            // With no saved contact ids, loadContactEmails runs. Saved ids go straight to the server
            // lookup.
            if (contactEmailIds == null) {
                loadContactEmails();
            } else {
                contactIds = contactEmailIds;
                loadContactFriends();
            }
        }
    }

    private void loadContactFriends() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.no_internet_connection_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContactFriends();
                        }
                    });
            return;
        }

        // Cleared in onContactFriendsLoaded, whether the lookup succeeds or fails.
        mConnectWithFriendsLayout.setContactsLoading(true);
        findUsersPresenter.loadContacts(contactIds);
    }

    /**
     * Called after both the recommendations result and the Facebook friends result; an empty list
     * sends nothing.
     */
    private void syncFacebookFriends() {
        if (retainedFragment.recommendations.facebookFriends.isEmpty()) return;
        findUsersPresenter.syncFacebookFriends(retainedFragment.recommendations.facebookFriends);
    }

    private void onRecommendationsLoaded(boolean isSuccess, FriendsToFollowModel recommendations) {
        // Loading is hidden even on failure, so the content area shows behind the retry snackbar.
        hideRecommendationsLoading();
        if (!isSuccess) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.error_loading_user_recommendations_for_you),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommendations();
                        }
                    });
            return;
        }

        // Contact and Facebook friends come through separate events that may land before this one,
        // so they are kept. Contacts always come from the fragment. Facebook friends come from the
        // response only if it has some; for example, a response with none keeps 3 friends loaded
        // earlier.
        recommendations.contactFriends = retainedFragment.recommendations.contactFriends;
        if (recommendations.facebookFriends == null || recommendations.facebookFriends.isEmpty()) {
            recommendations.facebookFriends = retainedFragment.recommendations.facebookFriends;
        }
        retainedFragment.recommendations = recommendations;
        // Set only on success, so after a failure a rotated instance fetches again.
        retainedFragment.recommendationsLoaded = true;

        renderRecommendations();

        syncFacebookFriends();
    }

    private void renderRecommendations() {
        // Facebook users are drawn only when Facebook is connected, and contacts only with
        // permission and a non-empty list. The four other sections are always set from the model.
        if (SessionSettings.isFacebookConnected()) {
            mConnectWithFriendsLayout.setFacebookUsers(retainedFragment.recommendations.facebookFriends);
        }

        if (hasContactsPermission() && retainedFragment.recommendations.contactFriends != null && !retainedFragment.recommendations.contactFriends.isEmpty()) {
            mConnectWithFriendsLayout.setContactUsers(retainedFragment.recommendations.contactFriends);
        }

        mPeopleThatFollowYouLayout.setFriends(retainedFragment.recommendations.friendsNotBeingFollowed);
        mPeopleThatFollowThreePlusSameTeamsLayout.setFriends(retainedFragment.recommendations.usersFollowingSameTeams);

        mPeopleInCommonLayout.setFriends(retainedFragment.recommendations.friendsInCommon);

        mTopTeamsLayout.setTeams(retainedFragment.recommendations.topTeams);
    }

    private void onFacebookFriendsLoaded(boolean isSuccess, FacebookFriendsToFollowModel recommendations) {
        mConnectWithFriendsLayout.setFacebookLoading(false);

        if (!isSuccess) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.error_loading_fb_friends),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadFacebookFriends();
                        }
                    });
            return;
        }

        // Stored so a later recommendations response without Facebook friends keeps them, and so a
        // rotation redraws them.
        retainedFragment.recommendations.facebookFriends = recommendations.facebookFriends;

        mConnectWithFriendsLayout.setFacebookUsers(recommendations.facebookFriends);

        // The flag is cleared after any successful load, even an empty one, so an unrelated later
        // load does not open the list. A failure returns early, so a snackbar retry can still open
        // it.
        if (pendingFacebookConnect && !retainedFragment.recommendations.facebookFriends.isEmpty()) {
            openPeopleList(0, retainedFragment.recommendations.facebookFriends);
        }
        pendingFacebookConnect = false;

        syncFacebookFriends();
    }

    private void onContactFriendsLoaded(boolean isSuccess, ContactFriendsToFollowModel recommendations) {
        mConnectWithFriendsLayout.setContactsLoading(false);
        if (!isSuccess) {
            AppUtils.showSnackbarWithRetry(mConnectWithFriendsLayout,  getString(R.string.error_loading_your_contacts_on_talvira),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContactFriends();
                        }
                    });
            return;
        }

        // Stored so the merge in onRecommendationsLoaded keeps these rather than the response's
        // own list.
        retainedFragment.recommendations.contactFriends = recommendations.contactFriends;

        mConnectWithFriendsLayout.setContactUsers(recommendations.contactFriends);

        // Same rule as the Facebook flag: the list opens only after a tap and only if it is
        // non-empty, and the flag is cleared on any success.
        if (pendingContactsConnect && !retainedFragment.recommendations.contactFriends.isEmpty()) {
            openPeopleList(1, retainedFragment.recommendations.contactFriends);
        }
        pendingContactsConnect = false;
    }

    private void onSearchResultsLoaded(boolean isSuccess, SearchUsersAndTeamsResponseModel searchResults) {
        mSearchLayout.setProgressBarState(false);
        // On failure any earlier results stay shown, and only the progress indicator stops.
        if (!isSuccess) {
            return;
        }
        mSearchLayout.setSearchResults(searchResults);
    }

    // region Subscribers
    @Subscribe
    public void onEventMainThread(FriendsToFollowEvent friendsToFollowEvent) {
        // Results that arrive while the activity is finishing or destroyed are dropped, so neither
        // the views nor the fragment are touched.
        if (AppUtils.isFinishingOrDestroyed(this)) return;
        onRecommendationsLoaded(friendsToFollowEvent.getSuccess(), friendsToFollowEvent.getFriends());
    }

    @Subscribe
    public void onEventMainThread(FacebookFriendsEvent facebookFriendsEvent) {
        if (AppUtils.isFinishingOrDestroyed(this)) return;

        onFacebookFriendsLoaded(facebookFriendsEvent.getSuccess(), facebookFriendsEvent.getFacebookFriends());
    }

    @Subscribe
    public void onEventMainThread(ContactFriendsEvent contactFriendsEvent) {
        if (AppUtils.isFinishingOrDestroyed(this)) return;

        onContactFriendsLoaded(contactFriendsEvent.getSuccess(), contactFriendsEvent.getContactFriends());
    }

    @Subscribe
    public void onEventMainThread(SearchResultsEvent searchResultsEvent) {
        if (AppUtils.isFinishingOrDestroyed(this)) return;

        onSearchResultsLoaded(searchResultsEvent.getSuccess(), searchResultsEvent.getSearchResults());
    }
    // endregion Subscribers

    public static class RetainedFragment extends Fragment {
        /**
         * Starts as an empty FriendsToFollowModel, so renderRecommendations can draw before any
         * fetch completes.
         */
        public FriendsToFollowModel recommendations;

        /**
         * Becomes true after the first successful recommendations result, and is read when a
         * recreated activity decides whether to fetch again.
         */
        public boolean recommendationsLoaded = false;

        public RetainedFragment() {
            recommendations = new FriendsToFollowModel();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A retained fragment instance survives configuration changes, so these fields outlive
            // the activity that created them.
            setRetainInstance(true);
        }
    }
}
