/*
 * Shows a list of games for a chosen league, date and division, and keeps it current through bus
 * events, per-game boxscore fetches and a live-score socket. League, date and refresh events turn
 * selectedDate into a year, month and day request to ScoresController.fetchGamesByLeague. The
 * resulting ScoresEvent goes through onGamesLoaded into refreshGames, which filters by division in
 * the background and rebuilds the shared games and displayTypes lists when the result is
 * delivered. Delivery then asks for boxscores and posts ConnectLiveScoresEvent, which reopens the
 * socket for the shown teams. Socket messages and boxscore events then update games in place,
 * matched by sdid.
 */
package com.talvira.ui.fragments.home;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvira.android.R;
import com.talvira.bus.events.scores.BasketballBoxscoreEvent;
import com.talvira.bus.events.scores.LeagueSelectedEvent;
import com.talvira.bus.events.scores.DateHolder;
import com.talvira.bus.events.scores.DivisionHolder;
import com.talvira.bus.events.scores.FootballBoxscoreEvent;
import com.talvira.bus.events.scores.MlbBoxscoreEvent;
import com.talvira.bus.events.scores.NhlBoxscoreEvent;
import com.talvira.bus.events.scores.ConnectLiveScoresEvent;
import com.talvira.bus.events.scores.ScoresEvent;
import com.talvira.bus.events.scores.RefreshScoresEvent;
import com.talvira.data2.ScoresController;
import com.talvira.preferences.SessionSettings;
import com.talvira.parsing.WeakCallbackTask;
import com.talvira.ui.adapters.scorehub.DivisionSpinnerAdapter;
import com.talvira.ui.adapters.scorehub.SectionHeaderAdapter;
import com.talvira.ui.fragments.BaseFragment;
import com.talvira.ui.views.spinner.DivisionSpinnerListener;
import com.talvira.ui.views.spinner.StringSpinnerListener;
import com.talvira.util.AppUtils;
import com.talvira.util.Analytics;
import com.talvira.util.GameUtils;
import com.talvira.util.TeamUtils2;
import com.talvira.models.scores.Division;
import com.talvira.models.scores.ScoreSocketDataModel;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.ui.activities.home.MainActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Shows the scores of the selected league, date and division.
 */
public class ScoresFragment extends BaseFragment {

    /**
     * refreshGames only ever adds DISPLAY_1, one entry per newly added game, and clears this list
     * whenever it clears games, so the two lists stay the same length for the adapter.
     */
    public enum DisplayType {
        DISPLAY_1, DISPLAY_2, DISPLAY_3
    }

    /**
     * The current selected league
     */
    public static String league;

    /**
     * connectWebSocket replaces this on a background task each time it reconnects; onPause only
     * disconnects it, while onDestroy removes its listeners and closes it.
     */
    Socket webSocket;
    /**
     * The current selected date
     */
    public static Calendar selectedDate;

    /**
     * Null until getAppComponent().inject runs in onActivityCreated, so no bus handler can work
     * before then.
     */
    @Inject
    Bus bus;

    @Inject
    ScoresController scoresController;

    /**
     * Null means the spinners are not configured yet; refreshAllScores and leagueChanged check
     * this and call setUserVisibleHint(true) to build them.
     */
    Spinner divisionsSpinner;

    View emptyView;

    Spinner leaguesSpinner;

    /**
     * Holds the same games and displayTypes list objects, so those lists must be changed in place
     * and then followed by a notify call, never replaced.
     */
    protected SectionHeaderAdapter gamesAdapter;
    /**
     * Built over the shared divisions list; onDestroy calls unregister on it.
     */
    protected DivisionSpinnerAdapter divisionsAdapter;

    // Games currently displayed
    protected ArrayList<ScoresGame> games = new ArrayList<>();

    // Last loaded games, before filtering by division
    protected List<ScoresGame> filteredGames = null;
    /**
     * refreshGames does nothing while this is null, so no games are shown until a DivisionHolder
     * event sets it.
     */
    protected Division selectedDivision = null;

    /**
     * The divisions available for the current scores.
     */
    protected ArrayList<Division> divisions = new ArrayList<>();

