/*
 * Shows the articles of one team, league or headline page and lets a signed-in user follow or
 * unfollow the team. onCreate reads the page id and team names from the intent and builds the
 * toolbar title. It then connects a grid RecyclerView to a NewsFeedRecyclerViewAdapter over the
 * items list and asks DjangoApi for the articles; the callback refills items and refreshes the
 * adapter. The menu reads teamId and following to pick which follow item shows, and a click flips
 * following, posts the change through TeamEventPoster and rebuilds the menu. ArticleListener turns
 * adapter clicks into opening another team page, the share dialog or the article view.
 */
package com.talvira.ui.activities.teampages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.events.teams.TeamEventPoster;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.models.newsfeed.DjangoNewsFeedModel;
import com.talvira.models.onboarding.Team;
import com.talvira.models.onboarding.TeamModelForLocalJson;
import com.talvira.models.scores.ScoresGame;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.home.NewsFeedRecyclerViewAdapter;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.DeepLinkUtils;
import com.talvira.util.ShareHelper;
import com.talvira.util.TeamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Articles of one team, picked by the "team_id" extra or by the last path segment of a view deep
 * link. The ids 206 to 210 are the league pages (NFL, NBA, NHL, MLB, NCAA) and 211 the top
 * headlines; those pages have no follow action.
 */
public class TeamPageActivity extends NavDrawerActivity {

    public static final String TAG = "TeamPageActivity";

    /**
     * Page ids that are not teams, in the order of LEAGUE_NAMES; the last one is the top
     * headlines.
     */
    private static final List<String> PAGE_IDS = Arrays.asList("206", "207", "208", "209", "210", "211");
    /**
     * Indexed by a page's position in PAGE_IDS, so its order must match the first five ids there;
     * the sixth id has no entry here and getPageTitle handles it before indexing into this array.
     */
    private static final String[] LEAGUE_NAMES = {"NFL", "NBA", "NHL", "MLB", "NCAA"};

    /**
     * Package-private so it can be set from outside during injection; it stays null until the
     * inject call in onCreate runs, and loadArticles needs it.
     */
    @Inject
    DjangoApi djangoApi;
    @Inject
    TeamEventPoster teamController;

