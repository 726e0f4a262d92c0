/*
 * Lists the conferences under one team parent named by an intent extra. Tapping a conference opens
 * ChooseTeamsActivity with that conference, the parent name, the already selected team IDs and the
 * nav-drawer flag. LoadConferencesTask reads the team list in the background, keeps the parent's
 * named sub-parents and sorts them. It shows a progress dialog while loading and refills the
 * adapter's list when done. When the screen is opened directly from the nav drawer, it also shows
 * the drawer toggle and highlights its entry under "all teams", either at once or when the drawer
 * callback reports that all teams have loaded.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.models.onboarding.SubParentModel;
import com.talvira.models.onboarding.TeamParentModel;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.onboarding.SubParentAdapter;
import com.talvira.util.AppUtils;
import com.talvira.util.Analytics;
import com.talvira.util.TeamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChooseConferencesActivity extends NavDrawerActivity {

    /**
     * Arrays.asList gives a fixed-size list, so calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> supportedLeagues = Arrays.asList("NCAA");

    private Toolbar toolbar;
    private RecyclerView conferencesRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter conferenceAdapter;
    /**
     * The adapter holds this same list instance, so results are cleared and refilled in place
     * rather than assigned.
     */
    private ArrayList<SubParentModel> conferences = new ArrayList<>();
    private ProgressDialog progressDialog;      // the dialog displayed while the conferences are loading
    private LoadConferencesTask loadTask;
    private String teamParentName;
    private boolean startedFromNavDrawer = false;
    private ArrayList<String> alreadySelectedTeamIds = new ArrayList<String>();
    private String title;
    private boolean openedDirectlyFromNavDrawer = false;


    /**
     * Covers the case where the team models are not yet loaded when onCreate runs. The highlight
     * is then retried once they arrive.
     */
    private final DrawerCallback navDrawerCallback = new DrawerCallback() {
        @Override
        public void onMyTeamsLoadedCallback() {}

        @Override
        public void onAllTeamsLoadedCallback() {
            highlightDrawerEntry();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_conferences);
        applyEnterTransition();
        // Must run before setupToolbar and setToolbarTitle, which read the flag and title taken
        // from the intent.
        readIntentExtras();
        setupToolbar(openedDirectlyFromNavDrawer);
        setToolbarTitle(title);

        conferencesRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_conferences_names);

        conferenceAdapter = new SubParentAdapter(R.layout.list_item_choose_conference, conferences, new SubParentAdapter.OnSubParentClickListener() {
            @Override
            public void onItemClick(int position) {
                SubParentModel sub_parent = conferences.get(position);
                openTeamSelection(sub_parent);
                Analytics.trackEvent(ChooseConferencesActivity.this, "Onboarding Select Teams", "Conference");
            }
        });

        conferencesRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        conferencesRecyclerView.setLayoutManager(layoutManager);
        conferencesRecyclerView.setAdapter(conferenceAdapter);


        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.choose_conference_progress_dialog_msg_loading_conferences));

        // An AsyncTask can execute only once, so each activity instance loads the conferences
        // once.
        loadTask = new LoadConferencesTask();
        startLoadingConferences();
        highlightDrawerEntry();
        super.setCallback(navDrawerCallback);
    }

    private void highlightDrawerEntry() {
        // Both conditions must hold. Without the loaded team models, the entry is left alone until
        // the callback fires.
        if(openedDirectlyFromNavDrawer && super.hasAllTeamModels()) {
            setChildActivated(getString(R.string.nav_drawer_item_all_teams), teamParentName, true);
        }

    }


    private void setToolbarTitle(String title) {
        // If the intent has no "title" extra, string concatenation shows "Choose null".
        getSupportActionBar().setTitle("Choose " + title);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void readIntentExtras() {

        teamParentName = getIntent().getStringExtra("team_parent_name");
        // Returns null when the extra is absent, which replaces the empty list and is forwarded to
        // ChooseTeamsActivity as null.
        alreadySelectedTeamIds = getIntent().getStringArrayListExtra("already_selected_team_ids");
        startedFromNavDrawer = getIntent().getBooleanExtra("is_started_from_nav_drawer", false);
        title = getIntent().getStringExtra("title");
        openedDirectlyFromNavDrawer = getIntent().getBooleanExtra("is_opened_directly_from_nav_drawer", false);

    }

    /**
     * goes to the page for selecting a team
     */
    private void openTeamSelection(SubParentModel conference) {
        Intent intent = new Intent(this, ChooseTeamsActivity.class);
        intent.putExtra("team_subparent_name", conference.getSub_parent());
        intent.putExtra("team_parent_name", teamParentName);
        intent.putStringArrayListExtra("already_selected_team_ids", alreadySelectedTeamIds);
        intent.putExtra("is_started_from_nav_drawer", startedFromNavDrawer);
        startActivity(intent);


    }

    private void startLoadingConferences() {
        // Uses the thread-pool executor, so this load does not queue behind other tasks on the
        // default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setupToolbar(boolean mStartedFromNavDrawer) {
        toolbar = (Toolbar) findViewById(R.id.toolbar_activity_choose_teams);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(mStartedFromNavDrawer) {
            super.setupDrawerToggle(toolbar);
        }
    }


    class LoadConferencesTask extends AsyncTask<String, String, List<SubParentModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            AppUtils.showProgressDialog(progressDialog);
        }

        @Override
        protected List<SubParentModel> doInBackground(String... params) {

            // Runs off the main thread and reads teamParentName, which readIntentExtras set in
            // onCreate before the task started.
            List<TeamParentModel> teamParentModelList = TeamUtils.getTeamList(getApplicationContext());
            List<SubParentModel> teamSubParent = findSubParents(teamParentName, teamParentModelList);
            removeEmptySubParents(teamSubParent);

            // Sorts by the natural ordering of SubParentModel.
            Collections.sort(teamSubParent);
            return teamSubParent;

        }



        @Override
        protected void onPostExecute(List<SubParentModel> teams) {
            showConferences(teams);
        }

        protected void showConferences(List<SubParentModel> conferencesAll) {
            AppUtils.dismissProgressDialog(progressDialog);

            if (conferencesAll != null) {
                conferences.clear();
                AppUtils.updateAdapterItems(conferences, conferencesAll, conferenceAdapter);
            }

        }
    }


    /**
     * Compares names without regard to case, so "ncaa" matches "NCAA", and returns the sub-parents
     * of the first match. A null teamParentName never matches and gives a new empty list.
     */
    private List<SubParentModel> findSubParents(String teamParentName, List<TeamParentModel> teamParentModelList) {

        for(int i = 0; i < teamParentModelList.size(); i++) {
            TeamParentModel parentModel = teamParentModelList.get(i);
            if(parentModel.getParent().equalsIgnoreCase(teamParentName)) {
                return parentModel.getSub_parents();
            }
        }

        return new ArrayList<>();
    }

    /**
     * Removes the sub-parents that have no name.
     *
     * @param teamSubParent Team models.
     */
    private void removeEmptySubParents(List<SubParentModel> teamSubParent) {
        // Stepping i back after a removal makes the element that shifted into slot i get checked.
        // For ["", "", "SEC"], i=0 removes one entry, drops back to -1 and rises to 0, removes the
        // next, and then keeps "SEC".
        for (int i = 0; i < teamSubParent.size(); i++) {
            SubParentModel parentModel = teamSubParent.get(i);
            String sub_parent = parentModel.getSub_parent();
            if (sub_parent == null || sub_parent.isEmpty()) {
                teamSubParent.remove(i);
                i--;
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, onPostExecute does not run, so the progress dialog is dismissed here
        // explicitly.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        AppUtils.dismissProgressDialog(progressDialog);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like Back, including the exit transition and the
            // analytics event.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitTransition();
        Analytics.trackEvent(this, "Onboarding Select Teams", "Back");
    }


    /**
     * Apply an in animation when the activity is created
     */
    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_change);
    }

    /**
     * Apply an out animation when the activity is exited
     */
    private void applyExitTransition() {
        // An enter animation of 0 means the screen being revealed appears without an animation
        // while this one slides out.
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
