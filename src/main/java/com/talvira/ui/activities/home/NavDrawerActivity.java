/*
 * Wraps a subclass's content in a navigation drawer whose menu is an expandable RecyclerView over
 * parentItems. onCreate inflates the drawer layout, injects the bus, builds the fixed rows, starts
 * the team loads and registers a bus subscriber. Team data is fetched on pool threads, and the
 * fetched names are copied into the very lists that back the My Teams and All Teams rows. A tapped
 * child name is mapped back to its model through its index in a parallel list. Profile events
 * refresh the header and reload my teams, and subclasses can highlight rows by title, listen
 * through DrawerCallback and attach a toolbar toggle.
 */
package com.talvira.ui.activities.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.bus.events.feeds.TeamsEvent;
import com.talvira.events.network.ProfileHolder;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.TeamParentModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.parsing.WeakCallbackTask;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.activities.onboarding.ChooseConferencesActivity;
import com.talvira.ui.activities.onboarding.ChooseTeamsActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.adapters.home.NavDrawerTeamAdapter;
import com.talvira.ui.adapters.home.listitems.TeamChildListItem;
import com.talvira.ui.adapters.home.listitems.TeamParentListItem;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.ShareHelper;
import com.talvira.util.TeamUtils;
import com.welmelio.sdk.l;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses must call setContentView only after super.onCreate, because the override below needs
 * drawerLayout to be assigned first.
 */