    /**
     * Set in onCreateView; setUserVisibleHint skips spinner setup until it exists.
     */
    private View rootView;
    private ProgressBar progressBar;
    /**
     * Chosen by login state in setupLeaguesSpinner; indexOfLeague reads it, so it must be set
     * before any search.
     */
    private String[] leagueNames;
    protected RecyclerView gamesRecyclerView;

    private View snackbarLayout;

    /**
     * Kept so deliverResult can scroll to the first game of today.
     */
    protected LinearLayoutManager layoutManager;

    /**
     * Item decoration built from gamesAdapter; invalidateHeaders() is called before each full rebuild and again
     * before scrolling to today's games.
     */
    private com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration stickyHeaderDecoration;
    public List<DisplayType> displayTypes = new ArrayList<>();
    /**
     * True from each fetchGamesByLeague call until onGamesLoaded; refreshGames returns early while it is
     * set.
     */
    private boolean loading = false;
    /**
     * Null until the first setUserVisibleHint call; league "nba" with a division displayed as
     * "East" gives "nba, East", and with no division just "nba".
     */
    private String subtitle;
    /**
     * Uses the full progress bar only when nothing is listed yet; otherwise it shows the
     * activity's smaller refresh indicator so existing games stay visible.
     */
    private void showLoading() {
        if (games == null || games.size() == 0)
        {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            if(activity!=null) {
                ((MainActivity) activity).showRefreshProgress(true);
            }

        }
    }

    /**
     * Hides both indicators, whichever one showLoading chose.
     */
    private void hideLoading() {
        if ((progressBar != null) && (progressBar.getVisibility() == View.VISIBLE)) {
            progressBar.setVisibility(View.GONE);
        }

        if(activity!=null) {
            ((MainActivity) activity).showRefreshProgress(false);
        }
    }

    /**
     * When fragment is visible, set up the leagues and divisions spinner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // League is re-read from settings on every visibility change, whether the fragment is
        // shown or hidden.
        league = SessionSettings.getUserChosenLeague(activity);
        Log.i("ScoresFragment","User cached League "+ league);

        if (isVisibleToUser && rootView != null) {
            // Sets TeamUtils2 instance if scores fragment is visible
            TeamUtils2.getInstance(activity.getApplicationContext());

            // Spinners are built at most once per view; onActivityCreated nulls them so a new view
            // gets fresh spinners.
            if (divisionsSpinner == null || leaguesSpinner == null) {
                setupLeaguesSpinner(rootView);
                setupDivisionsSpinner(rootView);
            }
        }

        subtitle="";
        if (league!=null)
        {
            subtitle=subtitle+league;
        }
        if (selectedDivision!=null)
        {
            subtitle=subtitle+", "+selectedDivision.getDisplayName();
        }

    }

    public String getSubtitle()
    {
        return subtitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedDate is static, so this resets the date shared by every instance to the current
        // time.
        selectedDate = Calendar.getInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before registering, because the handlers use scoresController as
        // soon as events arrive; onResume's RefreshScoresEvent comes after this in the lifecycle.
        getAppComponent().inject(this);

        bus.register(this);

        gamesRecyclerView = (RecyclerView) rootView.findViewById(R.id.scores_games_recyler_view);
        gamesRecyclerView.setHasFixedSize(true);

        snackbarLayout = rootView.findViewById(R.id.layout_snackbar_scores);
        // The progress bar is found in the activity's layout, not in rootView.
        progressBar = (ProgressBar) activity.findViewById(R.id.progress_bar_scores);

        layoutManager = new LinearLayoutManager(activity);

        gamesRecyclerView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(R.id.empty_game_list);

        // The adapter and the sticky-header decoration share the same data, so headers must be
        // invalidated whenever the list is rebuilt.
        gamesAdapter = new SectionHeaderAdapter(games, displayTypes, activity);
        stickyHeaderDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(gamesAdapter);
        gamesRecyclerView.addItemDecoration(stickyHeaderDecoration);
        gamesRecyclerView.setAdapter(gamesAdapter);


        // Null these out so we can check in setUserVisibleHint whether we need to configure the spinners yet.
        divisionsSpinner = null;
        // With the division cleared, refreshGames shows nothing until a DivisionHolder event picks
        // one.
        selectedDivision = null;
        leaguesSpinner = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scores, container, false);
        rootView.setTag("ScoresFragment");
        return rootView;
    }

    /**
     * Adds the leagues spinner view.
     *
     * @param view the main view used for this fragment.
     */
    public void setupLeaguesSpinner(View view) {

        leaguesSpinner = (Spinner) view.findViewById(R.id.spinner_leagues);
        StringSpinnerListener leagueListener;

        // Logged-out users get a different league list, so the saved league's index depends on
        // login state.
        if(!SessionSettings.isUserLoggedIn(activity)){
            leagueNames = getResources().getStringArray(R.array.leagues_logged_out);
        }else {
            leagueNames = getResources().getStringArray(R.array.leagues);
        }

        // Adapter for the leagues
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.scores_hub_team_filter_selected, R.id.spinner_selected_id, leagueNames);
        adapter.setDropDownViewResource(R.layout.scores_hub_team_filter_selection);

