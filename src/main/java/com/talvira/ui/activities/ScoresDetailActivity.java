/*
 * Shows one game's detail screen: a header with teams, score, standings and clock, a tab strip
 * over a ViewPager of fragments, and live score updates. The game is found from a deep-link path
 * or from "GAMEID"/"LEAGUE" extras, fetched through ScoresAPI, and stored in the shared game
 * field, which the hosted fragments read through getGame. Each load step posts an Otto event:
 * GameHolder refreshes the header and tab layout, and BoxscoreLoadedEvent, StatisticsLoadedEvent
 * and PlayByPlayLoadedEvent tell fragments that their part of the game is filled in. A socket.io
 * connection opened after each successful game load pushes score changes, which update the same
 * game object and trigger another detail load.
 */
package com.talvira.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvira.android.R;
import com.talvira.bus.events.scores.ReloadGameEvent;
import com.talvira.bus.events.scores.GameHolder;
import com.talvira.bus.events.scores.PlayByPlayLoadedEvent;
import com.talvira.bus.events.scores.BoxscoreLoadedEvent;
import com.talvira.bus.events.scores.StatisticsLoadedEvent;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BasketBallStatisticsResponse;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.basketball.pbp.PlayByPlayResponse;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.football.pbp.PlayByPlayFootballResponse;
import com.talvira.models.scores.football.statistics.FootballStatisticsResponse;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.models.scores.nhl.statistics.NHLStatisticsResponse;
import com.talvira.services.apis.ScoresAPI;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.scorehub2.HubFragmentPagerAdapter;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lifecycle order matters here: onCreate builds the tabs and pager before onStart registers on the
 * bus and starts the first load, and onStop unregisters and drops the live socket, so no bus
 * events or score pushes reach a stopped screen.
 */
public class ScoresDetailActivity extends NavDrawerActivity {
   /**
    * Created in setupTabs and replaced whenever the tab set is rebuilt; resizePagerToCurrentPage
    * reads cached fragments from it.
    */
   private HubFragmentPagerAdapter pagerAdapter;
   private ViewPager pager;
   private TabLayout tabLayout;
   /**
    * Injected in onCreate; must be set before onStart registers this activity on it.
    */
   @Inject Bus eventBus;

   /**
    * Both come from handleIntent; loadData does nothing while either is null.
    */
   private String league;
   private String gameId;

   /**
    * Stays null until onCreateOptionsMenu runs, so setRefreshing is a no-op before then.
    */
   private Menu optionsMenu;

   private TextView statusOrClock;
   private TextView quarter;
   private TextView broadcast;
   private TextView editorNotes;
   private TextView homeTeamName;
   private TextView homeTeamScore;
   private TextView homeTeamStandings;
   private TextView awayTeamName;
   private TextView awayTeamScore;
   private TextView awayTeamStandings;

   /**
    * Holds the first element of the last game_detail response, or null before one arrives. The
    * detail callbacks and the socket listener change it in place rather than replacing it, so
    * fragments holding the reference see the updates.
    */
   private ScoresGame game;

   /**
    * At most one live connection; connectLiveScoreSocket disconnects the previous one before
    * opening another.
    */
   private Socket socket;

   @Inject
   ScoresAPI scoresApi;

   @Override
   protected void attachBaseContext(Context newBase) {
      // Calligraphy wraps the base context so its custom fonts apply to views inflated by this
      // activity.
      super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_score_detail);
      // Injection must come before any use of scoresApi or eventBus, and onStart relies on
      // eventBus being set.
      getAppComponent().inject(this);

      applyEnterTransition();
      setupToolbar();

      // The options menu is normally not created yet at this point, so this call usually returns
      // without showing a spinner.
      setRefreshing(true);

