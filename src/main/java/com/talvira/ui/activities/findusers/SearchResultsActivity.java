/*
 * Shows the teams and users from a search result passed in the intent, and lets the user search
 * again or open a team page or user profile. onCreate reads the result, builds a
 * TeamAndUserSuggestionAdapter over the items list and fills that list, teams first and then
 * users. A new query goes to the QueryController presenter and returns as a SearchResultsEvent on
 * the bus, which only feeds the SearchLayout's own suggestions. Choosing see more from there swaps
 * the shown result and the title.
 */
package com.talvira.ui.activities.findusers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.bus.events.follow.SearchResultsEvent;
import com.talvira.data.findusers.QueryController;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.models.findusers.BasicTeamModel;
import com.talvira.models.findusers.SearchUsersAndTeamsResponseModel;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.adapters.findusers.TeamAndUserSuggestionAdapter;
import com.talvira.ui.views.findusers.SearchLayout;
import com.talvira.util.ActivityNavigator;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchResultsActivity extends NavDrawerActivity {

    @BindView(R.id.text_view_title_text)
    TextView mTitleTextView;

    @BindView(R.id.layout_search)
    SearchLayout mSearchLayout;

    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Gets the session id in onCreate before any search call.
     */
    @Inject
    QueryController searchPresenter;

    private TeamAndUserSuggestionAdapter resultsAdapter;

    /**
     * Passed to resultsAdapter at construction; showResults refills this same object and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * The result currently shown, replaced by onSeeMoreResults. It must be set once
     * readIntentExtras returns, because onCreate reads its keyword right after.
     */
    private SearchUsersAndTeamsResponseModel searchResults;

    @Inject
    Bus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.bind(this);

        setupToolbar();
        unlockDrawer();

        // Injection and the intent read come before the presenter, the bus and searchResults are
        // used below.
        getAppComponent().inject(this);
        readIntentExtras(getIntent());

        searchPresenter.setSessionId(getInstanceId());
        eventBus.register(this);

        resultsAdapter = new TeamAndUserSuggestionAdapter(this, items, true);
        mListView.setAdapter(resultsAdapter);

        // The search box starts with the keyword that produced the shown results.
        mSearchLayout.setSearchKeyword(searchResults.getSearchKeyword());
        showTitle();
        setupListeners();

        showResults(searchResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(SearchResultsActivity.this ,"Search Results Screen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void setupToolbar() {
        // The toolbar is found directly rather than through a bound field. Its built-in title is
        // turned off, and showTitle writes the title into mTitleTextView.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void readIntentExtras(Intent intent) {
        searchResults = intent.getParcelableExtra("search_results");
    }

    private void showTitle() {
        // The keyword fills the format string's placeholder. showTitle is rerun whenever
        // searchResults changes, so the title follows the shown result.
        String title = String.format(getString(R.string.title_text_activity_search_results), searchResults.getSearchKeyword());
        mTitleTextView.setText(title);
    }


    private void setupListeners() {

        mSearchLayout.setListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onSearchSubmitted(String string) {
                search(string);
            }

            @Override
            public void onSeeMoreClicked(SearchUsersAndTeamsResponseModel results) {
                onSeeMoreResults(results);
            }

            @Override
            public void onSuggestionClicked(Object teamOrUser) {
                onItemClick(teamOrUser);
            }
        });

        // Clicks in the main list and in the search layout's suggestions share onItemClick.
        resultsAdapter.setOnSuggestionClickListener(new TeamAndUserSuggestionAdapter.OnSuggestionClickListener() {
            @Override
            public void onSuggestionClicked(Object o) {
                onItemClick(o);
            }
        });
    }

    private void showResults(final SearchUsersAndTeamsResponseModel results) {
        // Cleared first so a see-more result replaces the list rather than appending. A null or
        // empty team or user list adds nothing, and teams always come first: 2 teams and 3 users
        // give 5 items, with the teams at positions 0 and 1.
        items.clear();
        if(results.getResults().getTeams() != null && !results.getResults().getTeams().isEmpty()) {
            items.addAll(results.getResults().getTeams());
        }
        if(results.getResults().getUsers() != null && !results.getResults().getUsers().isEmpty()) {
            items.addAll(results.getResults().getUsers());
        }
        resultsAdapter.notifyDataSetChanged();
    }

    private void onItemClick(Object teamOrUser) {
        // The keyboard is hidden before moving to another screen.
        AppUtils.hideKeyboard(this);

        Analytics.trackEvent(this ,"Search Results Screen", "Suggestion Click");

        // A team opens TeamPageActivity with its id under team_id, and a user opens their profile.
        // Any other object is ignored after the analytics event.
        if (teamOrUser instanceof BasicTeamModel) {
            String teamId = ((BasicTeamModel) teamOrUser).id;
            Intent teamPageIntent = new Intent(SearchResultsActivity.this, TeamPageActivity.class);
            teamPageIntent.putExtra("team_id", teamId);
            startActivity(teamPageIntent);
        } else if (teamOrUser instanceof UserModel) {
            ActivityNavigator.openUserProfile(this, ((UserModel) teamOrUser).userId, false);

        }
    }

    /*
        Event Listeners
     */
    private void onSeeMoreResults(SearchUsersAndTeamsResponseModel results) {
        Analytics.trackEvent(this ,"Search Results Screen", "See More Results Click");

        AppUtils.hideKeyboard(this);
        // The see-more result becomes the current one, so showTitle uses its keyword.
        this.searchResults= results;
        showTitle();
        showResults(this.searchResults);
    }

    private synchronized void search(final String query) {
        // Without network, a snackbar offers a retry that calls search again with the same query
        // and rechecks the network each time.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showSnackbarWithRetry(mSearchLayout, getString(R.string.no_internet_connection_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(query);
                }
            });
            return;
        }
        Analytics.trackEvent(this ,"Search Results Screen", "Search Submitted");
        // Turned on here and turned off in onSearchResults whatever the outcome.
        mSearchLayout.setProgressBarState(true);
        searchPresenter.search(query);
    }

    private void onSearchResults(boolean success, SearchUsersAndTeamsResponseModel results) {
        mSearchLayout.setProgressBarState(false);
        // On failure the previous suggestions in the search layout stay as they were.
        if (!success) {
            return;
        }
        mSearchLayout.setSearchResults(results);
    }

    @Subscribe
    public void onEventMainThread(SearchResultsEvent event) {
        // Events that arrive after the activity starts finishing are dropped, so its views are not
        // touched.
        if (AppUtils.isFinishingOrDestroyed(this)) {
            return;
        }
        onSearchResults(event.getSuccess(), event.getSearchResults());
    }
}