        leaguesSpinner.setSoundEffectsEnabled(true);
        leaguesSpinner.setAdapter(adapter);

        leagueListener = new StringSpinnerListener(activity);

        leaguesSpinner.setOnItemSelectedListener(leagueListener);

        int searchNdx = indexOfLeague(league);
        // Selects the saved league's index without animation.
        leaguesSpinner.setSelection(searchNdx, false);
    }

    /**
     * Case-insensitive linear search; "NBA" matches "nba". A null league never matches, so it also
     * gets the fallback index 1.
     */
    private int indexOfLeague(String league) {
        List<String> leaguesList = Arrays.asList(leagueNames);
        for (int i = 0; i < leaguesList.size(); i++) {
            if (leaguesList.get(i).equalsIgnoreCase(league)) {
                return i;
            }
        }

        // Falls back to the second entry
        return 1;
    }

    /**
     * Adds the divisions spinner view.
     * @param view the view that was just inflated to which divisions will be added
     */
    public void setupDivisionsSpinner(View view) {

        divisionsSpinner = (Spinner) view.findViewById(R.id.spinner_divisions);

        // Set listener
        DivisionSpinnerListener divisionListener = new DivisionSpinnerListener(activity);
        divisionsSpinner.setOnItemSelectedListener(divisionListener);

        // Set adaption to divisions name array adapter
        divisionsAdapter = new DivisionSpinnerAdapter(activity, divisions, divisionsSpinner);
        divisionsAdapter.setDropDownViewResource(R.layout.scores_hub_team_filter_selection);
        divisionsSpinner.setAdapter(divisionsAdapter);
    }

    /**
     * Bus subscription, called e.g. when the fragment resumes.
     */
    @Subscribe
    public void refreshAllScores(RefreshScoresEvent event) {
        // When no network is available, returns before any loading indicator or request.
        if (!AppUtils.isNetworkAvailable(activity.getApplicationContext(), snackbarLayout)) return;

        // If the spinners were never configured, configure them.
        if (divisionsSpinner == null) {
            // Builds the spinners and also re-reads league from settings.
            setUserVisibleHint(true);
        }
        Log.w("ScoresFragment", "refreshAllScores");
        // The event decides whether a loading indicator is shown for this refresh.
        if(event.getEnabled()) showLoading();

        // Works on a clone so the previous-day shift below does not change selectedDate.
        Calendar calendar = (Calendar) selectedDate.clone();

        // Today's scores are requested for the previous day
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            // Day 5 becomes day 4; on day 1 Calendar rolls back to the last day of the previous
            // month.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        int year  = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day   = calendar.get(Calendar.DAY_OF_MONTH);
        String reqLeague = league;
        // Any league containing "teams" is requested as "all".
        if (reqLeague.toLowerCase().contains("teams")) reqLeague = "all";
        // Set before the request so refreshGames ignores division changes until onGamesLoaded
        // clears it.
        loading = true;
        // The final argument is true only in this call; dateChanged and leagueChanged pass false.
        scoresController.fetchGamesByLeague(reqLeague, year, month, day, true);
    }

    /**
     * Reloads the scores for the newly selected league.
     * @param event LeagueSelectedEvent
     */
    @Subscribe
    public void leagueChanged(LeagueSelectedEvent event) {
        if (!AppUtils.isNetworkAvailable(activity.getApplicationContext(), snackbarLayout)) return;
        Analytics.trackEvent(getContext(), "Scores Tab", "League Changed");
        // The lowercased key is used for the spinner search, the request and the stored league.
        String newLeague = event.getKey().toLowerCase();

      if(event.getIgnoreCase()){
            // When the event sets this flag, the spinner is moved to match the new league.
            int searchNdx = indexOfLeague(newLeague);
            leaguesSpinner.setSelection(searchNdx, false);
        }
        showLoading();

        Calendar calendar = (Calendar) selectedDate.clone();
        // This path always requests the day before selectedDate, while refreshAllScores shifts
        // only when selectedDate is today.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        int year  = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day   = calendar.get(Calendar.DAY_OF_MONTH);
        loading = true;

        // Spinner setup must happen here because the lines below change the divisions spinner's
        // visibility.
        if (divisionsSpinner == null) {
            setUserVisibleHint(true);
        }
        String reqLeague = newLeague;
        if (reqLeague.contains("teams")) {
            // "Teams" leagues hide the division filter and are fetched as "all".
            divisionsSpinner.setVisibility(View.GONE);
            reqLeague = "all";
        } else {
            divisionsSpinner.setVisibility(View.VISIBLE);
        }


        // Saved in the static field and in settings; setUserVisibleHint reads it back from
        // settings.
        league = newLeague;
        SessionSettings.setUserChosenLeague(activity, league);


        scoresController.fetchGamesByLeague(reqLeague, year, month, day, false);
    }

    /**
     * Select the selected date to be the date stored in the DateHolder event,
     * and initiate the list forming process.
     *
     * If no connection is available, nothing is requested.
     *
     * @param event DateHolder new date of the calendar.
     */
    @Subscribe
    public void dateChanged(DateHolder event) {
        if (!AppUtils.isNetworkAvailable(activity.getApplicationContext(), snackbarLayout)) return;
        showLoading();

        Date date = event.getDate();
        // Mutates the shared selectedDate in place; unlike the other fetches, no day is subtracted
        // here.
        selectedDate.setTime(date);

        int yearParam  = selectedDate.get(Calendar.YEAR);
        int monthParam = selectedDate.get(Calendar.MONTH)+1;
        int dayParam   = selectedDate.get(Calendar.DAY_OF_MONTH);
        String reqLeague = league;
        if (reqLeague.toLowerCase().contains("teams")) reqLeague = "all";
        loading = true;
        scoresController.fetchGamesByLeague(reqLeague, yearParam, monthParam, dayParam, false);
    }

    /**
     * Filters the last loaded games by the newly selected division.
     * @param event DivisionHolder
     */
    @Subscribe
    public void filterScoresByDivision(DivisionHolder event) {
        Analytics.trackEvent(getContext(), "Scores Tab", "Division Changed");
        selectedDivision = event.getDivision();

        // Refilters the last full load without a network request; refreshGames does nothing while
        // a load is pending or before any load.
        refreshGames(filteredGames);
    }

    /**
     * Filters the given games by the selected division and shows them.
     *
     * @param gameList list of loaded games
     */
    private void refreshGames(List<ScoresGame> gameList) {
        // Without append, the displayed lists are always cleared and rebuilt.
        refreshGames(gameList, false);
    }

    private void refreshGames(List<ScoresGame> gameList, final boolean append) {

        // Skips work when the fragment is not attached, since delivery touches views and
        // resources.
        if (!isAdded()) return;
        Analytics.trackEvent(getContext(), "Scores Tab", "Refresh");

        // Make sure we have data to populate, a division is selected,
        // and no scores request is pending.
        if (gameList == null || selectedDivision == null || loading) return;
        // Filters a copy of gameList, so later changes to the caller's list don't affect this
        // pass. The displayed lists are changed only on the main thread, in deliverResult.
        new WeakCallbackTask<List<ScoresGame>, List<ScoresGame>>(this) {

            @Override
            public List<ScoresGame> runInBackground(List<ScoresGame>... params) {
                List<ScoresGame> gamesList = new ArrayList<ScoresGame>();

                // Game loop
                for (ScoresGame game : params[0]) {

                    // Runs on the background task and reads selectedDivision at that moment;
                    // TeamUtils2 decides for each game whether it matches.
                    if(TeamUtils2.getInstance(activity.getApplicationContext()).shouldShowGame(game, selectedDivision)){
                        gamesList.add(game);
                    }
                }
                // Sort the filtered games
                GameUtils.sortGamesByDate(gamesList);
                return gamesList;
            }

            @Override
            public void deliverResult(List<ScoresGame> gamesList) {
                TodayPosition result;
                // Locks games because the socket listener also looks up games under this lock.
                synchronized (games) {
                    // A full refresh clears the lists. Append keeps them so that matching
                    // games can be updated in place.
                    if(!append){
                        games.clear();
                        displayTypes.clear();
                    }
                    // When appending, the list is rebuilt if its size changed
                    if (append) {
                        // An append with a different game count falls back to a full rebuild; with
                        // the same count, entries are replaced by index.
                        if (games.size() != gamesList.size()) {
                            games.clear();
                            displayTypes.clear();
                        }
                    }
                    boolean today = false;
                    int index = 0;
                    for (int i = 0; i < gamesList.size(); i++) {
                        ScoresGame scoresGame = gamesList.get(i);

                        // Same-count path: the new game takes the slot at the same index and
                        // inherits the boxscores fetched for the old entry, so details stay on
                        // screen until new ones arrive. This path never touches today or index, so
                        // no scroll happens.
                        if(games.size()==gamesList.size()){
                            ScoresGame old = games.get(i);
                            scoresGame.setBoxscoreMLB(old.getBoxscoreMLB());
                            scoresGame.setBoxscoreNHL(old.getBoxscoreNHL());
                            scoresGame.setBoxscoreBasketBall(old.getBoxscoreBasketBall());
                            scoresGame.setBoxscoreFootball(old.getBoxscoreFootball());
                            games.set(i, scoresGame);
                        } else {
                            games.add(scoresGame);
                            displayTypes.add(DisplayType.DISPLAY_1);

                            // index ends as the 1-based position of the first game of today. For
                            // yesterday, yesterday, today: index goes 1, 2, then 3 with today
                            // true. If no game is today, index equals the list size and today
                            // stays false.
                            if (!today) {
                                if (scoresGame.isToday()) {
                                    today = true;
                                }
                                index++;
                            }
                        }

                    }
                    result = new TodayPosition(today,index);
                }
                // Only full rebuilds call invalidateHeaders() before notifying.
                if(!append) {
                    // Header invalidation before notifying happens only on a full rebuild.
                    stickyHeaderDecoration.invalidateHeaders();
                }
                // Toggle visibility of empty view
                if (games.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                gamesAdapter.notifyDataSetChanged();

                // 60dp converted to pixels, used as the offset from the top when scrolling.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,getResources().getDisplayMetrics());
                if (result.isToday) {
                    Log.d("Today", "is at position:" + result.position);
                    gamesRecyclerView.invalidate();
                    stickyHeaderDecoration.invalidateHeaders();
                    layoutManager.requestLayout();
                    // position - 1 converts to the 0-based adapter index; from the trace above,
                    // position 3 scrolls to item 2, placed 60dp below the top.
                    layoutManager.scrollToPositionWithOffset(result.position - 1, Math.round(px));
                }

                // Asks for a boxscore for every displayed game after each delivery.
                for (int i = 0;i < games.size();  i++) {
                    requestGameUpdate(games.get(i), i);
                }

                // Every delivery reconnects the socket with the current team list.
                bus.post(new ConnectLiveScoresEvent());
            }
        }.execute(new ArrayList<>(gameList));
    }

    /**
     * Scheduled games get no request unless they are MLB. The league must match exactly in
     * lowercase; "ncaamb" goes to the basketball fetch with its league, and unlisted leagues get
     * no request.
     */
    private void requestGameUpdate(ScoresGame game, int index) {
        String leag = game.getLeague();
        //Only update games that are not scheduled, except MLB
        if (game.isScheduled() && !game.isMLB()) {
            return;
        }

        if ("mlb".equals(leag)) {
            scoresController.fetchMlbScore(game.getSdid());
        }

        if ("nba".equals(leag) || "ncaamb".equals(leag)) {
            scoresController.fetchBasketballScore(leag,game.getSdid());
        }

        if ("nfl".equals(leag) || "ncaafb".equals(leag)) {
            scoresController.fetchFootballScore(leag, game.getSdid());
        }

        if ("nhl".equals(leag)) {
            scoresController.fetchNhlScore(game.getSdid());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only disconnects; onResume posts RefreshScoresEvent, which leads through refreshGames to a new
        // connection.
        if (webSocket!=null) {
            webSocket.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handled by refreshAllScores, whose delivery path reconnects the socket that onPause
        // disconnected.
        bus.post(new RefreshScoresEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket!=null) {
            // Removes every listener before closing, so no late "newscore" message reaches this
            // fragment.
            webSocket.off();
            webSocket.close();
        }
        // Unregisters from the bus registered in onActivityCreated.
        bus.unregister(this);
        if (divisionsAdapter != null) {
            divisionsAdapter.unregister();
        }
    }

    // Reconnects the live score socket for the currently displayed games
    @Subscribe
    public synchronized void connectWebSocket(ConnectLiveScoresEvent event) {

        // Each message's first argument is parsed into a ScoreSocketDataModel, matched by sdid to
        // a displayed game under the games lock, updated, and then a new boxscore is requested.
        final Emitter.Listener listener = new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String dataString;

                Log.i("WEBSOCKET", "event");

                dataString = objects[0].toString();

                // Messages with an empty payload, or arriving while no games are listed, are
                // dropped.
                if (dataString == null || dataString.isEmpty()
                        || games == null || games.isEmpty()) return;

                ScoreSocketDataModel data = new ScoreSocketDataModel(dataString);

                // This is how we find the game in the list of games currently displayed
                int gameIndex;
                ScoresGame game;
                synchronized (games) {
                    gameIndex = indexOfGame(data.sdid);
                    if (gameIndex == -1) return;    // This game is not in the displayed list

                    game = games.get(gameIndex);
                }
                // The update runs after the lock is released, on the game object found inside it.
                game.updateGameInfo(data);

                requestGameUpdate(game, gameIndex);
            }
        };

        // With nothing displayed, the socket is disconnected and not reopened.
        if (games.size() == 0) {
            if (webSocket!=null) {
                webSocket.disconnect();
            }

            return;
        }

        new WeakCallbackTask<List<ScoresGame>, Void> (this) {
            @Override
            public Void runInBackground(List<ScoresGame>... params) {
                // Joins the team keys of the copied games; when this returns null, the socket
                // connects without a teams query.
                String active = GameUtils.joinTeamKeys(params[0]);
                Log.i("WEBSOCKET", (active != null) ? active : "");

                try {
                    if (webSocket!=null) {
                        // Disconnects the previous socket before replacing it.
                        webSocket.disconnect();

                    }

                    IO.Options opts = new IO.Options();

                    // forceNew makes the socket.io client open a new connection instead of reusing
                    // an existing one.
                    opts.forceNew = true;
                    if(active != null) {
                        opts.query = "teams=" + active;
                    }

                    // Reads the server address from the system property, falling back to the
                    // built-in default, and registers the listener before connecting.
                    webSocket = IO.socket(System.getProperty("talvira.live_scores", "http://live.scores.example:3901"), opts);
                    webSocket.on("newscore", listener);
                    webSocket.connect();
                    Log.i("WEBSOCKET", "Fragment shd be connected");
                } catch (URISyntaxException exception) {
                    Log.e("ScoresFragment", "ERROR connecting to the websocket");
                }
                return null;
            }

            @Override
            public void deliverResult(Void result) {
            }
        }.execute(new ArrayList<>(games));

    }

    /**
     * Given a gameId of teams in a matchup, finds the game in our list of games
     * @param gameId the sdid of the game
     * @return The index of the game or -1 if game isn't in list
     */
    private int indexOfGame(String gameId) {
        // Linear scan that returns the first game with an equal sdid; the socket listener calls it
        // under the games lock, the boxscore handlers without it.
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getSdid().equals(gameId)) return i;
        }
        return -1;
    }

    private void onGamesLoaded(final boolean success, final ArrayList<ScoresGame> gamesList, final boolean append) {
        if (success) {
            // Keeps a copy of the full load so filterScoresByDivision can refilter later without a
            // new request.
            filteredGames = new ArrayList<>(gamesList);
            // Must be cleared before refreshGames, which returns early while loading is true.
            loading = false;
            refreshGames(gamesList, append);
            hideLoading();
            return;
        }

        // On failure, the last loaded games and the displayed list stay as they were.
        loading = false;

        hideLoading();

    }

    /**
     * Besides the boxscore, MLB also copies the last event into the game; only that row is
     * redrawn.
     */
    private  void onMlbBoxscore(boolean success, String gameId, BoxscoreMLB boxscore) {
        if (!success) return;

        int gameIndex = indexOfGame(gameId);
        if (gameIndex == -1) return;

        ScoresGame game = games.get(gameIndex);
        game.setBoxscoreMLB(boxscore);
        game.setLast_event(boxscore.getLast_event());
        gamesAdapter.notifyItemChanged(gameIndex);

    }

    /**
     * Same lookup as MLB; only the basketball boxscore is stored.
     */
    private void onBasketballBoxscore(boolean success, String gameId, BoxscoreBasketBall boxscore) {
        if (!success) return;

        int gameIndex = indexOfGame(gameId);
        if (gameIndex == -1) return;

        ScoresGame game = games.get(gameIndex);
        game.setBoxscoreBasketBall(boxscore);
        gamesAdapter.notifyItemChanged(gameIndex);
    }

    /**
     * Stores the football boxscore on the game found by sdid and redraws only that row.
     */
    private void onFootballBoxscore(boolean success,String gameLeague,String gameId, BoxscoreFootball boxscore) {
        if (!success) return;

        int gameIndex = indexOfGame(gameId);
        if (gameIndex == -1) return;

        ScoresGame game = games.get(gameIndex);
        game.setBoxscoreFootball(boxscore);
        gamesAdapter.notifyItemChanged(gameIndex);
    }

    /**
     * Stores the NHL boxscore on the game found by sdid and redraws only that row.
     */
    private void onNhlBoxscore(boolean success, String gameId, BoxscoreNHL boxscore) {
        if (!success) return;

        int gameIndex = indexOfGame(gameId);
        if (gameIndex == -1) return;

        ScoresGame game = games.get(gameIndex);
        game.setBoxscoreNHL(boxscore);
        gamesAdapter.notifyItemChanged(gameIndex);
    }


    @Subscribe
    public void onEventMainThread(ScoresEvent event) {
        // Events that arrive while the activity is finishing or destroyed are ignored.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) return;
        // getAppend is passed as append.
        onGamesLoaded(event.getSuccess(), event.getGames(), event.getAppend());
    }

    @Subscribe
    public void onEventMainThread(MlbBoxscoreEvent event) {
        // Ignored while the activity is finishing or destroyed; otherwise the MLB boxscore goes to
        // onMlbBoxscore.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) return;
        onMlbBoxscore(event.getSuccess(), event.getGameId(), event.getBoxscore());

    }

    @Subscribe
    public void onEventMainThread(BasketballBoxscoreEvent event) {
        // Same activity check, then the basketball boxscore goes to onBasketballBoxscore.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) return;
        onBasketballBoxscore(event.getSuccess(), event.getGameId(), event.getBoxscore());
    }

    @Subscribe
    public void onEventMainThread(FootballBoxscoreEvent event) {
        // Same activity check; the league is passed along with the game id and boxscore.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) return;
        onFootballBoxscore(event.getSuccess(), event.getLeague(), event.getGameId(), event.getBoxscore());
    }

    @Subscribe
    public void onEventMainThread(NhlBoxscoreEvent event) {
        // Same activity check, then the NHL boxscore goes to onNhlBoxscore.
        if (AppUtils.isFinishingOrDestroyed(getActivity())) return;
        onNhlBoxscore(event.getSuccess(), event.getGameId(), event.getBoxscore());
    }

    /**
     * Result of deliverResult's scan: whether any newly added game is today, and its 1-based
     * position.
     */
    private class TodayPosition {

        boolean isToday;
        int position;
        TodayPosition(boolean today,int position){
            this.isToday = today;
            this.position = position;
        }

    }
}