    private String teamId;
    private String teamName;
    private String teamCity;
    private String teamMascot;
    private boolean openedFromNavDrawer;
    /**
     * Drives which of the follow and unfollow items is visible; it is flipped as soon as a change
     * is posted, without waiting for any server answer.
     */
    private boolean following;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private NewsFeedRecyclerViewAdapter adapter;
    /**
     * Final, and only refilled in place with clear and addAll, so the list handed to the adapter
     * in setupRecyclerView is the one the callbacks update and the listener reads by position.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_page);
        // Injection must come before loadArticles, which calls djangoApi.
        getAppComponent().inject(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_team_page);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_team_page);

        // handleIntent runs first because the toolbar title and the article request both need
        // teamId; setupRecyclerView must come before loadArticles because the callbacks refresh
        // adapter.
        handleIntent(getIntent());
        setupToolbar();
        setupRecyclerView();
        loadArticles();
    }

    private void handleIntent(Intent intent) {
        if (DeepLinkUtils.isViewIntent(intent)) {
            // For example "fanhub://teams/18/" gives "18".
            String url = intent.getDataString();
            // Without dropping a trailing slash, the text after the last slash would be empty and
            // teamId would be "".
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            teamId = url.substring(url.lastIndexOf("/") + 1);
        } else {
            // Without a view deep link the id comes only from this extra and is null when the
            // extra is absent.
            teamId = intent.getStringExtra("team_id");
        }
        teamName = intent.getStringExtra("team_name");
        teamCity = intent.getStringExtra("team_city");
        teamMascot = intent.getStringExtra("team_mascot");
        openedFromNavDrawer = intent.getBooleanExtra("is_opened_directly_from_nav_drawer", false);

        // Callers that pass only the id get the city and mascot from the local team list.
        if (teamCity == null && teamMascot == null) {
            // If the local list has no entry for this id, city and mascot stay null.
            TeamModelForLocalJson team = TeamUtils.findTeamBySiteId(this, teamId);
            if (team != null) {
                teamCity = team.getCity();
                teamMascot = team.getMascot();
            }
        }

        // An explicit extra wins; otherwise the default is whether the session's saved teams
        // contain this id. The lookup runs even when the extra is present.
        following = intent.getBooleanExtra("is_user_already_following", isFollowedTeam(teamId));
    }

    private boolean isFollowedTeam(String id) {
        // Linear scan comparing ids as strings with equals, so the id must match the saved id text
        // exactly.
        for (Team team : SessionSettings.getTeams(this)) {
            if (team.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private String getPageTitle() {
        // For example "207" is at index 1 and gives "NBA", "211" is at index 5, equal to size - 1,
        // and gives the headlines string, and a team id such as "18" gives -1 and falls through to
        // the name checks.
        int pageIndex = PAGE_IDS.indexOf(teamId);
        if (pageIndex == PAGE_IDS.size() - 1) {
            return getString(R.string.explore_fragment_top_headlines_widget_title);
        } else if (pageIndex != -1) {
            return LEAGUE_NAMES[pageIndex];
        }
        // A non-empty name from the intent takes precedence over joining city and mascot.
        if (teamName != null && !teamName.isEmpty()) {
            return teamName;
        }
        return TeamUtils.joinNames(teamCity, teamMascot);
    }

    /**
     * The drawer toggle is added only when the page was opened from the nav drawer; otherwise the
     * home item acts as back.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_team_page);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getPageTitle());
        if (openedFromNavDrawer) {
            super.setupDrawerToggle(toolbar);
        }
    }

    private void setupRecyclerView() {
        // One column unless the resource flag turns on two, so the grid layout also serves as a
        // plain list.
        int spanCount = getResources().getBoolean(R.bool.news_feed_2_columns) ? 2 : 1;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new NewsFeedRecyclerViewAdapter(this,
                R.layout.recycler_view_item_news_feed,
                R.layout.recycler_view_item_load_more_news_feed,
                R.layout.recycler_view_item_banner_ad_news_feed,
                R.layout.recycler_view_item_large_app_cta_news_feed,
                R.layout.recycler_view_item_app_cta_news_feed,
                items, new ArticleListener(), null);
        recyclerView.setAdapter(adapter);
    }

    private void loadArticles() {
        progressBar.setVisibility(View.VISIBLE);
        // With no network the progress bar is hidden again and no request is made; nothing here
        // retries on its own.
        if (!AppUtils.isNetworkAvailable(this, recyclerView)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        djangoApi.getTeamArticles(teamId, new Callback<DjangoNewsFeedModel>() {
            @Override
            public void success(DjangoNewsFeedModel newsFeed, Response response) {
                // The answer can arrive after the activity is finishing or destroyed; the view
                // updates are then skipped.
                if (AppUtils.isFinishingOrDestroyed(TeamPageActivity.this)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Clearing before addAll makes a retry or repeated load replace the list instead
                // of appending a second copy.
                items.clear();
                items.addAll(newsFeed.getFeed());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                if (AppUtils.isFinishingOrDestroyed(TeamPageActivity.this)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Log.e(TAG, "error loading the articles of team " + teamId);
                AppUtils.showSnackbarWithRetry(recyclerView, getString(R.string.error_loading_team_articles),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying re-runs the whole load, which shows the progress bar
                                // and checks the network again.
                                loadArticles();
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not only at creation, so coming back from an article counts as
        // another screen view.
        Analytics.trackScreen(this, "Team Page: " + getPageTitle());
        // An article read in the meantime now shows its share icon.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_team_page, menu);
        return true;
    }

    /**
     * Following needs a team; the league and headline pages show neither item. A guest's follow
     * asks to sign up.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean canFollow = !PAGE_IDS.contains(teamId);
        // For team "18" with following false only follow shows; for "208" canFollow is false and
        // both items are hidden.
        menu.findItem(R.id.menu_item_team_follow).setVisible(canFollow && !following);
        menu.findItem(R.id.menu_item_team_unfollow).setVisible(canFollow && following);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_team_follow:
                // A guest gets the sign-up dialog and following stays unchanged; unfollow has no
                // such check.
                if (!SessionSettings.isUserLoggedIn(this)) {
                    askToSignUp();
                    return true;
                }
                // The job adds the team to the session's list at once and removes it again if the
                // request fails.
                teamController.postTeamFollow(buildTeam());
                following = true;
                // invalidateOptionsMenu makes onPrepareOptionsMenu run again, which swaps the
                // visible item.
                invalidateOptionsMenu();
                return true;
            case R.id.menu_item_team_unfollow:
                teamController.postTeamUnfollow(buildTeam());
                following = false;
                invalidateOptionsMenu();
                return true;
            case android.R.id.home:
                // When the page was opened from the drawer this case falls out of the switch to
                // super, which then receives the home click.
                if (!openedFromNavDrawer) {
                    onBackPressed();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    private void askToSignUp() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.not_logged_in));
        alertDialog.setMessage(getString(R.string.team_page_follow_msg_user_not_logged_in));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.openSignUp(TeamPageActivity.this, false);
            }
        });
        // A null listener leaves the negative button only dismissing the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        alertDialog.show();
    }

    private Team buildTeam() {
        // City and mascot can be null when neither the intent nor the local team list supplied
        // them.
        Team team = new Team();
        team.setId(teamId);
        team.setCity(teamCity);
        team.setMascot(teamMascot);
        return team;
    }

    private class ArticleListener implements NewsFeedRecyclerViewAdapter.NewsFeedListener {
        @Override
        public void onGameClicked(ScoresGame game) {
            // The team page has no live games row.
        }

        @Override
        public void onTeamClicked(int position) {
            // The cast requires the item at this position to be an article; items holds exactly
            // what getFeed returned.
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            // The site id is turned into a string because teamId is a string read from the intent
            // or the URL.
            String articleTeamId = String.valueOf(article.getSite_id());
            // League and headline pages list articles of many teams; a team's own label stays put.
            if (!articleTeamId.equals(teamId)) {
                ActivityNavigator.openTeamPage(TeamPageActivity.this, articleTeamId, false);
            }
        }

        @Override
        public void onShareClicked(int position) {
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            ShareHelper.showShareDialog(TeamPageActivity.this, article.getTitle(), article.getTalvira_url());
        }

        @Override
        public void onItemClicked(int position, View itemView) {
            DjangoArticleData article = (DjangoArticleData) items.get(position);
            Intent intent = new Intent(TeamPageActivity.this, ArticleViewActivity.class);
            // The article is passed as a Serializable extra under "article_data", the key the
            // receiving activity has to read.
            intent.putExtra("article_data", (Serializable) article);
            // The scale-up animation starts from the clicked view's full bounds, from 0,0 to its
            // width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    itemView, 0, 0, itemView.getWidth(), itemView.getHeight());
            ActivityCompat.startActivity(TeamPageActivity.this, intent, options.toBundle());
        }
    }
}
