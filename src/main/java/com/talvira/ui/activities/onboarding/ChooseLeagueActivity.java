/*
 * Shows the leagues a user can follow, collects the teams they pick, and then signs the user up
 * with those teams or, when opened from settings, saves them. LeaguesTask loads the league list
 * off the main thread. For a logged-in user, ProfileTeamsTask seeds the selection from the stored
 * profile. Tapping a league opens a conference or team screen, whose picks come back as
 * TeamSelection bus events and are merged into selectedTeams; the id and name sets are then
 * rebuilt from it. The next button sends the ids through one of three sign-up calls, handled by
 * SignUpCallback; from settings, onPause writes the selection locally and to the server instead.
 */
package com.talvira.ui.activities.onboarding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.extras.TeamsChangedEvent;
import com.talvira.selection.TeamSelection;
import com.talvira.models.onboarding.BasicUserSeriablizableModel;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.TeamParentModel;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.models.settings.ImageUploadResponse;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.onboarding.TeamParentAdapter;
import com.talvira.ui.views.onboarding.OnboardingProgressBarLayout;
import com.talvira.util.Analytics;
import com.talvira.util.AppDataManager;
import com.talvira.util.AppUtils;
import com.talvira.util.TeamUtils;
import com.facebook.AccessToken;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Must stay registered on the bus while child screens are open, since their picks arrive here as
 * events rather than activity results.
 */
public class ChooseLeagueActivity extends NavDrawerActivity {
    @BindView(R.id.image_view_next)
    ImageView nextImageView;