public class NavDrawerActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private TextView usernameView;
    private TextView fullNameView;
    private NameInitialsCircleImageView avatarView;
    private View headerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private NavDrawerTeamAdapter adapter;

    /**
     * The adapter holds this same list instance, so every add must be followed by a matching
     * notifyParentInserted.
     */
    private List<TeamParentListItem> parentItems = new ArrayList<>();
    /**
     * Same instance as the My Teams row's child source; openTeamPage uses a name's index here as
     * the index into myTeams.
     */
    private List<String> myTeamNames = new ArrayList<>();
    /**
     * IDs of the user's teams, forwarded to the choose screens; fetchMyTeamNames swaps in a new
     * list rather than filling this one.
     */
    private ArrayList<String> selectedTeamIds = new ArrayList<>();
    private List<Team> myTeams = new ArrayList<>();
    /**
     * Parallel to allTeamModels: openChooseTeams takes a name's index here to pick the model at
     * that index there.
     */
    private List<String> allTeamNames = new ArrayList<>();
    private List<TeamParentModel> allTeamModels = new ArrayList<>();

    @Inject
    Bus eventBus;
    /**
     * Set only by setupDrawerToggle; until then every drawerToggle call in this class is skipped.
     */
    private boolean drawerEnabled = false;
    /**
     * Last expanded group title (My Teams or All Teams), used as the analytics category for child
     * clicks; setupDrawer sets it to Home.
     */
    private String currentItemTitle = null;
    private DrawerCallback callback = null;
    /**
     * A separate subscriber object is registered instead of the activity itself; this same
     * instance must be unregistered in onDestroy.
     */
    private ProfileUpdateSubscriber busSubscriber = new ProfileUpdateSubscriber();

    /**
     * Loads start inside onCreate, so a callback set after a load finishes misses that
     * notification.
     */
    protected void setCallback(DrawerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so the Calligraphy font
        // handling applies to views inflated later.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the framework version directly, because this class's override inserts into
        // drawerLayout, which is not yet found.
        super.setContentView(R.layout.activity_nav_drawer);
        // Injection has to come before eventBus.register at the end of onCreate; without it
        // eventBus would still be null there.
        getAppComponent().inject(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_nav_drawer_activity);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_drawer);
        avatarView = (NameInitialsCircleImageView) findViewById(R.id.circle_image_view_nav_drawer);
        fullNameView = (TextView) findViewById(R.id.text_view_full_name_nav_drawer);
        usernameView = (TextView) findViewById(R.id.text_view_username_nav_drawer);
        headerView = findViewById(R.id.header_layout_nav_drawer);

        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // The adapter receives parentItems itself, so the rows that buildMenu adds later show up
        // through the notify calls.
        adapter = new NavDrawerTeamAdapter(
                R.layout.expandable_recycler_view_item_header_nav_drawer,
                R.layout.expandable_recycler_view_item_child_nav_drawer,
                parentItems,
                new NavDrawerTeamAdapter.OnItemClickListener() {
                    @Override
                    public void onParentClick(String title, View view) {
                        // My Teams and All Teams rows only expand and remember their title for
                        // child analytics; every other row closes the drawer and acts on its
                        // title.
                        if (!title.equals(getString(R.string.nav_drawer_item_my_teams)) &&
                                !title.equals(getString(R.string.nav_drawer_item_all_teams))) {
                            drawerLayout.closeDrawers();
                            handleMenuItem(title);
                        } else {
                            currentItemTitle = title;
                            Analytics.trackEvent(NavDrawerActivity.this,
                                    "Nav Drawer Click: ", title);
                        }
                    }

                    @Override
                    public void onChildClick(String title, int childType) {
                        drawerLayout.closeDrawers();
                        handleChildItem(title, childType);
                    }
                });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This must run after the adapter is attached, because buildMenu notifies the adapter and
        // starts the team loads.
        setupDrawer();
        setupHeaderClickListener();

        eventBus.register(busSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent and inserted at index 0, so the content becomes the first
        // child, which DrawerLayout lays out as main content beneath the drawer panel.
        View contentView = getLayoutInflater().inflate(layoutResId, null, false);
        drawerLayout.addView(contentView, 0);
    }

    protected void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Titles are matched against localized strings; a title that matches none of the branches does
     * nothing.
     */
    private void handleMenuItem(String title) {
        if (title.equals(getString(R.string.nav_drawer_item_home))) {
            ActivityNavigator.openMain(this, false);
        } else if (title.equals(getString(R.string.nav_drawer_item_settings))) {
            ActivityNavigator.openSettings(this, false);
            Analytics.trackEvent(this, "Nav Drawer", "Settings");
        } else if (title.equals(getString(R.string.nav_drawer_item_tell_a_friend))) {
            ShareHelper.shareApp(this);
            Analytics.trackEvent(this, "Nav Drawer", "Tell a friend");
        } else if (title.equals(getString(R.string.nav_drawer_item_feedback))) {
            showFeedbackDialog();
            Analytics.trackEvent(this, "Nav Drawer", "Feedback");
        } else if (title.equals(getString(R.string.nav_drawer_item_find_people_to_follow))) {
            openFindPeople();
            Analytics.trackEvent(this, "Nav Drawer", "Find people to follow");
        }
    }

    /**
     * Any child type other than TYPE_MY_TEAMS, such as TYPE_ALL_TEAMS, opens a team chooser for
     * that group name.
     */
    private void handleChildItem(String title, int childType) {
        Analytics.trackEvent(this, "Nav Drawer Click: " + currentItemTitle, title);
        if (childType == TeamChildListItem.TYPE_MY_TEAMS) {
            openTeamPage(title);
        } else {
            openChooseTeams(title);
        }
    }

    /**
     * Logged-out users get a sign-in prompt instead of the user search.
     */
    private void openFindPeople() {
        if (SessionSettings.isUserLoggedIn(getApplicationContext())) {
            ActivityNavigator.openFindUsers(this, false);
        } else {
            showNotLoggedInDialog();
        }
    }

    private void openTeamPage(String title) {
        // indexOf gives -1 for an unknown name, for example one removed by a reload in progress;
        // isValidIndex then returns early instead of calling get.
        int index = myTeamNames.indexOf(title);
        if (!AppUtils.isValidIndex(myTeams, index)) {
            return;
        }
        Team team = myTeams.get(index);
        Intent intent = new Intent(this, TeamPageActivity.class);
        intent.putExtra("team_id", team.getId());
        intent.putExtra("team_mascot", team.getMascot());

        intent.putExtra("is_opened_directly_from_nav_drawer", true);
        intent.putExtra("team_name", title);
        intent.putExtra("team_city", team.getCity());
        startActivity(intent);
    }

    private void openChooseTeams(String title) {
        int index = allTeamNames.indexOf(title);
        if (!AppUtils.isValidIndex(allTeamModels, index)) {
            return;
        }

        TeamParentModel model = allTeamModels.get(index);
        // A show_sub_parents value of 1 routes through a conference chooser first; any other value
        // goes straight to the team chooser. Both receive the current selectedTeamIds.
        if (model.getShow_sub_parents() == 1) {
            Intent intent = new Intent(this, ChooseConferencesActivity.class);
            intent.putExtra("team_parent_name", title);
            intent.putExtra("is_started_from_nav_drawer", true);
            intent.putExtra("already_selected_team_ids", selectedTeamIds);
            intent.putExtra("title", model.getSub_parent_type());
            intent.putExtra("is_opened_directly_from_nav_drawer", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChooseTeamsActivity.class);
            intent.putExtra("team_parent_name", title);
            intent.putExtra("is_started_from_nav_drawer", true);
            intent.putStringArrayListExtra("already_selected_team_ids", selectedTeamIds);
            intent.putExtra("is_opened_directly_from_nav_drawer", true);
            startActivity(intent);
        }
    }

    private void loadTeams() {
        loadMyTeams();
        loadAllTeams();
    }

    /**
     * When logged out this returns before clearing, so the my-teams lists keep whatever they held.
     */
    private void loadMyTeams() {
        if (!SessionSettings.isUserLoggedIn(getApplicationContext())) {
            return;
        }
        // Clearing comes before the task starts so that stale names are not shown while it
        // runs.
        clearMyTeams();
        // The fetch runs on the shared thread pool, so several loads can run in parallel;
        // deliverResult receives the list returned by runInBackground.
        new WeakCallbackTask<Void, List<String>>(this) {
            @Override
            public List<String> runInBackground(Void... args) {
                return fetchMyTeamNames();
            }

            @Override
            public void deliverResult(List<String> teamNames) {
                // The event carries myTeams as the fetch left it, and it is posted before the
                // drawer rows are updated.
                eventBus.post(new TeamsEvent(true, myTeams));
                onMyTeamsLoaded(teamNames);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadAllTeams() {
        // The lists are emptied before the task starts, and onAllTeamsLoaded then only appends to
        // them.
        clearAllTeams();
        new WeakCallbackTask<Void, List<String>>(this) {
            @Override
            public List<String> runInBackground(Void... args) {
                return fetchAllTeamModels();
            }

            @Override
            public void deliverResult(List<String> parentNames) {
                onAllTeamsLoaded(parentNames);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Linear search where the first title match wins; a null or empty title, an empty list or no
     * match all give -1.
     */
    private int findParentIndex(String title) {
        if (title == null || title.isEmpty() ||
                parentItems == null || parentItems.size() == 0) {
            return -1;
        }
        for (int i = 0; i < parentItems.size(); i++) {
            if (parentItems.get(i).getTitle().equals(title)){
                return i;
            }
        }
        return -1;
    }

    /**
     * The index refers to the name list for that group, which the caller uses as a child position
     * on the assumption that the children were built from the same list in the same order.
     */
    private int findTeamIndex(String parentName, String teamName) {
        if (parentName.equals(getString(R.string.nav_drawer_item_my_teams))) {
            return myTeamNames.indexOf(teamName);
        } else {
            return allTeamNames.indexOf(teamName);
        }
    }

    private void setupHeaderClickListener() {
        Activity activity = this;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder full name (compared case-insensitively) marks a logged-out
                // header, since updateHeader never sets the name when logged out; that case opens
                // sign-up, otherwise the user's own profile opens.
                if (fullNameView.getText().toString()
                        .equalsIgnoreCase(getString(R.string.nav_drawer_header_item_full_name_placeholder_text))) {
                    ActivityNavigator.openSignUp(activity, true);
                } else {
                    drawerLayout.closeDrawers();
                    String userId = SessionSettings.getUserId(getApplicationContext());
                    Bundle b = new Bundle();
                    b.putString("userId", userId);
                    b.putBoolean("is_opened_directly_from_nav_drawer", true);
                    ActivityNavigator.openUserProfileFromBundle(activity, b, false);
                }
            }
        };
        fullNameView.setOnClickListener(listener);
        headerView.setOnClickListener(listener);
    }

    private void setupDrawer() {
        // Home is the analytics category until a group row is tapped.
        currentItemTitle = getString(R.string.nav_drawer_item_home);
        updateHeader();
        buildMenu();
    }

    private void updateHeader() {
        Log.i("NavDrawerActivity", "Setting up nav drawer");

        // Only the avatar changes here; the name and username texts keep their current contents.
        if (!SessionSettings.isUserLoggedIn(getApplicationContext())) {
            // User is logged out so show default avatar.
            avatarView.setImageResource(R.drawable.ic_cs_circle_nav);
            return;
        }

        String fullName = SessionSettings.getFullName(getApplicationContext());
        fullNameView.setText(fullName);

        String username = SessionSettings.getUsername(getApplicationContext());
        // A null username leaves the previous username text in place.
        if (username != null) {
            usernameView.setText("@" + username);
        }

        // Get the user object from the stored user profile.
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        avatarView.setUser(AppUtils.toUserModel(userProfile.getUser()));
    }

    /**
     * This refreshes the header and my teams but does not rebuild the menu, so the My Teams row
     * exists only if the user was logged in when buildMenu ran.
     */
    public void onProfileUpdated(ProfileHolder profileHolder) {
        updateHeader();
        loadMyTeams();
    }

    private void buildMenu() {
        // itemId is the position each row is inserted at; logged in, the rows run from Home at 0
        // through Feedback at 6, and logged out Feedback ends at 5.
        int itemId = 0;
        TeamParentListItem itemHome = new TeamParentListItem(
                getString(R.string.nav_drawer_item_home),
                R.drawable.ic_home, null, TeamChildListItem.TYPE_OTHER, false);
        parentItems.add(itemHome);
        adapter.notifyParentInserted(itemId++);

        if (SessionSettings.isUserLoggedIn(getApplicationContext())){
            // User has logged in.
            TeamParentListItem parentItem = new TeamParentListItem(
                    getString(R.string.nav_drawer_item_my_teams),
                    R.drawable.ic_star_grey, myTeamNames, TeamChildListItem.TYPE_MY_TEAMS, false);
            parentItems.add(parentItem);
            adapter.notifyParentInserted(itemId++);
        }

        TeamParentListItem itemAllTeams = new TeamParentListItem(
                getString(R.string.nav_drawer_item_all_teams),
                R.drawable.ic_trophy, allTeamNames, TeamChildListItem.TYPE_ALL_TEAMS, false);
        parentItems.add(itemAllTeams);
        adapter.notifyParentInserted(itemId++);

        TeamParentListItem itemFindPeople = new TeamParentListItem(
                getString(R.string.nav_drawer_item_find_people_to_follow),
                R.drawable.ic_find_people, null, TeamChildListItem.TYPE_OTHER, false);
        parentItems.add(itemFindPeople);
        adapter.notifyParentInserted(itemId++);

        TeamParentListItem itemTellAFriend = new TeamParentListItem(
                getString(R.string.nav_drawer_item_tell_a_friend),
                R.drawable.ic_friend, null, TeamChildListItem.TYPE_OTHER, true);
        parentItems.add(itemTellAFriend);
        adapter.notifyParentInserted(itemId++);

        TeamParentListItem itemSettings = new TeamParentListItem(
                getString(R.string.nav_drawer_item_settings),
                R.drawable.ic_settings_nav_item, null, TeamChildListItem.TYPE_OTHER, false);
        parentItems.add(itemSettings);
        adapter.notifyParentInserted(itemId++);

        TeamParentListItem itemFeedback = new TeamParentListItem(
                getString(R.string.nav_drawer_item_feedback),
                R.drawable.ic_wrench, null, TeamChildListItem.TYPE_OTHER, false);
        parentItems.add(itemFeedback);
        adapter.notifyParentInserted(itemId++);

        // Loads start after the rows exist, so findParentIndex can find the My Teams and All Teams
        // rows when results arrive.
        loadTeams();
    }

    private class ProfileUpdateSubscriber {
        @Subscribe
        public void onProfileUpdatedEvent(ProfileHolder profileHolder) {
            // Events that arrive while the activity is finishing or destroyed are dropped, so they
            // never touch torn-down views.
            if (AppUtils.isFinishingOrDestroyed(NavDrawerActivity.this)) {
                return;
            }
            onProfileUpdated(profileHolder);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Subclasses call this with their toolbar; it unlocks the drawer and enables the
     * toggle-dependent paths in onPostCreate, onConfigurationChanged and onOptionsItemSelected.
     */
    protected void setupDrawerToggle(final Toolbar toolbar) {
        unlockDrawer();

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The options menu is rebuilt each time the drawer opens or closes, and subclasses
                // get their hook in between.
                invalidateOptionsMenu();
                NavDrawerActivity.this.onDrawerOpened();
                Analytics.trackEvent(NavDrawerActivity.this, "Navigation Drawer", "Open");
            }

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                NavDrawerActivity.this.onDrawerClosed();
                invalidateOptionsMenu();
                Analytics.trackEvent(NavDrawerActivity.this, "Navigation Drawer", "Close");
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerEnabled = true;
    }

    /**
     * This is an empty hook that subclasses override; the toggle calls it once the drawer has
     * fully closed.
     */
    protected void onDrawerClosed() {
    }

    /**
     * This is an empty hook that subclasses override; the toggle calls it once the drawer has
     * fully opened.
     */
    protected void onDrawerOpened() {
    }

    protected void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerEnabled && drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        if (drawerEnabled && drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, using the same subscriber instance.
        eventBus.unregister(busSubscriber);
        l.i().g();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerEnabled && drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();

        // Settings is consumed here without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        // After opening find people, the item still falls through to the superclass.
        if (id == R.id.action_find_people) {
            openFindPeople();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The positive button opens sign-up; the negative button only dismisses the dialog.
     */
    private void showNotLoggedInDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.not_logged_in));
        alertDialog.setMessage(getString(R.string.login_to_explore_users_and_personalize_feed));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openSignUp(NavDrawerActivity.this, true);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    /**
     * The feedback dialog offers only two actions: open the store listing or compose a feedback
     * email.
     */
    private void showFeedbackDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.feedback_alert_dialog_title));
        alertDialog.setMessage(getString(R.string.feedback_alert_dialog_msg));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(R.string.feedback_alert_dialog_button_rate_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openUrl(NavDrawerActivity.this,
                                "https://play.google.com/store/apps/details?id=com.example.app");
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                getString(R.string.feedback_alert_dialog_button_email_us), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareHelper.sendFeedbackEmail(NavDrawerActivity.this);
                    }
                });
        alertDialog.show();
    }

    /**
     * Every parent is deactivated first, so at most one row stays highlighted; an unknown title
     * leaves all of them off and nothing expands.
     */
    protected void setParentActivated(String title, boolean isActivated) {
        TeamParentListItem.deactivateParents(parentItems);

        int parentIndex = findParentIndex(title);
        if (!AppUtils.isValidIndex(parentItems, parentIndex)) {
            return;
        }

        parentItems.get(parentIndex).setIsActivated(isActivated);
        adapter.expandAll();
    }

    /**
     * If the parent is found but the child index is invalid, the parent keeps its new state and
     * the method returns before anything expands.
     */
    protected void setChildActivated(String parentName, String childName, boolean isActivated) {
        TeamParentListItem.deactivateParents(parentItems);
        int parentIndex = findParentIndex(parentName);
        int childIndex = findTeamIndex(parentName, childName);

        if (!AppUtils.isValidIndex(parentItems, parentIndex) ||
                parentItems.get(parentIndex) == null) {
            return;
        }

        TeamParentListItem parent = parentItems.get(parentIndex);
        parent.setIsActivated(isActivated);

        if (parent.getChildItemList() == null ||
                !AppUtils.isValidIndex(parent.getChildItemList(), childIndex)) {
            return;
        }

        TeamChildListItem child = parent.getChildItemList().get(childIndex);
        if (child != null) {
            child.setIsActivated(isActivated);
        }
        // Every group is expanded, and then the parent that holds the child is expanded
        // explicitly.
        adapter.expandAll();
        adapter.expandParent(parent);
    }

    @Override
    protected void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        // Saves the adapter's own state next to the activity state, so it can be restored in
        // onRestoreInstanceState.
        adapter.saveInstanceState(instanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        adapter.restoreInstanceState(savedInstanceState);
    }

    /**
     * The index is -1 when no My Teams row was built, for example when the user was logged out
     * during buildMenu; only the lists are cleared then.
     */
    private void clearMyTeams() {
        // selectedTeamIds is cleared here so no stale selection remains while the fetch runs.
        selectedTeamIds.clear();
        myTeamNames.clear();
        int i = findParentIndex(getString(R.string.nav_drawer_item_my_teams));
        if (i == -1) {
            return;
        }
        // The removed children are reported to the adapter before the whole group is marked
        // changed.
        AppUtils.clearChildren(parentItems.get(i).getChildItemList(), i, adapter);
        adapter.notifyChildrenChanged(i);
    }

    /**
     * Runs on a pool thread, synchronized on the activity. With no profile, user or teams, it
     * returns an empty list and leaves myTeams as the last successful load set it.
     */
    private synchronized List<String> fetchMyTeamNames() {
        List<String> teamNames = new ArrayList<>();

        // Get the user object from the stored user profile.
        UserProfile userProfile = SessionSettings.getUserProfile(getApplicationContext());
        if (userProfile == null ||
            userProfile.getUser() == null ||
            userProfile.getUser().getTeams() == null ||
            userProfile.getUser().getTeams().size() == 0) {
            return teamNames;
        }

        // A copy is sorted, so the profile's own team list keeps its order.
        myTeams = new ArrayList<>(userProfile.getUser().getTeams());
        // Sorted like the names below, so that a name's index in myTeamNames is its team's index.
        Collections.sort(myTeams, new Comparator<Team>() {
            @Override
            public int compare(Team a, Team b) {
                return String.CASE_INSENSITIVE_ORDER.compare(a.getTeamName(), b.getTeamName());
            }
        });
        ArrayList<String> teamIds = new ArrayList<>();
        // Names are built from city and mascot by iterating the unsorted profile list, and the
        // trimmed IDs keep that profile order.
        for (Team team : userProfile.getUser().getTeams()) {
            teamNames.add(TeamUtils.joinNames(team.getCity(), team.getMascot()));
            teamIds.add(team.getId().trim());
        }
        selectedTeamIds = teamIds;
        Collections.sort(teamNames, String.CASE_INSENSITIVE_ORDER);
        // The cache receives the sorted copy.
        AppUtils.cacheTeams(myTeams);

        return teamNames;
    }

    /**
     * The names are copied into the existing myTeamNames instance instead of replacing it, because
     * the My Teams row was built on that instance.
     */
    private void onMyTeamsLoaded(List<String> teamNames) {
        myTeamNames.clear();
        myTeamNames.addAll(teamNames);
        int i = findParentIndex(getString(R.string.nav_drawer_item_my_teams));
        if (i != -1) {
            AppUtils.replaceChildren(parentItems.get(i).getChildItemList(),
                    TeamChildListItem.childListItems(teamNames, TeamChildListItem.TYPE_MY_TEAMS), i, adapter);
            adapter.notifyChildrenChanged(i);
        }

        // The callback fires after the adapter update and whether or not a My Teams row exists.
        if (callback != null) {
            callback.onMyTeamsLoadedCallback();
        }
    }

    private void clearAllTeams() {
        allTeamNames.clear();
        allTeamModels.clear();
        int i = findParentIndex(getString(R.string.nav_drawer_item_all_teams));
        if (i == -1) {
            return;
        }
        AppUtils.clearChildren(parentItems.get(i).getChildItemList(), i, adapter);
        adapter.notifyChildrenChanged(i);
    }

    /**
     * Runs on a pool thread and replaces the allTeamModels reference; openChooseTeams relies on
     * the returned names following the same order as these models.
     */
    private synchronized List<String> fetchAllTeamModels() {
        allTeamModels = new ArrayList<>(TeamUtils.getTeamList(getApplicationContext()));
        return TeamUtils.getParentNames(getApplicationContext(), allTeamModels);
    }

    private void onAllTeamsLoaded(List<String> parentNames) {
        // This only appends, because clearAllTeams emptied the list before the task started.
        allTeamNames.addAll(parentNames);
        int i = findParentIndex(getString(R.string.nav_drawer_item_all_teams));
        if (i != -1) {
            AppUtils.replaceChildren(parentItems.get(i).getChildItemList(),
                    TeamChildListItem.childListItems(parentNames, TeamChildListItem.TYPE_ALL_TEAMS), i, adapter);
            adapter.notifyChildrenChanged(i);
        }

        if (callback != null) {
            callback.onAllTeamsLoadedCallback();
        }
    }

    /**
     * myTeams is replaced only by a fetch that found teams, so this can stay true after
     * clearMyTeams has emptied the names.
     */
    protected boolean hasMyTeams() {
        return (myTeams != null && !myTeams.isEmpty());
    }

    protected boolean hasAllTeamModels() {
        return (allTeamModels != null && !allTeamModels.isEmpty());
    }

    /**
     * Both methods are called from the deliver callbacks, once per completed load, after the
     * matching drawer rows are updated.
     */
    public interface DrawerCallback {
        public void onMyTeamsLoadedCallback();
        public void onAllTeamsLoadedCallback();
    }
}