      // handleIntent runs before setupTabs because the pager adapter is built with the league it
      // sets.
      handleIntent(getIntent());
      setupTabs();
      bindHeaderViews();
   }


   /**
    * Called after setupTabs, and before any GameHolder event can arrive, because onGameUpdated
    * writes to these views.
    */
   private void bindHeaderViews() {
      homeTeamName = (TextView) findViewById(R.id.home_team_name);
      homeTeamScore = (TextView) findViewById(R.id.home_team_score);
      awayTeamName = (TextView) findViewById(R.id.away_team_name);
      awayTeamScore = (TextView) findViewById(R.id.away_team_score);
      statusOrClock = (TextView) findViewById(R.id.status_or_clock);
      broadcast = (TextView) findViewById(R.id.broadcast);
      homeTeamStandings = (TextView) findViewById(R.id.home_team_standings);
      awayTeamStandings = (TextView) findViewById(R.id.away_team_standings);
      editorNotes = (TextView) findViewById(R.id.editor_notes);
      quarter = (TextView) findViewById(R.id.quarter);
   }

   /**
    * Lets hosted fragments pick league-specific layouts; null if the intent carried no league.
    */
   public String getLeague() {
      return league;
   }

   /**
    * Adjust the viewpager height
    */
   public void resizePagerToCurrentPage() {
      // set the viewPager size dynamically
      final Fragment item = pagerAdapter.getCachedFragment(pager.getCurrentItem());
      // The fragment may not be cached or may have no view yet, for example before the first
      // layout pass; the pager keeps its current height then.
      if(item == null) return;
      final View rootView = item.getView();
      if(rootView == null) return;
      // Measuring with the pager's exact width and an unspecified height gives the page's natural
      // content height, which the pager then takes as its own fixed height.
      int w = View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY);
      int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      rootView.measure(w, h);
      Log.i("ScoresDetail", "run:" + rootView.getMeasuredHeight());

      pager.getLayoutParams().height = rootView.getMeasuredHeight();
      pager.requestLayout();
   }

   /**
    * Safe to call repeatedly: it is called from onCreate and on every GameHolder event, and only
    * rebuilds when the tab count does not match the game state. Scheduled games get SUMMARY and
    * NEWS; a started game, or no game yet, gets SUMMARY, STATS, PLAY BY PLAY and NEWS.
    */
   private void setupTabs() {
      if (isFinishing()) {
         return;
      }

      // Example: a game that becomes in progress while two scheduled tabs are shown fails this
      // check (not scheduled, count 2), so the tabs and adapter are rebuilt with four pages.
      tabLayout = (TabLayout) findViewById(R.id.tab_layout);
      // if the tab number is correct for the game, don't add more tabs
      if ((this.game != null) && ((this.game.isScheduled() && tabLayout.getTabCount() == 2) || (!this.game.isScheduled() && tabLayout.getTabCount() == 4))) {
         return;
      }

      Log.i("ScoresDetailActivity", "Tab count" + tabLayout.getTabCount());

      // Clearing first keeps repeated rebuilds from stacking duplicate tabs.
      tabLayout.removeAllTabs();
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
      boolean scheduledLayout = false;

      if (this.game != null && this.game.isScheduled()) {
         tabLayout.addTab(tabLayout.newTab().setText("SUMMARY"));
         tabLayout.addTab(tabLayout.newTab().setText("NEWS"));

         scheduledLayout = true;
      } else {
         tabLayout.addTab(tabLayout.newTab().setText("SUMMARY"));
         tabLayout.addTab(tabLayout.newTab().setText("STATS"));
         tabLayout.addTab(tabLayout.newTab().setText("PLAY BY PLAY"));
         tabLayout.addTab(tabLayout.newTab().setText("NEWS"));
      }

      // Relies on the TabLayout's first child being a LinearLayout that holds one view per tab, in
      // tab order; each tab's padding is cleared.
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
         LinearLayout tab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);

         tab.setPadding(0, 0, 0, 0);
      }

      pager = (ViewPager) findViewById(R.id.pager);

      // A new adapter is built on every rebuild, so the page count always matches the tabs just
      // added.
      pagerAdapter = new HubFragmentPagerAdapter(this.getSupportFragmentManager(), scheduledLayout, tabLayout.getTabCount(), league);

      pager.setAdapter(pagerAdapter);

      // A limit of 3 keeps every page of the four-tab layout alive once created, so switching tabs
      // does not recreate fragments.
      pager.setOffscreenPageLimit(3);
      // Pager swipes move the tab indicator, and TabListener moves the pager on tab taps, keeping
      // the two in sync in both directions.
      pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
      tabLayout.setOnTabSelectedListener(new TabListener());
      pager.setCurrentItem(0);
   }

   private class TabListener implements TabLayout.OnTabSelectedListener {

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

      /**
       * Records the change, moves the pager, then resizes it to the newly selected page so its
       * height fits that page's content.
       */
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
         Analytics.trackEvent(ScoresDetailActivity.this, "Detailed Game", "Tab Changed");
         pager.setCurrentItem(tab.getPosition());
         resizePagerToCurrentPage();
      }
   }

   @Override
   protected void onResume() {
      super.onResume();

      // The screen name ends with the selected tab's label, or with nothing when no tab is
      // selected.
      Analytics.trackScreen(this, league + " Detailed Game " + getSelectedTabText());
   }

   /**
    * Returns an empty string when the tab layout is missing or no valid tab is selected.
    */
   private String getSelectedTabText() {
      String selectedTabText = "";
      if (tabLayout != null && tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null) {
         selectedTabText = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
      }
      return selectedTabText;
   }

   @Override
   protected void onStart() {
      super.onStart();

      // Registering before loadData means the GameHolder and load events posted by the callbacks
      // reach onGameUpdated.
      eventBus.register(this);
      loadData(null);
   }

   @Override
   protected void onStop() {
      super.onStop();

      eventBus.unregister(this);

      // The socket exists only after a successful load has connected it; onStart's reload opens a
      // fresh one.
      if (socket != null) {
         socket.disconnect();
      }
   }

   @Override
   public void onBackPressed() {
      // The transition override is applied after the back press starts finishing the activity, so
      // the slide-out animation replaces the default exit animation.
      super.onBackPressed();
      applyExitTransition();
   }

   /**
    * Deep links use the last path segment as the game id and the third-from-last as the league.
    * Example: ".../nba/game/123/" loses the trailing slash, giving gameId "123", then league is
    * cut from between the slashes around "nba". Without an action, the ids come from the GAMEID
    * and LEAGUE extras.
    */
   private void handleIntent(Intent intent) {
      String action = intent.getAction();

      if (action != null) {
         String data = intent.getDataString();
         // Trimming one trailing slash keeps lastIndexOf from landing on the end and yielding an
         // empty game id.
         if (data.endsWith("/"))
            data = data.substring(0, data.length() - 1);
         int index = data.lastIndexOf("/");
         gameId = data.substring(index + 1);
         Log.i("ScoresDetailActivity", "gameId:" + gameId);
         //get league from path
         String path = data.substring(0, index);
         // leagueEnd is the slash just before the segment that precedes the game id; the league
         // ends there.
         int leagueEnd = path.lastIndexOf("/");
         path = data.substring(0, leagueEnd);
         index = path.lastIndexOf("/");

         // The league is sliced from the full data string; the shortened path is only used to find
         // where it starts.
         league = data.substring(index + 1, leagueEnd);
         Log.i("ScoresDetailActivity", "league:" + league);
      } else {
         gameId = intent.getStringExtra("GAMEID");
         league = intent.getStringExtra("LEAGUE");
      }
   }

   /**
    * The activity is reused for a new game: the ids are re-read and reloaded, and the tab set is
    * reconciled later when the GameHolder event arrives.
    */
   @Override
   protected void onNewIntent(Intent intent) {
      Log.i("ScoresDetailActivity", "onNewIntent");
      super.onNewIntent(intent);
      handleIntent(intent);
      setupToolbar();
      loadData(null);
   }

   /**
    * Called from onCreate and again in onNewIntent; either way the toolbar becomes the action bar
    * with an up arrow and a fixed title.
    */
   private void setupToolbar() {
      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_scores_detail);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getString(R.string.title_activity_scores_detail));
   }

   /**
    * Slides this screen in from the right while the previous screen stays put.
    */
   private void applyEnterTransition() {
      overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_change);
   }

   /**
    * Plays the slide-out exit animation.
    */
   private void applyExitTransition() {
      // Zero keeps the entering screen without an animation while this one slides out to the
      // right.
      overridePendingTransition(0, R.anim.slide_out_right);
   }

   /**
    * Runs on onStart, on onNewIntent, and whenever a ReloadGameEvent is posted (the refresh
    * action). On success it stores the game, starts the per-league detail requests, reconnects the
    * live socket and posts GameHolder to refresh the header and tabs.
    */
   @Subscribe
   public void loadData(ReloadGameEvent reloadGameEvent) {
      // pager is passed here, so setupTabs must have run first. onCreate runs it before onStart
      // calls this.
      if(!AppUtils.isNetworkAvailable(getApplicationContext(), pager)) {
         return;
      }

      // Both ids must be known to build the request; a deep link without a usable path or an
      // intent without extras leaves them null.
      if (league == null || gameId == null) {
         return;
      }

      scoresApi.game_detail(league, gameId, new Callback<List<ScoresGame>>() {
         @Override
         public void success(List<ScoresGame> item, Response response) {
            Log.i("ScoresDetailActivity", "success");
            // An empty list leaves the previous game, socket and header untouched.
            if (item.size() == 0) {
               return;
            }
            // Only the first game in the response is used.
            game = item.get(0);
            loadGameDetails();
            connectLiveScoreSocket();
            eventBus.post(new GameHolder(game));
         }

         @Override
         public void failure(RetrofitError retrofitError) {
            if (retrofitError != null && retrofitError.getMessage() != null) {
               Log.e("ScoresDetailActivity", retrofitError.getMessage());
            }
            setRefreshing(false);
         }
      });
   }

   /**
    * Saving the menu lets setRefreshing swap the refresh item's action view later.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.menu_scores_detail, menu);
      optionsMenu = menu;
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      if (id == R.id.action_settings) {
         // Settings is consumed here and does nothing.
         return true;
      } else if (id == R.id.action_refresh) {
         // Spinner first, then the reload through the bus; this branch then falls through to the
         // super call.
         setRefreshing(true);
         // loadData subscribes to ReloadGameEvent, so this re-runs the full load.
         eventBus.post(new ReloadGameEvent());
      } else if (id == android.R.id.home) {
         Log.i("ScoresDetail", "Going to parent activity");
         finish();
         applyExitTransition();
         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Replaces the refresh item with an indeterminate progress layout while loading and restores
    * the plain icon otherwise; it does nothing without a menu or without that item.
    */
   public void setRefreshing(boolean set) {
      if (optionsMenu == null) {
         return;
      }
      // findItem returns null if the inflated menu lacks the refresh item.
      MenuItem item = optionsMenu.findItem(R.id.action_refresh);

      if (item != null) {
         if (set) {
            item.setActionView(R.layout.actionbar_indeterminate_progress);
         } else {
            item.setActionView(null);
         }
      }
   }

   /**
    * Starts three independent requests for the current game (boxscore, statistics, play-by-play),
    * chosen by its league; any league outside nfl, ncaafb, mlb, nba, ncaamb and nhl starts none.
    * The callbacks return in any order, each writes its part into game and posts its event. In the
    * football, MLB and basketball branches only the statistics and play-by-play callbacks clear
    * the spinner; in the NHL branch the boxscore callbacks clear it too.
    */
   private void loadGameDetails() {
      if(!AppUtils.isNetworkAvailable(getApplicationContext(), pager)) {
         return;
      }
      // getLeague is compared with lowercase literals, so a differently cased league matches no
      // branch.
      if ((game.getLeague().equals("nfl")) || (game.getLeague().equals("ncaafb"))) {
         // Each branch follows the same pattern. Boxscore posts BoxscoreLoadedEvent, statistics
         // posts StatisticsLoadedEvent, and play-by-play posts PlayByPlayLoadedEvent.
         scoresApi.boxscore_league(game.getLeague(), game.getSdid(), new Callback<BoxscoreFootball>() {
            @Override
            public void success(BoxscoreFootball item, Response response) {
               onBoxscoreFootballLoaded(item, response);
            }

            // Only success calls this helper; it keeps the write to game before the post, so
            // listeners read the new boxscore.
            public void onBoxscoreFootballLoaded(BoxscoreFootball boxscoreFootball, Response response) {
               game.setBoxscoreFootball(boxscoreFootball);
               eventBus.post(new BoxscoreLoadedEvent(game));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "boxscore_league");
            }
         });

         scoresApi.football_statistics(game.getLeague(), game.getSdid(), new Callback<FootballStatisticsResponse>() {
            @Override
            public void success(FootballStatisticsResponse footballStatisticsList, Response response) {
               onStatisticsFootballLoaded(footballStatisticsList, response);
            }

            public void onStatisticsFootballLoaded(FootballStatisticsResponse item, Response response) {
               Log.i("Statistics", "success");
               game.setStatisticsFootball(item);
               eventBus.post(new StatisticsLoadedEvent());
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "football_statistics");
               setRefreshing(false);
            }
         });

         scoresApi.football_pbp(game.getLeague(), game.getSdid(), new Callback<PlayByPlayFootballResponse>() {
            @Override
            public void success(PlayByPlayFootballResponse playByPlayFootballResponse, Response response) {
               onPbpFootballLoaded(playByPlayFootballResponse, response);
            }

            public void onPbpFootballLoaded(PlayByPlayFootballResponse item, Response response) {
               Log.i("ScoresDetailActivity", "playbyplay");
               game.setPbpFootball(item);
               eventBus.post(new PlayByPlayLoadedEvent());
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "football_pbp");
               setRefreshing(false);
            }
         });

      } else if (game.getLeague().equals("mlb")) {
         // The MLB endpoints take only the game id, with no league argument.
         scoresApi.boxscore_mlb(game.getSdid(), new Callback<BoxscoreMLB>() {
            @Override
            public void success(BoxscoreMLB boxscoreMLB, Response response) {
               onBoxscoreMlbLoaded(boxscoreMLB, response);
            }

            public void onBoxscoreMlbLoaded(BoxscoreMLB item, Response response) {
               Log.d("ScoresDetailActivity", "boxscore_mlb success");
               game.setBoxscoreMLB(item);
               eventBus.post(new BoxscoreLoadedEvent(game));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "boxscore_mlb");
            }
         });

         scoresApi.mlb_pbp(game.getSdid(), new Callback<PlayByPlayMLBResponse>() {
            @Override
            public void success(PlayByPlayMLBResponse playByPlayMLBResponse, Response response) {
               onPbpMlbLoaded(playByPlayMLBResponse, response);
            }

            public void onPbpMlbLoaded(PlayByPlayMLBResponse item, Response response) {
               game.setPbpMLB(item);
               Log.d("ScoresDetailActivity", "mlb_pbp success");
               eventBus.post(new PlayByPlayLoadedEvent());
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "mlb_pbp error");
            }
         });

         scoresApi.mlb_statistics(game.getSdid(), new Callback<StatisticsMLBResponse>() {
            @Override
            public void success(StatisticsMLBResponse statisticsMLBResponse, Response response) {
               onStatisticsMlbLoaded(statisticsMLBResponse, response);
            }

            public void onStatisticsMlbLoaded(StatisticsMLBResponse item, Response response) {
               Log.d("ScoresDetailActivity", "mlb_statistics success");
               game.setStatisticsMLB(item);
               eventBus.post(new StatisticsLoadedEvent());              // update statistics
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "mlb_statistics");
               setRefreshing(false);
            }
         });

      } else if ((game.getLeague().equals("nba")) || (game.getLeague().equals("ncaamb"))) {
         // basketball
         scoresApi.boxscore_basketball(game.getLeague(), game.getSdid(), new Callback<BoxscoreBasketBall>() {
            @Override
            public void success(BoxscoreBasketBall boxscoreBasketBall, Response response) {
               onBoxscoreBasketballLoaded(boxscoreBasketBall, response);
            }

            public void onBoxscoreBasketballLoaded(BoxscoreBasketBall item, Response response) {
               game.setBoxscoreBasketBall(item);
               eventBus.post(new BoxscoreLoadedEvent(game));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "boxscore_basketball");
            }
         });

         scoresApi.basketball_statistics(game.getLeague(), game.getSdid(), new Callback<BasketBallStatisticsResponse>() {
            @Override
            public void success(BasketBallStatisticsResponse basketBallStatisticsResponse, Response response) {
               onStatisticsBasketballLoaded(basketBallStatisticsResponse, response);
            }

            public void onStatisticsBasketballLoaded(BasketBallStatisticsResponse item, Response response) {
               Log.i("Statistics", "success basketball");
               game.setStatisticsBasketballl(item);
               eventBus.post(new StatisticsLoadedEvent());              // update statistics
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "basketball_statistics");
               setRefreshing(false);
            }
         });

         // Basketball play-by-play goes through the nhl_pbp endpoint with the basketball league
         // passed, and lands in the field shared with hockey.
         scoresApi.nhl_pbp(game.getLeague(), game.getSdid(), new Callback<PlayByPlayResponse>() {
            @Override
            public void success(PlayByPlayResponse playByPlayResponse, Response response) {
               onPbpBasketballNhlLoaded(playByPlayResponse, response);
            }

            public void onPbpBasketballNhlLoaded(PlayByPlayResponse item, Response response) {
               Log.i("Statistics", "success basketball nhl_pbp");
               game.setPbpBasketBallOrHockey(item);
               eventBus.post(new PlayByPlayLoadedEvent());
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "nhl_pbp");
               setRefreshing(false);
            }
         });

      } else if (game.getLeague().equals("nhl")) {
         // Same three-part pattern as the other leagues, using NHL-specific boxscore and
         // statistics endpoints.
         scoresApi.boxscore_nhl(game.getSdid(), new Callback<BoxscoreNHL>() {
            @Override
            public void success(BoxscoreNHL boxscoreNHL, Response response) {
               onBoxscoreNhlLoaded(boxscoreNHL, response);
            }

            public void onBoxscoreNhlLoaded(BoxscoreNHL item, Response response) {
               game.setBoxscoreNHL(item);
               eventBus.post(new BoxscoreLoadedEvent(game));
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "boxscore_nhl");
               setRefreshing(false);
            }
         });

         scoresApi.nhl_statistics(game.getSdid(), new Callback<NHLStatisticsResponse>() {
            @Override
            public void success(NHLStatisticsResponse nhlStatisticsResponse, Response response) {
               onStatisticsNhlLoaded(nhlStatisticsResponse, response);
            }

            public void onStatisticsNhlLoaded(NHLStatisticsResponse item, Response response) {
               game.setStatisticsNHL(item);
               eventBus.post(new StatisticsLoadedEvent());              // update statistics
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "nhl_statistics");
               setRefreshing(false);
            }
         });

         // Hockey play-by-play uses the same endpoint and storage as basketball.
         scoresApi.nhl_pbp(game.getLeague(), game.getSdid(), new Callback<PlayByPlayResponse>() {
            @Override
            public void success(PlayByPlayResponse playByPlayResponse, Response response) {
               onPbpNhlLoaded(playByPlayResponse, response);
            }

            public void onPbpNhlLoaded(PlayByPlayResponse item, Response response) {
               Log.i("Statistics", "success nhl_pbp!");
               game.setPbpBasketBallOrHockey(item);
               eventBus.post(new PlayByPlayLoadedEvent());
               setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
               Log.e("ScoresDetailActivity", "nhl_pbp error");
               setRefreshing(false);
            }
         });

      }
   }

   /**
    * Fires for every GameHolder post, both after the initial load and after each live score push,
    * so the header always reflects the latest game state. setupTabs runs first so a status change
    * (scheduled to started) rebuilds the tabs.
    */
   @Subscribe
   public void onGameUpdated(GameHolder holder) {
      Log.i("ScoresDetailActivity", "newGameDate");
      setupTabs();
      // This local shadows the game field; the header is drawn from whatever game the event
      // carries.
      ScoresGame game = holder.getGame();
      homeTeamName.setText(game.getHomeTeamLong());
      awayTeamName.setText(game.getAwayTeamLong());

      editorNotes.setText(game.getEditor_notes());

      homeTeamStandings.setText(game.getStandingsLabel(game.getHome_standings()));
      awayTeamStandings.setText(game.getStandingsLabel(game.getAway_standings()));

      // Scheduled games have no points yet, so the score slots show the teams' home_team and
      // away_team values instead.
      if (game.isScheduled()) {
         homeTeamScore.setText(game.getHome_team());
         awayTeamScore.setText(game.getAway_team());
      } else {
         homeTeamScore.setText(game.getHome_points());
         awayTeamScore.setText(game.getAway_points());
      }

      // Any of these five states shows the final label and hides the period. Otherwise the clock
      // label is shown, and the period appears only once the game is no longer scheduled.
      if (game.isFinished() || game.isHalfTime() || game.isCanceled() || game.isPostponed() || game.isSuspended()) {
         statusOrClock.setText(game.getFinalLabel());
         quarter.setVisibility(View.GONE);
      } else {
         statusOrClock.setText(game.getClockLabel());
         if (!game.isScheduled()) {
            quarter.setVisibility(View.VISIBLE);
            quarter.setText(game.getQuarterLabel());
         } else {
            quarter.setVisibility(View.GONE);
         }
      }
      // Broadcast info is shown in every state.
      broadcast.setText(game.getBroadcast());
   }

   /**
    * Hosted fragments read the shared game through this; it is null until the first successful
    * load.
    */
   public ScoresGame getGame() {
      return game;
   }

   /**
    * Subscribes to the live score feed for the current game's home team and league. Each
    * "newscore" message is parsed, and when its sdid matches the game, the score, clock, period,
    * status and possession are copied in, the header is refreshed through the bus, and all detail
    * data is reloaded.
    */
   private void connectLiveScoreSocket() {
      if (game == null) {
         return;
      }
      // live score updates pushed over the websocket
      Emitter.Listener listener = new Emitter.Listener() {
         // socket.io calls this off the main thread, so all handling is posted to the UI thread,
         // where it touches game, the views and the bus.
         @Override
         public void call(final Object... args) {
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  Log.i("WEBSOCKET", "event!");
                  JSONObject data = null;
                  try {
                     // Only the first event argument is read, as a JSON string.
                     data = new JSONObject(args[0].toString());
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
                  // These defaults are never used as-is: any missing required key returns before
                  // the values are applied.
                  String home_team = null;
                  String sdid = null;
                  int home_points = 0;
                  int away_points = 0;
                  String quarter = "";
                  String clock = "";
                  String status = "inprogress";
                  String possession = null;
                  // Keys are read in this order. "possession" is optional and stays null when
                  // absent. Any other missing key throws, and the message is then ignored.
                  try {
                     home_team = data.getString("home_team");
                     sdid = data.getString("sdid");
                     quarter = data.getString("quarter");
                     clock = data.getString("clock");
                     status = data.getString("status");
                     possession = data.optString("possession", null);
                     away_points = data.getInt("away_points");
                     home_points = data.getInt("home_points");
                     Log.w("WEBSOCKET", home_team);
                  } catch (JSONException e) {
                     return;
                  }

                  // The feed is subscribed per home team, so a message may concern another game;
                  // only a matching sdid updates this one.
                  if (game.getSdid().equals(sdid)) {
                     Log.i("WEBSOCKET", "Game updated");
                     game.setPossession(possession);
                     // Points arrive as ints but are stored as strings; 14 becomes "14".
                     game.setAway_points(away_points + "");
                     game.setHome_points(home_points + "");
                     game.setClock(clock);
                     game.setQuarter(quarter);
                     game.setStatus(status);

                     // The header updates first from the pushed values, then the boxscore,
                     // statistics and play-by-play are fetched again so the tabs catch up.
                     eventBus.post(new GameHolder(game));
                     loadGameDetails();
                  }
               }
            });
         }
      };

      // Example: league "NFL" with home team "ABC" gives the topic "nfl-abc", sent as the teams
      // query parameter.
      String topic = game.getLeague().toLowerCase() + "-" + game.getHome_team().toLowerCase();
      Log.i("WEBSOCKET", topic);
      try {
         // Dropping the old connection first means repeated loads do not leave several sockets
         // sending duplicate updates.
         if (socket != null) {
            socket.disconnect();
         }

         IO.Options options = new IO.Options();
         options.query = "teams=" + topic;
         // forceNew makes socket.io open a separate connection instead of reusing a cached manager
         // for the same address.
         options.forceNew = true;

         // The endpoint comes from the talvira.live_scores system property, with a fixed default
         // when it is not set; a malformed address lands in the catch below and leaves the screen
         // without live updates.
         socket = IO.socket(System.getProperty("talvira.live_scores", "http://live.scores.example:3901"), options);
         socket.on("newscore", listener);
         socket.connect();
         Log.i("WEBSOCKET", "Detail shd be connected");
      } catch (URISyntaxException e) {
         Log.e("ScoresDetailActivity", "ERROR connecting to the websocket");
      }
   }


}