    @BindView(R.id.layout_onboarding_progress_bar)
    OnboardingProgressBarLayout mOnboardingProgressBarLayout;
    private RecyclerView leaguesRecyclerView;
    private RecyclerView.Adapter leaguesAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Backing list shared with leaguesAdapter; it is refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private List<TeamParentModel> leagues;
    /**
     * Sign-up data passed in by the previous screen; null when the intent carries no such extra,
     * as when opened from settings.
     */
    private BasicUserSeriablizableModel userInfo;
    /**
     * Each task instance is created once in onCreate, and an AsyncTask can execute only once, so
     * loadLeagues can run only once per activity instance.
     */
    private ChooseLeagueActivity.LeaguesTask leaguesTask;
    private ChooseLeagueActivity.ProfileTeamsTask profileTeamsTask;
    @Inject
    DjangoApi djangoApi;
    private ProgressDialog progressDialog;
    /**
     * selectedTeams is the source of truth; the id and name sets are derived from it by
     * syncSelectedTeamIds and syncSelectedTeamNames and must be rebuilt after every change to it.
     */
    private Set<String> selectedTeamIds = new HashSet();
    private Set<String> selectedTeamNames = new HashSet();
    private Set<Team> selectedTeams = new HashSet();
    private boolean startedFromSettings = false;
    private Toolbar toolbar;
    private TextView currentlyFollowingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_league);
        // Injection has to happen before anything touches djangoApi.
        getAppComponent().inject(this);
        // Binding must precede setupNextButton and the progress bar call below, which use the
        // bound views.
        ButterKnife.bind(this);
        setupToolbar();
        applyEnterTransition();
        mOnboardingProgressBarLayout.setProgressValue(3);
         leaguesRecyclerView = (RecyclerView)findViewById(R.id.recycler_view_leagues_names);
        currentlyFollowingTextView = (TextView) findViewById(R.id.textview_currently_following_leagues);
        leagues = new ArrayList();
        // The click position indexes the same leagues list the adapter displays, so position maps
        // straight to a league.
        leaguesAdapter = new TeamParentAdapter(R.layout.list_item_choose_league, leagues, new TeamParentAdapter.OnTeamParentClickListener() {
            @Override
            public void onItemClick(int position) {
                TeamParentModel team = ChooseLeagueActivity.this.leagues.get(position);
                ChooseLeagueActivity.this.openTeamSelection(team);
                Analytics.trackEvent(ChooseLeagueActivity.this, "Onboarding Select Teams", "LEAGUE");
            }
        });
        leaguesRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        leaguesRecyclerView.setLayoutManager(layoutManager);
        leaguesRecyclerView.setAdapter(leaguesAdapter);
        leaguesRecyclerView.setHasFixedSize(true);
        // Extras must be read before the startedFromSettings check below; otherwise it would still
        // be false.
        loadIntentExtras();
        if (startedFromSettings) {
            nextImageView.setVisibility(View.GONE);
            mOnboardingProgressBarLayout.setVisibility(View.GONE);
        }
        setupNextButton();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.choose_leagues_progress_dialog_msg_loading_leagues));

        // Registered here and unregistered in onDestroy, so events posted while a child screen is
        // in front still reach this activity in the back stack.
        BusProvider.getBus().register(this);
        leaguesTask = new ChooseLeagueActivity.LeaguesTask();
        profileTeamsTask = new ChooseLeagueActivity.ProfileTeamsTask();
        loadLeagues();
        // Until profile teams are merged, this shows the no_teams text.
        updateCurrentlyFollowingText();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_choose_leagues);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void loadIntentExtras() {
        userInfo = (BasicUserSeriablizableModel) getIntent().getSerializableExtra("user_info_for_sign_up");
        startedFromSettings = getIntent().getBooleanExtra("is_started_from_settings", false);
    }

    // Leagues with sub parents (e.g. conferences) open an intermediate screen first
    private void openTeamSelection(TeamParentModel team) {
        // A flag value of exactly 1 means the league has sub parents; any other value goes
        // straight to team selection.
        if (team.getShow_sub_parents() == 1) {
            openConferences(team);
        } else {
            openTeams(team.getParent());
        }

    }

    private void openConferences(TeamParentModel teamParentModel) {
        Intent intent = new Intent(this, ChooseConferencesActivity.class);
        intent.putExtra("team_parent_name", teamParentModel.getParent());
        // Current ids are passed so the next screen can show them as already chosen; Intent extras
        // need an ArrayList, hence the copy of the set.
        intent.putStringArrayListExtra("already_selected_team_ids", new ArrayList<String>(selectedTeamIds));
        intent.putExtra("title", teamParentModel.getSub_parent_type());
        startActivity(intent);
    }

    private void openTeams(String teamParentName) {
        Intent intent = new Intent(this, ChooseTeamsActivity.class);
        intent.putExtra("team_parent_name", teamParentName);
        intent.putStringArrayListExtra("already_selected_team_ids", new ArrayList<String>(selectedTeamIds));
        startActivity(intent);
    }

    private void openOnboardingFindUsers() {
        Intent intent = new Intent(this, OnboardingFindUsersActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the next screen cannot
        // return into onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void loadLeagues() {
        // The dialog is dismissed by LeaguesTask.onLeaguesLoaded, whether or not a list came back.
        AppUtils.showProgressDialog(progressDialog);
        leaguesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        boolean isUserLoggedIn = SessionSettings.isUserLoggedIn(getApplicationContext());
        if (isUserLoggedIn) {
            // Profile teams exist only for a signed-in user, so this task is skipped during
            // first-time onboarding.
            profileTeamsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Select Teams");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When opened from settings, changes are saved as soon as the user leaves the screen
        boolean isUserLoggedIn = SessionSettings.isUserLoggedIn(getApplicationContext());
        // During onboarding nothing is saved here; teams are sent with the sign-up request
        // instead.
        if (isUserLoggedIn && startedFromSettings) {
            syncFollowedTeams();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, onPostExecute is not delivered, so neither task touches views of the
        // destroyed activity.
        if (leaguesTask != null && !leaguesTask.isCancelled()) {
            leaguesTask.cancel(true);
        }

        if (profileTeamsTask != null && !profileTeamsTask.isCancelled()) {
            profileTeamsTask.cancel(true);
        }

        BusProvider.getBus().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Sets are saved as ArrayLists because the Bundle stores lists; the Team list goes in as a
        // Serializable.
        outState.putStringArrayList("selected_team_names", new ArrayList(selectedTeamNames));
        outState.putStringArrayList("selected_team_ids", new ArrayList(selectedTeamIds));
        outState.putSerializable("selected_teams", new ArrayList(selectedTeams));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so these restored sets replace the empty ones created there before
        // the text is refreshed.
        selectedTeamNames = new HashSet(savedInstanceState.getStringArrayList("selected_team_names"));
        selectedTeamIds = new HashSet(savedInstanceState.getStringArrayList("selected_team_ids"));
        selectedTeams = new HashSet((ArrayList<Team>) savedInstanceState.getSerializable("selected_teams"));
        updateCurrentlyFollowingText();
    }

    private void setupNextButton() {
        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one team is required to continue; with none, only a toast is shown.
                if (selectedTeamIds != null && selectedTeamIds.size() != 0) {
                    // teamIds is rebuilt from the id set on each tap, so repeated taps never
                    // accumulate duplicates.
                    userInfo.teamIds = new ArrayList();
                    userInfo.teamIds.addAll(selectedTeamIds);
                    signUp();
                    Analytics.trackEvent(ChooseLeagueActivity.this, "Onboarding Select Teams", "Done");
                } else {
                    AppUtils.showToast(ChooseLeagueActivity.this.getApplicationContext(), ChooseLeagueActivity.this.getString(R.string.toast_msg_choose_team));
                }
            }
        });
    }

    private void syncFollowedTeams() {
        ArrayList<Team> teams = new ArrayList<>(selectedTeams);
        // The local store is written and TeamsChangedEvent posted before the server call. The callback takes no
        // action on either outcome, so the local list stays as set here whatever the server
        // answers.
        SessionSettings.setTeams(getApplicationContext(), teams);
        BusProvider.getBus().post(new TeamsChangedEvent());
        String userId = SessionSettings.getUserId(getApplicationContext());
        String apiToken = SessionSettings.getApiToken(getApplicationContext());
        djangoApi.editUserTeams(new ArrayList(selectedTeamIds), userId, apiToken, new Callback() {
            @Override
            public void success(Object o, Response response) {
                this.onTeamsUpdated((Response) o, response);
            }

            public void onTeamsUpdated(Response response1, Response response2) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void signUp() {
        // Any method other than email or the one using an access token falls through to the third
        // sign-up call.
        if (userInfo.dataInputMethod == BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_EMAIL) {
            signUpWithEmail();
        } else if (userInfo.dataInputMethod == BasicUserSeriablizableModel.DataInputMethod.SIGN_UP_WITH_FB) {
            signUpWithFb();
        } else {
            signUpWithGoogle();
        }

    }

    private void signUpWithFb() {
        if (userInfo == null) {
            AppUtils.showToast(this, "No data to sign up");
        } else {
            progressDialog.setMessage("Signing you up...");
            AppUtils.showProgressDialog(progressDialog);
            // The token comes from the SDK's current access token rather than from userInfo.
            djangoApi.signUpWithFB(userInfo.firstName, userInfo.lastName, userInfo.username, userInfo.email, AccessToken.getCurrentAccessToken().getToken(), userInfo.teamIds, new ChooseLeagueActivity.SignUpCallback());
        }
    }

    private void signUpWithGoogle() {
        if (userInfo == null) {
            AppUtils.showToast(this, "No data to sign up");
        } else {
            progressDialog.setMessage("Signing you up...");
            AppUtils.showProgressDialog(progressDialog);
            djangoApi.signUpWithGoogle(userInfo.username, userInfo.token, userInfo.teamIds, new ChooseLeagueActivity.SignUpCallback());
        }
    }

    private void signUpWithEmail() {
        if (userInfo == null) {
            AppUtils.showToast(this, "No data to sign up");
        } else {
            // All three paths reuse the same dialog; its message is replaced here.
            progressDialog.setMessage(this.getString(R.string.signing_you_up));
            AppUtils.showProgressDialog(progressDialog);
            djangoApi.signUpWithEmail(userInfo.firstName, userInfo.lastName, userInfo.username, userInfo.email, userInfo.password, userInfo.teamIds, new ChooseLeagueActivity.SignUpCallback());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitTransition();
        Analytics.trackEvent(this, "Onboarding Select Teams", "Back");
    }

    private void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_change);
    }

    private void applyExitTransition() {
        // 0 means no entering animation for the screen revealed underneath.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void updateCurrentlyFollowingText() {
        // The resource is used as a format string with one placeholder, passed through
        // Html.fromHtml so it may carry markup. For example, names {"Boston Celtics", "Atlanta
        // Hawks"} are sorted and joined into "Atlanta Hawks, Boston Celtics".
        String info = getString(R.string.choose_league_you_currently_follow_text) + " ";
        if (selectedTeamNames != null && !selectedTeamNames.isEmpty()) {
            List<String> temp = new ArrayList(selectedTeamNames);
            Collections.sort(temp);
            String message = String.format(info, new Object[]{TextUtils.join(", ", temp)});
            currentlyFollowingTextView.setText(Html.fromHtml(message));
        } else if (currentlyFollowingTextView != null) {
            // A null or empty name set shows the no_teams string in the placeholder.
            info = String.format(info, new Object[]{getString(R.string.no_teams)});
            currentlyFollowingTextView.setText(Html.fromHtml(info));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The next action goes straight to finding users without signing up.
            case R.id.action_next:
                openOnboardingFindUsers();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void syncSelectedTeamIds() {
        // Cleared and rebuilt from scratch, so ids of teams removed from selectedTeams disappear
        // too.
        selectedTeamIds.clear();
        Iterator teamIterator = selectedTeams.iterator();

        while(teamIterator.hasNext()) {
            Team team = (Team)teamIterator.next();
            selectedTeamIds.add(team.getId());
        }

    }

    private void syncSelectedTeamNames() {
        selectedTeamNames.clear();
        Iterator teamIterator = selectedTeams.iterator();

        while(teamIterator.hasNext()) {
            Team team = (Team)teamIterator.next();
            // The display name is city and mascot joined by TeamUtils; two teams with the same
            // joined name count as one entry here.
            selectedTeamNames.add(TeamUtils.joinNames(team.getCity(), team.getMascot()));
        }

    }

    private void uploadPhoto(String path) {
        // With no image path there is nothing to upload, so the flow moves straight on.
        if (path != null && !path.isEmpty()) {
            if (path == null) {
                openOnboardingFindUsers();
            } else {
                TypedFile typedFile = new TypedFile("image/*", new File(path));
                String userId = SessionSettings.getUserId(getApplicationContext());
                String apiToken = SessionSettings.getApiToken(getApplicationContext());
                progressDialog.setMessage(getString(R.string.signing_you_up));
                AppUtils.showProgressDialog(progressDialog);
                djangoApi.uploadPhoto(userId, typedFile, apiToken, new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        this.onPhotoUploaded((ImageUploadResponse) o, response);
                    }

                    public void onPhotoUploaded(ImageUploadResponse response, Response response2) {
                        AppUtils.dismissProgressDialog(progressDialog);
                        // The profile is updated only when the response carries a non-empty image
                        // url; either way the flow continues.
                        if (response != null && (response.imageurl != null) && !response.imageurl.isEmpty()) {
                            UserProfile profile = SessionSettings.getUserProfile(getApplicationContext());
                            profile.getUser().setImageurl(response.imageurl);
                            SessionSettings.updateUserProfile(getApplicationContext(), profile);
                        }

                        openOnboardingFindUsers();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppUtils.dismissProgressDialog(progressDialog);
                        // The account already exists at this point, so a failed upload shows a
                        // snackbar and still proceeds.
                        AppUtils.showSnackbar(nextImageView, getString(R.string.image_uploading_failed));
                        openOnboardingFindUsers();
                    }
                });
            }
        } else {
            openOnboardingFindUsers();
        }

    }

    @Subscribe
    public void onTeamsSelected(TeamSelection teamSelection) {
        // Order matters: picks are added first, then every team in availableTeams is removed, so a
        // team in both lists ends up removed. For example, set {B, C} with selected {A} and
        // available {B} becomes {A, C}. Membership relies on Team's equals and hashCode.
        selectedTeams.addAll(teamSelection.selectedTeams);
        selectedTeams.removeAll(teamSelection.availableTeams);
        syncSelectedTeamIds();
        syncSelectedTeamNames();
        updateCurrentlyFollowingText();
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

    /**
     * Reads the stored profile in the background and merges its teams into the current selection.
     */
    private class ProfileTeamsTask extends AsyncTask<String, Void, Boolean> {
        private ProfileTeamsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return loadProfileTeams(params);
        }

        protected Boolean loadProfileTeams(String... params) {
            UserProfile profile = SessionSettings.getUserProfile(getApplicationContext());
            // Returns false when the profile, its user, or the team list is missing or empty; in
            // that case nothing is merged.
            if (profile != null && profile.getUser() != null && profile.getUser().getTeams() != null && profile.getUser().getTeams().size() != 0) {
                final List<Team> profileTeams = profile.getUser().getTeams();
                // The main thread reads and replaces the sets, so the merge runs there too, before
                // onPostExecute.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectedTeams.addAll(profileTeams);
                        syncSelectedTeamNames();
                        syncSelectedTeamIds();
                    }
                });
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onProfileTeamsLoaded(aBoolean);
        }

        protected void onProfileTeamsLoaded(Boolean isSuccess) {
            // The activity may have finished while the task ran, so the view is only updated while
            // it is alive.
            if (!AppUtils.isFinishingOrDestroyed(ChooseLeagueActivity.this)) {
                updateCurrentlyFollowingText();
            }

        }
    }

    private class LeaguesTask extends AsyncTask<String, Void, List<TeamParentModel>> {
        private LeaguesTask() {
        }

        @Override
        protected List<TeamParentModel> doInBackground(String... params) {
            return fetchLeagues(params);
        }

        protected List<TeamParentModel> fetchLeagues(String... params) {
            // Runs on a pool thread; the result is handed to onPostExecute on the main thread.
            return TeamUtils.getTeamList(getApplicationContext());
        }

        @Override
        protected void onPostExecute(List<TeamParentModel> leagues) {
            this.onLeaguesLoaded(leagues);
        }

        protected void onLeaguesLoaded(List<TeamParentModel> newLeagues) {
            // Dismissed before the null check, so a failed load does not leave the dialog showing.
            AppUtils.dismissProgressDialog(progressDialog);
            if (newLeagues != null) {
                // Cleared in place so the adapter's list is refilled rather than appended to; the
                // refill is done by AppUtils.updateAdapterItems.
                leagues.clear();
                AppUtils.updateAdapterItems(leagues, newLeagues, leaguesAdapter);
            }

        }
    }

    /**
     * The type parameter named UserProfile hides the model class of the same name, which is why
     * the body casts to the fully qualified model type.
     */
    class SignUpCallback<UserProfile> implements Callback<UserProfile> {
        SignUpCallback() {
        }

        @Override
        public void success(UserProfile o, Response response) {
            this.onSignUpSuccess(o, response);
        }

        public void onSignUpSuccess(UserProfile userProfile, Response response) {
            // There are three outcomes: a profile with no error and a user is saved; a profile
            // with an error shows that error; anything else, including null, shows a generic
            // failure.
            if (userProfile != null && (((com.talvira.models.onboarding.UserProfile) userProfile).error == null) && ((com.talvira.models.onboarding.UserProfile) userProfile).getUser() != null) {
                SessionSettings.saveUserProfile(getApplicationContext(), ((com.talvira.models.onboarding.UserProfile) userProfile));
                AppDataManager.recordEvent(getApplicationContext(), "Sign Up");
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(ChooseLeagueActivity.this, "Sign Up successful");
                // A photo chosen earlier is uploaded with the new session before moving on;
                // without one the flow goes straight to finding users.
                if (userInfo.getImagePath() != null && !userInfo.getImagePath().isEmpty()) {
                    uploadPhoto(userInfo.getImagePath());
                } else {
                    AppUtils.showToast(ChooseLeagueActivity.this, "Sign Up successful");
                    openOnboardingFindUsers();
                }
            } else if (userProfile != null && ((com.talvira.models.onboarding.UserProfile) userProfile).error != null) {
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(ChooseLeagueActivity.this, "Sign up failed with error: " + ((com.talvira.models.onboarding.UserProfile) userProfile).error);
            } else {
                AppUtils.dismissProgressDialog(progressDialog);
                AppUtils.showToast(ChooseLeagueActivity.this, "Sign Up failed");
            }

        }

        @Override
        public void failure(RetrofitError error) {
            // Reached on network or conversion failures; only the dialog and a toast change, so
            // the user can tap next again.
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showToast(ChooseLeagueActivity.this, "Sign Up failed");
        }
    }

}
