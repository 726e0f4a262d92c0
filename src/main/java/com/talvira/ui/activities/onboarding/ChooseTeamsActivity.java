/*
 * Shows the teams under one parent, and optionally one sub-parent, from a local team list in an
 * expandable list. During onboarding the user ticks teams; when started from the navigation
 * drawer, a tap opens that team's page instead. Intent extras set the parent names, the
 * preselected ids and the mode. A background task filters and sorts the teams, refills the shared
 * teams and checkedStates lists in place, and ticks the preselected ids. Save posts a
 * TeamSelection built from checkedStates on the event bus. The @Produce method also offers that
 * selection to subscribers while the activity is registered.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.TeamSelection;
import com.talvira.models.onboarding.SubParentModel;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.TeamModelForLocalJson;
import com.talvira.models.onboarding.TeamParentModel;
import com.talvira.ui.adapters.onboarding.TeamExpandableAdapter;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.TeamUtils;
import com.squareup.otto.Produce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChooseTeamsActivity extends NavDrawerActivity {

    private Toolbar toolbar;
    /**
     * Chooses list behaviour: when true, tapping a group opens the team page instead of changing
     * selection, add icons are hidden and the close icon is not set on the toolbar.
     */
    private boolean startedFromNavDrawer = false;

    /**
     * Site ids the user follows: seeded from the intent, replaced from saved state, used to tick
     * rows after loading and to tell the team page whether the user already follows.
     */
    private ArrayList<String> selectedTeamIds = new ArrayList<>();
    /**
     * Teams unticked on this screen, sent as availableTeams in the TeamSelection and kept across
     * recreation through the saved bundle.
     */
    private ArrayList<Team> unselectedTeams = new ArrayList<>();

    private ExpandableListView expandableListView;
    private TextView saveTextView;
    /**
     * Filtered, sorted teams shown as groups; the adapter holds this same list object, so it is
     * refilled in place and never reassigned.
     */
    private List<TeamModelForLocalJson> teams = new ArrayList<TeamModelForLocalJson>();
    private HashMap<String, List<TeamModelForLocalJson>> teamsByParent
            = new HashMap<String, List<TeamModelForLocalJson>>();

    private TeamExpandableAdapter adapter;
    /**
     * One flag per entry of teams at the same index; the same list object is handed to the adapter
     * and read by teamsSelected.
     */
    private List<Boolean> checkedStates = new ArrayList<Boolean>();

    private String parentName;
    private String subParentName;

    private ProgressDialog progressDialog;
    private LoadTeamsTask loadTeamsTask;
    private View saveLayout;

    /**
     * True only when the screen was opened directly from the drawer; enables the drawer toggle on
     * the toolbar and highlighting of the All Teams drawer entry.
     */
    private boolean openedFromNavDrawer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_teams);

        // Extras must be read before setupToolbar, which reads both drawer flags.
        readIntentExtras();
        setupToolbar(openedFromNavDrawer);
        applyEnterTransition();

        // Restored ids replace those already read from the intent;
        // unselectedTeams is replaced wholesale.
        if (savedInstanceState != null) {
            selectedTeamIds.clear();
            selectedTeamIds.addAll(savedInstanceState.getStringArrayList("selected_team_ids"));
            unselectedTeams = (ArrayList<Team>) savedInstanceState.getSerializable("unselected_teams");
        }

        expandableListView = (ExpandableListView) findViewById(R.id.expandable_list_view_choose_teams);

        // The adapter receives the same teams, teamsByParent and checkedStates objects, so
        // in-place changes made later show after notifyDataSetChanged.
        adapter = new TeamExpandableAdapter(this,
                R.layout.expandable_list_item_header_choose_team,
                R.layout.expandable_list_item_child_choose_team, teams, teamsByParent,
                checkedStates, new TeamExpandableAdapter.TeamActionListener() {
            @Override
            public void onGroupToggled(int position, boolean isChecked) {
                // In drawer mode a toggle acts as a tap that opens the team page; selection lists
                // stay unchanged.
                if (startedFromNavDrawer) {
                    openTeamPage(position);
                    Analytics.trackEvent(ChooseTeamsActivity.this, "Nav Drawer All Teams",
                        "Teams");
                } else {
                    Analytics.trackEvent(ChooseTeamsActivity.this, "Onboarding Select Teams",
                        "Teams");

                    // Unticking moves the row's team from selectedTeamIds to unselectedTeams, and
                    // ticking moves it back; removal from unselectedTeams matches by Team.equals
                    // against a Team newly built from the row.
                    if (!isChecked) {
                        selectedTeamIds.remove(teams.get(position).getSiteID());
                        unselectedTeams.add(new Team(teams.get(position)));
                    } else {
                        unselectedTeams.remove(new Team(teams.get(position)));
                        selectedTeamIds.add(teams.get(position).getSiteID());
                    }
                    showSaveBar();
                }
            }

            // Handles the add icon the same way onGroupToggled handles the row.
            @Override
            public void onGroupAddToggled(ImageView imageView, int position, boolean isChecked) {
                if (startedFromNavDrawer) {
                    openTeamPage(position);
                    Analytics.trackEvent(ChooseTeamsActivity.this, "Nav Drawer All Teams",
                        "Teams");
                } else {
                    Analytics.trackEvent(ChooseTeamsActivity.this, "Onboarding Select Teams",
                        "Teams");

                    if (!isChecked) {
                        selectedTeamIds.remove(teams.get(position).getSiteID());
                        unselectedTeams.add(new Team(teams.get(position)));
                    } else {
                        unselectedTeams.remove(new Team(teams.get(position)));
                        selectedTeamIds.add(teams.get(position).getSiteID());
                    }
                    showSaveBar();
                }
            }

            // Only records an analytics event; child rows change no selection.
            @Override
            public void onChildActionClicked(ImageView itemView, int indent, int position) {
                Analytics.trackEvent(ChooseTeamsActivity.this, "Onboarding Select Teams",
                    "Teams");
            }
        });

        saveTextView = (TextView) findViewById(R.id.text_view_save_choose_teams);
        saveLayout = findViewById(R.id.layout_save);

        // Hides the add icons in drawer mode, where taps navigate instead of selecting.
        if (startedFromNavDrawer) {
            adapter.setHideAddIcons(true);
        }

        expandableListView.setAdapter(adapter);

        setupListeners();

        // Non-cancelable indeterminate dialog shown while teams load; dismissed in onTeamsLoaded
        // or onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(
                getString(R.string.choose_teams_progress_dialog_msg_loading_teams));

        // One task per activity instance; an AsyncTask can execute only once, so startLoadingTeams
        // must not run twice on the same instance.
        loadTeamsTask = new LoadTeamsTask();
        startLoadingTeams();
        // Highlights now if the drawer models are already loaded; otherwise the drawer callback
        // set in setupListeners retries once all teams arrive.
        highlightDrawerEntry();
    }

    private void showSaveBar() {
        if (saveLayout != null) {
            saveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds TeamPageActivity extras from the row at position; is_user_already_following is true
     * when that site id is in selectedTeamIds.
     */
    private void openTeamPage(int position) {
        String id = teams.get(position).getSiteID();
        String city = teams.get(position).getCity();
        String mascot = teams.get(position).getMascot();

        Team team = new Team();

        team.setId(id);
        team.setCity(city);
        team.setMascot(mascot);

        Intent intent = new Intent(this, TeamPageActivity.class);
        intent.putExtra("team_id", team.getId());
        intent.putExtra("team_mascot", team.getMascot());
        intent.putExtra("team_city", team.getCity());
        intent.putExtra("is_user_already_following", selectedTeamIds.contains(id));

        startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        parentName = intent.getStringExtra("team_parent_name");
        subParentName = intent.getStringExtra("team_subparent_name");

        // The launching intent must carry already_selected_team_ids, since addAll throws
        // NullPointerException on a null list; ids are added, and the restore branch in onCreate
        // clears them later.
        selectedTeamIds.addAll(intent.getStringArrayListExtra("already_selected_team_ids"));

        startedFromNavDrawer =
                getIntent().getBooleanExtra("is_started_from_nav_drawer", false);

        openedFromNavDrawer =
                getIntent().getBooleanExtra("is_opened_directly_from_nav_drawer", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves both lists so selection changes survive recreation; onCreate reads them back under
        // the same keys.
        savedInstanceState.putStringArrayList("selected_team_ids", selectedTeamIds);
        savedInstanceState.putSerializable("unselected_teams", unselectedTeams);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns the sub-parent-filtered teams of the first parent whose name matches ignoring case,
     * for example "abc" matching a stored "ABC", or an empty list when none matches.
     */
    private List<TeamModelForLocalJson> findTeamsForParent(List<TeamParentModel> teamList,
                                                           String parentName, String subParentName) {
        for (int i = 0; i < teamList.size(); i++) {
            TeamParentModel teamParentModel = teamList.get(i);

            if (teamParentModel.getParent().equalsIgnoreCase(parentName)) {
                List<SubParentModel> subParents = teamParentModel.getSub_parents();
                return filterTeamsBySubParent(subParents, subParentName);
            }
        }

        return new ArrayList<>();
    }

    /**
     * A null or empty subParentName merges every sub-parent's teams in list order; otherwise only
     * sub-parents whose name matches ignoring case contribute, and unnamed ones are skipped.
     */
    private List<TeamModelForLocalJson> filterTeamsBySubParent(List<SubParentModel> subParents,
                                                               String subParentName) {
        List<TeamModelForLocalJson> result = new ArrayList<>();

        for (int i = 0; i < subParents.size(); i++) {
            SubParentModel subParent = subParents.get(i);

            if (subParentName == null || subParentName.isEmpty()) {
                result.addAll(subParent.getTeams());
            } else if (subParent.getSub_parent() != null &&
                        subParent.getSub_parent().equalsIgnoreCase(subParentName)) {
                result.addAll(subParent.getTeams());
            }
        }

        return result;
    }

    private void setupListeners() {
        // expandable list view item click listeners

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves expand and collapse to the list view's default handling.
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });

        // This defines the group collapse listener for the expand list item
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
            }
        });

        // This defines the group expand listener for the expand list item
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });

        // Posts the current selection before leaving; onBackPressed then closes the screen with
        // the exit animation and the back analytics event.
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBus().post(teamsSelected());
                onBackPressed();
            }
        });

        // When the drawer's all-teams models finish loading after onCreate, the drawer highlight
        // is retried here.
        super.setCallback(new DrawerCallback() {

            @Override
            public void onMyTeamsLoadedCallback() {}

            @Override
            public void onAllTeamsLoadedCallback() {
               highlightDrawerEntry();
            }
        });
    }

    private void highlightDrawerEntry() {
        // Needs both direct drawer entry and loaded drawer models; parentName picks which child
        // under All Teams is activated.
        if (openedFromNavDrawer && super.hasAllTeamModels()) {
            setChildActivated(getString(R.string.nav_drawer_item_all_teams), parentName, true);
        }
    }

    /**
     * normalToolbar is openedFromNavDrawer, so only a direct drawer entry attaches the drawer
     * toggle; outside drawer mode the navigation icon becomes a close icon.
     */
    private void setupToolbar(boolean normalToolbar) {
        toolbar = (Toolbar) findViewById(R.id.toolbar_activity_choose_teams);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!startedFromNavDrawer) {
            toolbar.setNavigationIcon(R.drawable.ic_x);
        }

        if (normalToolbar) {
            super.setupDrawerToggle(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so it gets the same exit transition and analytics as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void startLoadingTeams() {
        AppUtils.showProgressDialog(progressDialog);

        // Uses the thread pool executor, so the load runs alongside other AsyncTasks instead of
        // queuing behind them on the serial default.
        loadTeamsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * AsyncTask that loads teams from local Json and processes them to be used in Listview.
     */
    class LoadTeamsTask extends AsyncTask<String, Void, List<TeamModelForLocalJson>> {

        @Override
        protected List<TeamModelForLocalJson> doInBackground(String... params) {
            return loadTeamsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<TeamModelForLocalJson> teamList) {
            onTeamsLoaded(teamList);
        }

        /**
         * Runs off the main thread and reads parentName and subParentName, which onCreate sets
         * before the task starts.
         */
        protected List<TeamModelForLocalJson> loadTeamsInBackground(String... params) {
            List<TeamModelForLocalJson> teams;

            final List<TeamParentModel> teamModelList =
                    TeamUtils.getTeamList(getApplicationContext());
            teams = findTeamsForParent(teamModelList, parentName, subParentName);

            AppUtils.sortTeams(teams);

            return teams;
        }

        /**
         * Runs on the main thread; it skips all UI work when the task was cancelled or the
         * activity is finishing or destroyed.
         */
        protected void onTeamsLoaded(List<TeamModelForLocalJson> resultList) {
            // determine if UI should be refreshed.
            if (isCancelled() || AppUtils.isFinishingOrDestroyed(ChooseTeamsActivity.this)) {
                return;
            }

            AppUtils.dismissProgressDialog(progressDialog);

            if (null != resultList) {
                teams.clear();
                teams.addAll(resultList);

                // Arrays.asList over a new Boolean array gives a fixed-size list of nulls, and
                // fill turns each into false; for example 12 teams give 12 false flags.
                final List<Boolean> states = Arrays.asList(new Boolean[teams.size()]);
                Collections.fill(states, false);

                // states all are set to false, to mark select / unselect accordingly
                checkedStates.clear();
                // checkedStates must stay the same size as teams, because checkSelectedTeams and
                // teamsSelected index both by the same position.
                checkedStates.addAll(states);
            }

            // Runs even when resultList is null, ticking rows in whatever teams already holds.
            checkSelectedTeams();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling with interruption keeps a pending load from updating a destroyed activity;
        // onTeamsLoaded also checks isCancelled.
        if (loadTeamsTask != null && !loadTeamsTask.isCancelled()) {
            loadTeamsTask.cancel(true);
        }

        AppUtils.dismissProgressDialog(progressDialog);
    }

    /**
     * Only sets flags to true, so it relies on checkedStates having been refilled with false to
     * the size of teams; ids [A, C] with teams [A, B, C] give [true, false, true].
     */
    private void checkSelectedTeams() {
        if (selectedTeamIds == null) {
            return;
        }

        // Sets already selected teams to be checked.
        for (int i = 0; i < teams.size(); i++) {
            if (selectedTeamIds.contains(teams.get(i).getSiteID())) {
                checkedStates.set(i, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While registered, the bus can call the @Produce method teamsSelected for newly
        // registered TeamSelection subscribers; unregistering in onPause ends that.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The exit transition follows super.onBackPressed so it applies to this finishing
        // activity.
        super.onBackPressed();
        applyExitTransition();
        Analytics.trackEvent(this, "Onboarding Select Teams", "Back");
    }

    @Produce
    public TeamSelection teamsSelected() {
        ArrayList<String> selectedIds = new ArrayList<String>();
        ArrayList<String> selectedTags = new ArrayList<String>();
        ArrayList<Team> teamsParcelableList = new ArrayList<Team>();

        for (int i = 0; i < teams.size(); i++) {
            if (checkedStates.get(i)) {
                String id = teams.get(i).getSiteID();
                String city = teams.get(i).getCity();
                String mascot = teams.get(i).getMascot();

                String tag = TeamUtils.joinNames(city, mascot);

                Team team = new Team(teams.get(i));
                
                selectedTags.add(tag);
                selectedIds.add(id);
                teamsParcelableList.add(team);
            }
        }
        TeamSelection teamSelection = new TeamSelection();
        teamSelection.names = selectedIds;
        teamSelection.tags = selectedTags;
        teamSelection.selectedTeams = teamsParcelableList;
        teamSelection.availableTeams = new ArrayList<Team>(this.unselectedTeams);

        return teamSelection;
    }

    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_change);
    }

    private void applyExitTransition() {
        // 0 means no enter animation for the activity shown underneath.
        overridePendingTransition(0, R.anim.slide_out_right);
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
}
