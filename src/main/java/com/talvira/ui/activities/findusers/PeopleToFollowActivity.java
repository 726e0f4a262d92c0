/*
 * Shows a list of users to follow. The list either comes in the intent or, for type 5, is loaded
 * as a team's followers through the ProfileActions presenter. onCreate injects, binds views,
 * registers on the bus, and then restores or builds the RetainedFragment that keeps the list, type
 * and team across recreation; the header and RecyclerView are built from that state. Team follower
 * results return as TeamFollowersEvent on the bus and are applied to the retained list and
 * adapter. Follow toggles reach the presenter only for logged-in users, and onDestroy cancels
 * presenter jobs, unregisters and clears a first-connect flag.
 */
package com.talvira.ui.activities.findusers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.events.follow.TeamFollowersEvent;
import com.talvira.data.findusers.ProfileActions;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.findusers.TeamFollowersModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.findusers.FriendsListRecyclerViewAdapter;
import com.talvira.ui.views.findusers.SuggestionTextHelper;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class PeopleToFollowActivity extends NavDrawerActivity {

    public static final String TAG = "PeopleToFollowActivity";

    /**
     * Set by the injector. It gets the session id in onCreate before any load, follow or cancel
     * call reaches it.
     */
    @Inject
    ProfileActions presenter;

    @BindView(R.id.text_view_friends_count)
    TextView mFriendsCountTextView;

    @BindView(R.id.text_view_title_text)
    TextView mTitleTextView;

    @BindView(R.id.recycler_view_friends_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_bar_friends_list)
    ProgressBar mProgressBar;

    @BindView(R.id.layout_friends_list)
    View mFriendsListLayout;

    @BindView(R.id.text_view_no_users)
    TextView mUsersTextView;

    /**
     * Rebuilt in setupRecyclerView on every onCreate, including after a configuration change,
     * while the list it is given lives on in retainedFragment.
     */
    private FriendsListRecyclerViewAdapter adapter;

    /**
     * Found or created in initRetainedState. The friends list, type and team are all read through
     * it, so it must be set before setupHeader and setupRecyclerView run.
     */
    private RetainedFragment retainedFragment;

    @Inject
    Bus eventBus;

    /**
     * Order matters here. Injection must come before presenter and eventBus are used, and binding
     * must come before setupToolbar reads toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends_list);

        //Initialize Dagger Component
        getAppComponent().inject(this);

        ButterKnife.bind(this);

        setupToolbar();

        // Set before initRetainedState, which may already call loadTeamFollowers or followUsers on
        // the presenter.
        presenter.setSessionId(getInstanceId());
        // Registered before initRetainedState can start a team load, so the TeamFollowersEvent for
        // that load can reach onEventMainThread.
        eventBus.register(this);
        initRetainedState();

        // Header and list read the retained state, so they must follow initRetainedState.
        setupHeader();
        setupRecyclerView();
        // Sets a listener on the adapter, so it must follow setupRecyclerView.
        setupAdapterListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a final exit removes the retained fragment. A pause before a configuration change
        // leaves it in place for the next instance to find by tag.
        if (isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(retainedFragment).commit();
        }
    }

    /**
     * The intent is read only when no fragment with this tag exists yet. On recreation the
     * existing fragment's state is reused, the intent is not read again, and an unfinished team
     * followers load is started again.
     */
    private void initRetainedState() {
        retainedFragment = (RetainedFragment) getSupportFragmentManager().findFragmentByTag("PeopleToFollowRetainedFragment");
        if (retainedFragment == null) {

            retainedFragment = new RetainedFragment();
            // The tag must match the one searched above; otherwise each recreation would build a
            // new fragment and read the intent again.
            getSupportFragmentManager().beginTransaction().add(retainedFragment, "PeopleToFollowRetainedFragment").commit();

            readIntentExtras(getIntent());
            // Type 5 starts a network load. Other types already carry their users in the intent,
            // so they go straight to the bulk follow and the list-or-empty toggle.
            if (retainedFragment.friendsType == 5) {
                loadTeamFollowers();
            } else {
                followListedUsers();
                updateListVisibility();
            }
        } else if (retainedFragment.friendsType == 5 && retainedFragment.friends.isEmpty()) {
            loadTeamFollowers();
        }
    }


    private void setupRecyclerView() {
        // Only type 5 passes the team name to the adapter.
        if (retainedFragment.friendsType == 5) {
            adapter = new FriendsListRecyclerViewAdapter(this, retainedFragment.friends, retainedFragment.friendsType, retainedFragment.teamName);

        } else {
            adapter = new FriendsListRecyclerViewAdapter(this, retainedFragment.friends, retainedFragment.friendsType);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void updateListVisibility() {
        // Null counts as empty. The list area turns INVISIBLE, keeping its space, and the no-users
        // text shows.
        if (retainedFragment.friends == null || retainedFragment.friends.isEmpty()) {
            mFriendsListLayout.setVisibility(View.INVISIBLE);
            mUsersTextView.setVisibility(View.VISIBLE);
        } else {
            mFriendsListLayout.setVisibility(View.VISIBLE);
            mUsersTextView.setVisibility(View.GONE);
        }
    }

    private void followListedUsers() {
        // Returns early without network; nothing in this class retries the bulk follow later.
        if (!AppUtils.isNetworkAvailable(this, mRecyclerView)) {
            return;
        }

        // An empty list leaves nothing to follow, and a logged-out user cannot follow, so both
        // cases return before any request.
        if (retainedFragment.friends.isEmpty() || !SessionSettings.isUserLoggedIn(getApplicationContext())) {
            return;
        }


        // For example, type 1 with the contacts first-connect flag set sends the ids that
        // AppUtils.getUserIds takes from the list to followUsers in one call.
        if (shouldFetchFriends()) {
            ArrayList<String> facebookFriendIds = AppUtils.getUserIds(retainedFragment.friends);
            presenter.followUsers(facebookFriendIds);
        }
    }


    /**
     * True only for type 1 on the first contacts connect, or type 0 on the first
     * isFirstTimeFbConnect. clearFirstConnectFlag clears both flags on destroy, so later openings of
     * these types skip the bulk follow.
     */
    private boolean shouldFetchFriends() {

        if (retainedFragment.friendsType == 1 && SessionSettings.isFirstTimeContactsConnect(getApplicationContext())) {
            return true;
        } else return retainedFragment.friendsType == 0 && SessionSettings.isFirstTimeFbConnect(getApplicationContext());
    }

    private void setupHeader() {
        setScreenTitle();
        showSuggestionTitle();
        // The count is the list size at call time. For type 5 the list starts empty, so it reads 0
        // until onTeamFollowersLoaded calls setupHeader again.
        mFriendsCountTextView.setText(String.valueOf(retainedFragment.friends.size()));
    }

    private void setupAdapterListener() {
        adapter.setOnUserActionListener(new FriendsListRecyclerViewAdapter.OnUserActionListener() {
            @Override
            public void onUserClicked(UserModel user) {
                // Opening a profile needs no login; only follow toggles are gated.
                ActivityNavigator.openUserProfile(PeopleToFollowActivity.this, user.userId, false);
            }

            @Override
            public void onFollowToggled(int position, boolean follow, UserModel user) {
                PeopleToFollowActivity.this.onFollowToggled(position, follow, user);
            }
        });
    }

    private void onFollowToggled(int position, boolean follow, UserModel user) {
        if (!SessionSettings.isUserLoggedIn(getApplicationContext())) {
            showNotLoggedInDialog();
            return;
        }
        // follow is the requested new state: true follows and false unfollows, both by userId.
        if (follow) {
            presenter.followUser(user.userId);
        } else {
            presenter.unfollowUser(user.userId);
        }
    }

    private void showNotLoggedInDialog() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.not_logged_in));
        alertDialog.setMessage(getString(R.string.login_to_follow_users_and_personalize_your_newsfeed));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openSignUp(PeopleToFollowActivity.this, true);
            }
        });
        // The cancel listener is empty, so the button only closes the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }


    private void showLoading() {
        // INVISIBLE rather than GONE keeps the list's layout space while the progress bar shows.
        mFriendsListLayout.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void finishLoading(boolean success) {
        mProgressBar.setVisibility(View.GONE);
        // On failure the list stays hidden and only the progress bar goes away; the retry snackbar
        // is the way back.
        if (success) {
            mFriendsListLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showSuggestionTitle() {
        // teamName is set only for type 5, so the helper receives null for every other type.
        String suggestionTitle = SuggestionTextHelper.getSuggestionTitleOrThreePlus(this, retainedFragment.friendsType, retainedFragment.teamName);
        mTitleTextView.setText(suggestionTitle);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setScreenTitle() {
        String suggestionTitle = SuggestionTextHelper.getSuggestionTitle(this, retainedFragment.friendsType, retainedFragment.teamName);
        setTitle(suggestionTitle);
    }

    private void readIntentExtras(Intent intent) {
        // A missing friends_type extra reads as 0.
        retainedFragment.friendsType = intent.getIntExtra("friends_type", 0);
        // Type 5 lists the followers of a team
        if (retainedFragment.friendsType == 5) {
            retainedFragment.teamId = intent.getStringExtra("team_id");
            retainedFragment.teamName = intent.getStringExtra("team_name");
        } else {
            // For non-team types this replaces the fragment's initial empty list, and the adapter
            // built later uses the list from the intent.
            retainedFragment.friends = intent.getParcelableArrayListExtra("friends_list");
        }
    }

    private void loadTeamFollowers() {
        // If this returns on a first open, the list stays empty, so a recreation asks again
        // through initRetainedState.
        if (!AppUtils.isNetworkAvailable(this, mRecyclerView)) {
            return;
        }
        showLoading();
        presenter.loadTeamFollowers(retainedFragment.teamId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, rotation included. The recreated activity relies on
        // initRetainedState to restart a team load that produced no list.
        presenter.cancelJobs();
        eventBus.unregister(this);
        // Also runs on rotation, but the bulk follow happens only when no retained fragment
        // exists, so clearing here does not block a follow that was still due.
        clearFirstConnectFlag();
    }

    private void clearFirstConnectFlag() {
        // Only the flag for the current type is cleared; type 5 and any other type touch neither
        // flag.
        if (retainedFragment.friendsType == 0) {
            SessionSettings.setFirstTimeFbConnect(getApplicationContext(), false);
        } else if (retainedFragment.friendsType == 1) {
            SessionSettings.setFirstTimeContactsConnect(getApplicationContext(), false);
        }
    }

    private void onTeamFollowersLoaded(boolean success, TeamFollowersModel teamFollowers) {
        // The progress bar is hidden first, whatever the outcome.
        finishLoading(success);
        if (!success) {
            showRetrySnackbar();
            return;
        }
        // The retained list is emptied and then refilled from teamFollowers.users through helpers
        // that also get the adapter; header and visibility are then redrawn from it.
        AppUtils.clearList(retainedFragment.friends, adapter);
        AppUtils.updateAdapterItems(retainedFragment.friends, teamFollowers.users, adapter);
        setupHeader();
        updateListVisibility();
    }

    private void showRetrySnackbar() {
        // Retry goes through loadTeamFollowers again, which rechecks the network and shows the
        // progress bar.
        Snackbar snackbar = Snackbar.make(mRecyclerView, R.string.error_loading_team_followers, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeamFollowers();
            }
        });
        snackbar.show();
    }

    @Subscribe
    public void onEventMainThread(TeamFollowersEvent event) {
        // Events for an activity that is finishing or destroyed are dropped, so its views and
        // adapter are not touched.
        if (AppUtils.isFinishingOrDestroyed(this)) {
            return;
        }
        onTeamFollowersLoaded(event.getSuccess(), event.getTeamFollowers());
    }


    // Holds the list state across configuration changes
    public static class RetainedFragment extends Fragment {
        /**
         * Starts empty so a type 5 screen has a list for the adapter before followers arrive.
         */
        private ArrayList<UserModel> friends = new ArrayList<>();
        /**
         * Stays 0 until readIntentExtras runs on the first creation.
         */
        private int friendsType;
        private String teamId;
        private String teamName;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A retained fragment instance survives activity recreation, so these fields carry
            // over without being saved to a Bundle.
            setRetainInstance(true);
        }
    }
}
