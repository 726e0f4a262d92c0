/*
 * Shows per-player and per-team statistics for one game in two panels, away and home, and picks
 * football, basketball, hockey or baseball tables from the game's sport flags. onCreateView looks
 * up every table inside the away and home layouts, takes the game from the hosting
 * ScoresDetailActivity, builds the two-tab strip and fills the tables. Later,
 * StatisticsLoadedEvent and BoxscoreLoadedEvent on the Otto bus refill them from whatever game the
 * activity then holds. The game field is the populate methods' only data source, and each populate
 * method clears what it added before adding rows, so repeated loads replace content rather than
 * stacking it. Selecting a tab switches which team layout is visible and asks the activity to
 * resize its pager.
 */
package com.talvira.ui.fragments.scores;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvira.android.R;
import com.talvira.bus.events.scores.BoxscoreLoadedEvent;
import com.talvira.bus.events.scores.StatisticsLoadedEvent;
import com.talvira.models.scores.ScoresGame;
import com.talvira.models.scores.basketball.BasketBallStatisticsResponse;
import com.talvira.models.scores.basketball.statistics.BasketBallTeamStatistics;
import com.talvira.models.scores.basketball.statistics.BasketballPlayer;
import com.talvira.models.scores.football.statistics.FootballStatisticsResponse;
import com.talvira.models.scores.football.statistics.FootballTeamStatistics;
import com.talvira.models.scores.football.statistics.Player;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.mlb.BoxscorePitchingHolderMLB;
import com.talvira.models.scores.mlb.BoxscorePitchingMLB;
import com.talvira.models.scores.mlb.StatisticMLBPlayer;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBTeam;
import com.talvira.models.scores.nhl.statistics.NHLPlayer;
import com.talvira.models.scores.nhl.statistics.NHLStatisticsResponse;
import com.talvira.models.scores.nhl.statistics.NHLTeamStatistics;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Must be hosted by ScoresDetailActivity, because onCreateView, configureSportTables, updateStats
 * and the page listener cast getActivity() to that class; any other host fails with a
 * ClassCastException.
 */
public class ScoresStatsFragment extends BaseFragment {

    /**
     * Holds two tabs once setupViewPager has run: away at index 0 and home at index 1.
     */
    TabLayout tabLayout;
    /**
     * Created in code by setupViewPager and null until a game with an away long name is known;
     * once it is non-null, setupViewPager returns at once, so the pager and tabs are built a
     * single time.
     */
    ViewPager viewPager;
    /**
     * Both team containers use one layout whose views carry the same ids, so every lookup is
     * scoped to one of these two to reach that team's view rather than the other's.
     */
    LinearLayout homeLayout;
    LinearLayout awayLayout;

    /**
     * Football player tables, one per team and category; each keeps its header row as child 0,
     * which clearTable preserves across refreshes.
     */
    TableLayout homePassingTable;
    TableLayout awayPassingTable;
    TableLayout homeRushingTable;
    TableLayout awayRushingTable;
    TableLayout homeReceivingTable;
    TableLayout awayReceivingTable;
    TableLayout homeDefenseTable;
    TableLayout awayDefenseTable;
    TableLayout homeKickingTable;
    TableLayout awayKickingTable;
    TableLayout homePuntingTable;
    TableLayout awayPuntingTable;
    TableLayout homeKickReturnTable;
    TableLayout awayKickReturnTable;
    TableLayout homePuntReturnTable;
    TableLayout awayPuntReturnTable;
    /**
     * Hockey goalie and skater tables, cleared and refilled by populateNhlStats.
     */
    TableLayout awayGoaliesTable;
    TableLayout homeGoaliesTable;
    TableLayout awaySkatersTable;
    TableLayout homeSkatersTable;
    /**
     * Basketball player tables, cleared and refilled by populateBasketballStats.
     */
    TableLayout awayBasketballTable;
    TableLayout homeBasketballTable;
    /**
     * Baseball tables; besides player rows, each one gets a divider and a total row every time
     * populateMlbStats runs with statistics.
     */
    TableLayout awayHittingTable;
    TableLayout homeHittingTable;
    TableLayout awayPitchingTable;
    TableLayout homePitchingTable;

    /**
     * Containers for the team summary lines built by addStatLine; each populate method empties
     * them with removeAllViews before adding its lines.
     */
    LinearLayout awayTeamStats;
    LinearLayout homeTeamStats;

    View rootView;

    /**
     * Injected in onCreate, registered in onStart and unregistered in onStop.
     */
    @Inject
    Bus eventBus;

    /**
     * Kept in a field so setupViewPager can call onPageSelected(0) directly to set the first tab
     * colors and show the away layout.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    int selectedTab = 0;
    /**
     * Game being shown, taken from the activity in onCreateView and again on each
     * StatisticsLoadedEvent; it may be null, and every populate path checks for that.
     */
    ScoresGame game;
    /**
     * Loaded once from the app assets in onCreateView and applied by createCell to every value
     * cell, so cells must not be created before onCreateView.
     */
    Typeface boldTypeface;

    /**
     * Every table is found under homeLayout or awayLayout by the same id, which keeps the two
     * teams' views apart. The typeface is loaded before any populate call because createCell reads
     * it. If the activity has no game yet, the tab strip and tables stay empty until a
     * StatisticsLoadedEvent supplies one.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scores_detail_stats, container, false);
        this.tabLayout  = rootView.findViewById(R.id.tab_layout_stats);
        this.boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        this.homeLayout = rootView.findViewById(R.id.score_detail_stats_home);
        this.awayLayout = rootView.findViewById(R.id.score_detail_stats_away);
        this.homeTeamStats = homeLayout.findViewById(R.id.team_stats);
        this.awayTeamStats = awayLayout.findViewById(R.id.team_stats);
        this.homePassingTable = homeLayout.findViewById(R.id.stats_player_passing_table);
        this.awayPassingTable = awayLayout.findViewById(R.id.stats_player_passing_table);
        this.homeRushingTable = homeLayout.findViewById(R.id.stats_player_rushing_table);
        this.awayRushingTable = awayLayout.findViewById(R.id.stats_player_rushing_table);
        this.homeReceivingTable = homeLayout.findViewById(R.id.stats_player_receiving_table);
        this.awayReceivingTable = awayLayout.findViewById(R.id.stats_player_receiving_table);
        this.homeDefenseTable = homeLayout.findViewById(R.id.stats_player_defense_table);
        this.awayDefenseTable = awayLayout.findViewById(R.id.stats_player_defense_table);
        this.homeKickingTable = homeLayout.findViewById(R.id.stats_player_kicking_table);
        this.awayKickingTable = awayLayout.findViewById(R.id.stats_player_kicking_table);
        this.homePuntingTable = homeLayout.findViewById(R.id.stats_player_punting_table);
        this.awayPuntingTable = awayLayout.findViewById(R.id.stats_player_punting_table);
        this.homeKickReturnTable = homeLayout.findViewById(R.id.stats_player_kickreturn_table);
        this.awayKickReturnTable = awayLayout.findViewById(R.id.stats_player_kickreturn_table);
        this.homePuntReturnTable = homeLayout.findViewById(R.id.stats_player_puntreturn_table);
        this.awayPuntReturnTable = awayLayout.findViewById(R.id.stats_player_puntreturn_table);
        this.homeBasketballTable = homeLayout.findViewById(R.id.stats_player_basketball_table);
        this.awayBasketballTable = awayLayout.findViewById(R.id.stats_player_basketball_table);
        awayGoaliesTable = awayLayout.findViewById(R.id.stats_player_nhl_table_goalies);
        homeGoaliesTable = homeLayout.findViewById(R.id.stats_player_nhl_table_goalies);
        awaySkatersTable = awayLayout.findViewById(R.id.stats_player_nhl_table_skaters);
        homeSkatersTable = homeLayout.findViewById(R.id.stats_player_nhl_table_skaters);
        awayHittingTable = awayLayout.findViewById(R.id.mlb_hitting_stats);
        homeHittingTable = homeLayout.findViewById(R.id.mlb_hitting_stats);
        awayPitchingTable = awayLayout.findViewById(R.id.mlb_pitching_stats);
        homePitchingTable = homeLayout.findViewById(R.id.mlb_pitching_stats);

        // Makes the two tabs share the strip width evenly.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        game = ((ScoresDetailActivity)getActivity()).getGame();
        // Runs before the tables are filled; setupViewPager returns without doing anything when
        // the game or its away long name is missing.
        setupViewPager();

        if (game != null) {
            configureSportTables();
        }

        return rootView;
    }


    /**
     * Injection happens here, before onStart, so eventBus is already set when onStart registers
     * the fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
    }

    /**
     * Builds a two-page pager whose adapter supplies the tab titles and whose selection drives the
     * team toggle; it returns early once viewPager exists, so listeners and custom tab views are
     * never added twice.
     */
    private void setupViewPager() {
        if (viewPager != null) {
            return;
        }
        // Tab titles need the away team's long name. Without a game or that name no pager is
        // built, and the next StatisticsLoadedEvent retries.
        if (game == null || game.getAwayTeamLong() == null) {
            return;
        }
        viewPager = new ViewPager(getContext()) {
        };
        // The adapter provides only the count and the titles; page 0 is the away team and page 1
        // the home team, matching the order toggleTeamView expects.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return false;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // If the game is null when titles are asked for, each title is an empty string.
                Log.i("Stats", "pageTitle: " + position);
                if (game != null) {
                    if (position == 0) {
                        return game.getAwayTeamLong();
                    } else {
                        return game.getHomeTeamLong();
                    }
                } else {
                    return "";
                }
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // On selection, the chosen tab's text turns blue and the other tab's turns light grey,
        // then the matching team layout is shown and the activity resizes its pager. The tab count
        // check skips this until both tabs exist, and each tab must already carry its custom view,
        // because getCustomView returns null for a tab without one.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("TabSelected", "" + position);
                if (tabLayout.getTabCount() == 2) {
                    int lightGrey = ContextCompat.getColor(getContext(), R.color.scores_light_grey);
                    int blue = ContextCompat.getColor(getContext(), R.color.scores_blue);
                    if (position == 0) {
                        TextView text = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.text1);
                        text.setTextColor(blue);
                        text = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.text1);
                        text.setTextColor(lightGrey);
                    } else {
                        TextView text = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.text1);
                        text.setTextColor(lightGrey);
                        text = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.text1);
                        text.setTextColor(blue);
                    }
                    toggleTeamView(position);
                    ((ScoresDetailActivity) getActivity()).resizePagerToCurrentPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // setupWithViewPager recreates the tabs from the adapter, so the custom views must be
        // attached after this call; it also ties tab taps to the pager's current item, which then
        // fires onPageSelected.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom view inflated from R.layout.tab_layout and shows the adapter
        // title; the first tab's divider is hidden, so only the second tab shows one.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.tab_layout, tabLayout, false);
            TextView tabTextView = relativeLayout.findViewById(R.id.text1);
            tabTextView.setText(viewPager.getAdapter().getPageTitle(i));
            if (i == 0) {
                View divider = relativeLayout.findViewById(R.id.divider);
                divider.setVisibility(View.GONE);
            }
            tab.setCustomView(relativeLayout);
        }
        // No selection event fires for the starting page, so the listener is called by hand once
        // the custom views exist, to color the tabs and show the away layout.
        pageChangeListener.onPageSelected(0);
    }

    /**
     * Shows exactly one team layout: 0 shows away, and any other value shows home.
     */
    private void toggleTeamView(int selected) {
        if (selected == 0) {
            awayLayout.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.GONE);
        } else {
            awayLayout.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each hide helper sets one sport's sections to GONE in both team layouts;
     * configureSportTables calls three of them so that only the current sport's sections stay
     * visible.
     */
    private void hideFootballPlayers() {
        homeLayout.findViewById(R.id.football_players).setVisibility(View.GONE);
        awayLayout.findViewById(R.id.football_players).setVisibility(View.GONE);
    }

    /**
     * For baseball sections, the pitching card and the hitting table itself are hidden in both
     * team layouts.
     */
    private void hideMlbCards() {
        homeLayout.findViewById(R.id.mlb_pitching_stats_card).setVisibility(View.GONE);
        awayLayout.findViewById(R.id.mlb_pitching_stats_card).setVisibility(View.GONE);
        homeLayout.findViewById(R.id.mlb_hitting_stats).setVisibility(View.GONE);
        awayLayout.findViewById(R.id.mlb_hitting_stats).setVisibility(View.GONE);
    }

    private void hideBasketballPlayers() {
        homeLayout.findViewById(R.id.card_basketball_players).setVisibility(View.GONE);
        awayLayout.findViewById(R.id.card_basketball_players).setVisibility(View.GONE);
    }

    private void hideNhlCards() {
        homeLayout.findViewById(R.id.nhl_cards).setVisibility(View.GONE);
        awayLayout.findViewById(R.id.nhl_cards).setVisibility(View.GONE);
    }

    /**
     * Hides the sections of every other sport, then fills the tables for this game's sport. A game
     * matching none of the flags hides and fills nothing. resizePagerToCurrentPage is called even when game
     * is null.
     */
    public void configureSportTables() {
        if (game != null) {
            if (game.isNBA() || game.isNCAAMB()) {
                hideFootballPlayers();
                hideNhlCards();
                hideMlbCards();
            } else if (game.isNCAAFB() || game.isNFL()) {
                hideBasketballPlayers();
                hideNhlCards();
                hideMlbCards();
            } else if (game.isNHL()) {
                hideBasketballPlayers();
                hideFootballPlayers();
                hideMlbCards();
            } else if (game.isMLB()) {
                hideBasketballPlayers();
                hideFootballPlayers();
                hideNhlCards();
            }
            // Population is chosen from the same sport flags; the football, basketball, hockey and
            // baseball branches fill the sections that the branch above left visible.
            if (game.isNFL() || game.isNCAAFB()) {
                populateFootballStats();
            } else if (game.isNCAAMB() || game.isNBA()) {
                populateBasketballStats();
            } else if (game.isNHL()) {
                populateNhlStats();
            } else if (game.isMLB()) {
                populateMlbStats();
            }
        }
        ((ScoresDetailActivity)getActivity()).resizePagerToCurrentPage();
    }

    /**
     * A StatisticsLoadedEvent re-reads the game from the activity and refreshes the tables. The pager is
     * only built here if it was missing before.
     */
    @Subscribe
    public void updateStats(StatisticsLoadedEvent event) {
        Log.i("Stats", "updateStats");
        // The event object is not read; the fresh statistics come from the game the activity now
        // holds.
        game = ((ScoresDetailActivity)getActivity()).getGame();
        // Called before configureSportTables, so a game that first arrives through this event also
        // gets its tabs built.
        setupViewPager();
        configureSportTables();
    }

    /**
     * Builds one table cell at 12sp with a minimum height of 36dp, for example 72px at a display
     * density of 2.0. A name cell is left aligned, black, 120dp wide and cut to one line with a
     * trailing ellipsis. A value cell is centered in the bold asset typeface and is set to black
     * only when total is true; otherwise it keeps the TextView default color.
     */
    private TextView createCell(boolean isNameCell, boolean total) {
        TextView cell = new TextView(getContext());
        Resources r = getResources();
        int heightPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, r.getDisplayMetrics()));
        cell.setMinimumHeight(heightPx);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        if (isNameCell) {
            cell.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            int widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, r.getDisplayMetrics()));
            cell.setWidth(widthPx);
            cell.setTextColor(Color.BLACK);
            cell.setMaxLines(1);
            cell.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            cell.setGravity(Gravity.CENTER);
            cell.setTypeface(boldTypeface);
            if (total) {
                cell.setTextColor(Color.BLACK);
            }
        }
        return cell;
    }

    /**
     * Shorthand for a non-total cell; all player rows use it, while the MLB total rows call the
     * two-argument form with true.
     */
    private TextView createCell(boolean isNameCell) {
        return createCell(isNameCell, false);
    }

    /**
     * Appends one passer row after the existing rows. Cells go in the order name, getComp, getYds,
     * getTd, getInterceptions, which must line up with the header row that clearTable keeps. The
     * getter values are set as they are, with no formatting.
     */
    private void addPassingRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView comp = createCell(false);
        comp.setText(player.getComp());
        TextView yds = createCell(false);
        yds.setText(player.getYds());
        TextView ints = createCell(false);
        ints.setText(player.getInterceptions());
        TextView td = createCell(false);
        td.setText(player.getTd());
        row.addView(name);
        row.addView(comp);
        row.addView(yds);
        row.addView(td);
        row.addView(ints);
        table.addView(row);
    }

    /**
     * Seven cells in the order name, getAtt, getYds, getAvg, getLonge, getTd, getFumb.
     */
    private void addRushingRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView att = createCell(false);
        att.setText(player.getAtt());
        TextView yds = createCell(false);
        yds.setText(player.getYds());
        TextView avg = createCell(false);
        avg.setText(player.getAvg());
        TextView longest = createCell(false);
        longest.setText(player.getLonge());
        TextView td = createCell(false);
        td.setText(player.getTd());
        TextView fum = createCell(false);
        fum.setText(player.getFumb());
        row.addView(name);
        row.addView(att);
        row.addView(yds);
        row.addView(avg);
        row.addView(longest);
        row.addView(td);
        row.addView(fum);
        table.addView(row);
    }

    /**
     * Six cells in the order name, getRec, getYds, getAvg, getLonge, getTd.
     */
    private void addReceivingRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView rec = createCell(false);
        rec.setText(player.getRec());
        TextView yds = createCell(false);
        yds.setText(player.getYds());
        TextView avg = createCell(false);
        avg.setText(player.getAvg());
        TextView longest = createCell(false);
        longest.setText(player.getLonge());
        TextView td = createCell(false);
        td.setText(player.getTd());
        row.addView(name);
        row.addView(rec);
        row.addView(yds);
        row.addView(avg);
        row.addView(longest);
        row.addView(td);
        table.addView(row);
    }

    /**
     * Six cells in the order name, getTackle, getSack, getInterceptions, getForceFum, getFumRec.
     */
    private void addDefenseRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView total = createCell(false);
        total.setText(player.getTackle());
        TextView sck = createCell(false);
        sck.setText(player.getSack());
        TextView ints = createCell(false);
        ints.setText(player.getInterceptions());
        TextView ff = createCell(false);
        ff.setText(player.getForceFum());
        TextView fr = createCell(false);
        fr.setText(player.getFumRec());
        row.addView(name);
        row.addView(total);
        row.addView(sck);
        row.addView(ints);
        row.addView(ff);
        row.addView(fr);
        table.addView(row);
    }

    /**
     * Four cells in the order name, getFg, getLonge, getXp.
     */
    private void addKickingRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView fg = createCell(false);
        fg.setText(player.getFg());
        TextView longest = createCell(false);
        longest.setText(player.getLonge());
        TextView xp = createCell(false);
        xp.setText(player.getXp());
        row.addView(name);
        row.addView(fg);
        row.addView(longest);
        row.addView(xp);
        table.addView(row);
    }

    /**
     * Five cells in the order name, getAtt, getYds, getAvg, getLonge.
     */
    private void addPuntingRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView num = createCell(false);
        num.setText(player.getAtt());
        TextView yds = createCell(false);
        yds.setText(player.getYds());
        TextView avg = createCell(false);
        avg.setText(player.getAvg());
        TextView longest = createCell(false);
        longest.setText(player.getLonge());
        row.addView(name);
        row.addView(num);
        row.addView(yds);
        row.addView(avg);
        row.addView(longest);
        table.addView(row);
    }

    /**
     * Shared by the kick return and punt return tables. The touchdown cell is added before the
     * longest cell, so the columns run name, getReturns, getYds, getAvg, getTd, getLonge.
     */
    private void addReturnRow(Player player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView num = createCell(false);
        num.setText(player.getReturns());
        TextView yds = createCell(false);
        yds.setText(player.getYds());
        TextView avg = createCell(false);
        avg.setText(player.getAvg());
        TextView longest = createCell(false);
        longest.setText(player.getLonge());
        TextView td = createCell(false);
        td.setText(player.getTd());
        row.addView(name);
        row.addView(num);
        row.addView(yds);
        row.addView(avg);
        row.addView(td);
        row.addView(longest);
        table.addView(row);
    }

    /**
     * Five cells in the order name, getPts, getReb, getAst, getTo.
     */
    private void addBasketballRow(BasketballPlayer player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView points = createCell(false);
        points.setText(player.getPts());
        TextView reb = createCell(false);
        reb.setText(player.getReb());
        TextView ast = createCell(false);
        ast.setText(player.getAst());
        TextView to = createCell(false);
        to.setText(player.getTo());
        row.addView(name);
        row.addView(points);
        row.addView(reb);
        row.addView(ast);
        row.addView(to);
        table.addView(row);
    }

    /**
     * Five cells in the order name, getGoalAgainst, getShotAgainst, getSaves, getSaves_pct.
     */
    private void addGoalieRow(NHLPlayer player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView ga = createCell(false);
        ga.setText(player.getGoalAgainst());
        TextView sa = createCell(false);
        sa.setText(player.getShotAgainst());
        TextView sv = createCell(false);
        sv.setText(player.getSaves());
        TextView sv_pct = createCell(false);
        sv_pct.setText(player.getSaves_pct());
        row.addView(name);
        row.addView(ga);
        row.addView(sa);
        row.addView(sv);
        row.addView(sv_pct);
        table.addView(row);
    }

    /**
     * Six cells in the order name, getGoals, getAssists, getShots, getPenalty, getTimeOnIce.
     */
    private void addSkaterRow(NHLPlayer player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getName());
        TextView g = createCell(false);
        g.setText(player.getGoals());
        TextView a = createCell(false);
        a.setText(player.getAssists());
        TextView s = createCell(false);
        s.setText(player.getShots());
        TextView pn = createCell(false);
        pn.setText(player.getPenalty());
        TextView toi = createCell(false);
        toi.setText(player.getTimeOnIce());
        row.addView(name);
        row.addView(g);
        row.addView(a);
        row.addView(s);
        row.addView(pn);
        row.addView(toi);
        table.addView(row);
    }

    /**
     * The name cell uses getExtendedNameForHitting; the other cells follow in the order
     * getHitterAB, getHitterR, getHitterH, getHitterRBI, getHitterHR, getHitterSB.
     */
    private void addHittingRow(StatisticMLBPlayer player, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        name.setText(player.getExtendedNameForHitting());
        TextView ab = createCell(false);
        ab.setText(player.getHitterAB());
        TextView r = createCell(false);
        r.setText(player.getHitterR());
        TextView h = createCell(false);
        h.setText(player.getHitterH());
        TextView rbi = createCell(false);
        rbi.setText(player.getHitterRBI());
        TextView hr = createCell(false);
        hr.setText(player.getHitterHR());
        TextView sb = createCell(false);
        sb.setText(player.getHitterSB());
        row.addView(name);
        row.addView(ab);
        row.addView(r);
        row.addView(h);
        row.addView(rbi);
        row.addView(hr);
        row.addView(sb);
        table.addView(row);
    }

    /**
     * Builds a pitcher row whose name can carry decisions from the boxscore, matched by comparing
     * the player's getSdid with each decision's getId. If the boxscore, its game or its pitching
     * holder is null, or nothing matches, only the plain extended name is shown. The value cells
     * are added in the order IP, H, R, ER, BB, SO.
     */
    private void addPitchingRow(StatisticMLBPlayer player, BoxscoreMLB boxscore, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView name = createCell(true);
        StringBuffer sb = new StringBuffer(player.getExtendedNameForPitching());
        // Append the pitcher's decisions (win, loss, save, hold, blown save) to the name
        if (boxscore != null && boxscore.getGame() != null && boxscore.getGame().getPitching() != null) {
            List<String> decisions = new ArrayList<>();
            BoxscorePitchingHolderMLB pitching = boxscore.getGame().getPitching();
            // Win and loss entries show that pitcher's win-loss record; for example, a win with
            // getWin 5 and getLoss 2 gives "W, 5-2".
            if (pitching.getWin() != null && pitching.getWin().getId().equals(player.getSdid())) {
                decisions.add("W, " + pitching.getWin().getWin() + "-" + pitching.getWin().getLoss());
            }
            if (pitching.getLoss() != null && pitching.getLoss().getId().equals(player.getSdid())) {
                decisions.add("L, " + pitching.getLoss().getWin() + "-" + pitching.getLoss().getLoss());
            }
            if (pitching.getSave() != null && pitching.getSave().getId().equals(player.getSdid())) {
                decisions.add("SV, " + pitching.getSave().getSave());
            }
            // Hold and blown-save entries come as lists, so every entry is checked, and one
            // pitcher matched by several entries gets one decision for each.
            if (pitching.getHold() != null) {
                for (BoxscorePitchingMLB hold : pitching.getHold()) {
                    if (hold.getId().equals(player.getSdid())) {
                        decisions.add("H, " + hold.getHold());
                    }
                }
            }
            if (pitching.getBlown_save() != null) {
                for (BoxscorePitchingMLB blown : pitching.getBlown_save()) {
                    if (blown.getId().equals(player.getSdid())) {
                        decisions.add("BS, " + blown.getBlown_save());
                    }
                }
            }
            // Decisions are joined with "; " inside a single pair of parentheses, so a saver with
            // 12 saves reads as the name followed by " (SV, 12)".
            if (decisions.size() > 0) {
                sb.append(" (" + TextUtils.join("; ", decisions) + ")");
            }
        }
        name.setText(sb);
        TextView ip = createCell(false);
        ip.setText(player.getPitcherIP());
        TextView r = createCell(false);
        r.setText(player.getPitcherR());
        TextView h = createCell(false);
        h.setText(player.getPitcherH());
        TextView er = createCell(false);
        er.setText(player.getPitcherER());
        TextView bb = createCell(false);
        bb.setText(player.getPitcherBB());
        TextView so = createCell(false);
        so.setText(player.getPitcherK());
        // The hits cell is added before the runs cell, giving the columns name, IP, H, R, ER, BB,
        // SO, the same order addPitchingTotalRow uses.
        row.addView(name);
        row.addView(ip);
        row.addView(h);
        row.addView(r);
        row.addView(er);
        row.addView(bb);
        row.addView(so);
        table.addView(row);
    }

    // Adds a stat line followed by a one pixel divider
    private void addStatLine(String textString, LinearLayout layout) {
        TextView textView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.scores_detail_stat_game_line, layout, false);
        textView.setText(Html.fromHtml(textString));
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.scores_light_grey));
        layout.addView(textView);
        layout.addView(view);
    }

    /**
     * Does nothing unless the game has football statistics. Otherwise it writes ten summary lines
     * per team, away first, ending with possession, which comes from the football boxscore when
     * present and is empty otherwise. It then removes the trailing divider, leaving 19 children
     * per team, and refills the eight player tables for each team.
     */
    private void populateFootballStats() {
        if (game != null && game.getStatisticsFootball() != null) {
            FootballStatisticsResponse stats = game.getStatisticsFootball();
            if (stats != null) {
                // Index 0 is away and index 1 is home, the same order as the pager pages.
                LinearLayout[] teamLayouts = new LinearLayout[]{awayTeamStats, homeTeamStats};
                awayTeamStats.removeAllViews();
                homeTeamStats.removeAllViews();
                for (int i = 0; i < teamLayouts.length; i++) {
                    LinearLayout layout = teamLayouts[i];
                    FootballTeamStatistics teamStats;
                    if (i == 0) {
                        teamStats = stats.getAway_team();
                    } else {
                        teamStats = stats.getHome_team();
                    }
                    addStatLine("Score - <b>" + teamStats.getScore() + "</b>", layout);
                    addStatLine("First Downs - <b>" + teamStats.getFirstDowns() + "</b>", layout);
                    addStatLine("Total Offense - <b>" + teamStats.getTotalOffense() + "</b>", layout);
                    addStatLine("Passing - <b>" + teamStats.getPassing() + "</b>", layout);
                    addStatLine("Rushing - <b>" + teamStats.getRushing() + "</b>", layout);
                    addStatLine("3rd Down Conv - <b>" + teamStats.getThirdDownConv() + "</b>", layout);
                    addStatLine("4th Down Conv - <b>" + teamStats.getForthDownConv() + "</b>", layout);
                    addStatLine("Turnovers - <b>" + teamStats.getTurnovers() + "</b>", layout);
                    addStatLine("Penalties - <b>" + teamStats.getPenalties() + "</b>", layout);
                    // The boxscore can arrive after the statistics; updatePossession rewrites this
                    // line in place when it does.
                    String possession = "";
                    if (game.getBoxscoreFootball() != null) {
                        if (i == 0) {
                            possession = game.getBoxscoreFootball().getAway_team().getPossession();
                        } else {
                            possession = game.getBoxscoreFootball().getHome_team().getPossession();
                        }
                    }
                    addStatLine("Possession - <b>" + possession + " </b>", layout);
                    // Drop the divider after the last line
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
            }

            // Tables are cleared before rows are added, so a refresh from StatisticsLoadedEvent replaces
            // rows rather than appending to them.
            clearTable(homePassingTable);
            clearTable(awayPassingTable);
            clearTable(homeRushingTable);
            clearTable(awayRushingTable);
            clearTable(homeReceivingTable);
            clearTable(awayReceivingTable);
            clearTable(homeDefenseTable);
            clearTable(awayDefenseTable);
            clearTable(homeKickingTable);
            clearTable(awayKickingTable);
            clearTable(homePuntingTable);
            clearTable(awayPuntingTable);
            clearTable(homeKickReturnTable);
            clearTable(awayKickReturnTable);
            clearTable(homePuntReturnTable);
            clearTable(awayPuntReturnTable);

            // Each loop adds rows under the kept header; an empty player list leaves only the
            // header row.
            for (Player player : stats.getHome_team().getPassingPlayer()) {
                addPassingRow(player, homePassingTable);
            }

            for (Player player : stats.getAway_team().getPassingPlayer()) {
                addPassingRow(player, awayPassingTable);
            }

            for (Player player : stats.getHome_team().getRushingPlayer()) {
                addRushingRow(player, homeRushingTable);
            }

            for (Player player : stats.getAway_team().getRushingPlayer()) {
                addRushingRow(player, awayRushingTable);
            }

            for (Player player : stats.getHome_team().getReceivingPlayer()) {
                addReceivingRow(player, homeReceivingTable);
            }

            for (Player player : stats.getAway_team().getReceivingPlayer()) {
                addReceivingRow(player, awayReceivingTable);
            }

            for (Player player : stats.getHome_team().getDefensePlayer()) {
                addDefenseRow(player, homeDefenseTable);
            }

            for (Player player : stats.getAway_team().getDefensePlayer()) {
                addDefenseRow(player, awayDefenseTable);
            }

            for (Player player : stats.getHome_team().getKickingPlayer()) {
                addKickingRow(player, homeKickingTable);
            }

            for (Player player : stats.getAway_team().getKickingPlayer()) {
                addKickingRow(player, awayKickingTable);
            }

            for (Player player : stats.getHome_team().getPuntingPlayer()) {
                addPuntingRow(player, homePuntingTable);
            }

            for (Player player : stats.getAway_team().getPuntingPlayer()) {
                addPuntingRow(player, awayPuntingTable);
            }

            for (Player player : stats.getHome_team().getKickReturnPlayer()) {
                addReturnRow(player, homeKickReturnTable);
            }

            for (Player player : stats.getAway_team().getKickReturnPlayer()) {
                addReturnRow(player, awayKickReturnTable);
            }

            for (Player player : stats.getHome_team().getPuntReturnPlayer()) {
                addReturnRow(player, homePuntReturnTable);
            }

            for (Player player : stats.getAway_team().getPuntReturnPlayer()) {
                addReturnRow(player, awayPuntReturnTable);
            }
        }
    }

    // Removes all rows but the header
    private void clearTable(TableLayout table) {
        // The table must already hold its header at child 0; that view is taken before
        // removeAllViews and added back, so it stays first and the table keeps its columns.
        View headerRow = table.getChildAt(0);
        table.removeAllViews();
        table.addView(headerRow);
    }

    /**
     * Follows the football pattern: ten summary lines per team with the last divider dropped, then
     * both player tables cleared and refilled. A null result from getStatisticsBasketballl leaves
     * everything as it was.
     */
    private void populateBasketballStats() {
        if (game != null) {
            Log.i("Stats", "Updating data for stats");
            BasketBallStatisticsResponse stats = game.getStatisticsBasketballl();
            if (stats != null) {
                LinearLayout[] teamLayouts = new LinearLayout[]{awayTeamStats, homeTeamStats};
                awayTeamStats.removeAllViews();
                homeTeamStats.removeAllViews();
                for (int i = 0; i < teamLayouts.length; i++) {
                    LinearLayout layout = teamLayouts[i];
                    BasketBallTeamStatistics teamStats;
                    if (i == 0) {
                        teamStats = stats.getAway();
                    } else {
                        teamStats = stats.getHome();
                    }
                    addStatLine("Score - <b>" + teamStats.getScore() + "</b>", layout);
                    addStatLine("Field Goals - <b>" + teamStats.getFieldGoals() + "</b>", layout);
                    addStatLine("3 Pointers - <b>" + teamStats.getThreePointers() + "</b>", layout);
                    addStatLine("Free Throws - <b>" + teamStats.getFreeThrows() + "</b>", layout);
                    addStatLine("Rebounds - <b>" + teamStats.getRebounds() + "</b>", layout);
                    addStatLine("Offensive Rebounds - <b>" + teamStats.getOffensiveRebounds() + "</b>", layout);
                    addStatLine("Assists - <b>" + teamStats.getAssists() + "</b>", layout);
                    addStatLine("Steals - <b>" + teamStats.getSteals() + "</b>", layout);
                    addStatLine("Blocks - <b>" + teamStats.getBlocks() + "</b>", layout);
                    addStatLine("Turnovers - <b>" + teamStats.getTurnovers() + "</b>", layout);
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
                clearTable(homeBasketballTable);
                clearTable(awayBasketballTable);
                for (BasketballPlayer player : stats.getHome().getPlayers()) {
                    addBasketballRow(player, homeBasketballTable);
                }
                for (BasketballPlayer player : stats.getAway().getPlayers()) {
                    addBasketballRow(player, awayBasketballTable);
                }
            }
        }
    }

    /**
     * Writes seven summary lines per team with the last divider dropped, then clears and refills
     * the skater and goalie tables for both teams. Null NHL statistics leave everything as it was.
     */
    private void populateNhlStats() {
        if (game != null) {
            NHLStatisticsResponse stats = game.getStatisticsNHL();
            if (stats != null) {
                LinearLayout[] teamLayouts = new LinearLayout[]{awayTeamStats, homeTeamStats};
                awayTeamStats.removeAllViews();
                homeTeamStats.removeAllViews();
                for (int i = 0; i < teamLayouts.length; i++) {
                    LinearLayout layout = teamLayouts[i];
                    NHLTeamStatistics teamStats;
                    if (i == 0) {
                        teamStats = stats.getAway();
                    } else {
                        teamStats = stats.getHome();
                    }
                    addStatLine("Goals - <b>" + teamStats.getGoals() + "</b>", layout);
                    addStatLine("Assists - <b>" + teamStats.getAssists() + "</b>", layout);
                    addStatLine("Shots - <b>" + teamStats.getShots() + "</b>", layout);
                    addStatLine("Faceoffs Won - <b>" + teamStats.getFaceoffs() + "</b>", layout);
                    addStatLine("Hits - <b>" + teamStats.getHits() + "</b>", layout);
                    addStatLine("Power Plays - <b>" + teamStats.getPowerplays() + "</b>", layout);
                    addStatLine("Penalties (Minutes) - <b>" + teamStats.getPenalties() + "</b>", layout);
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
                clearTable(homeSkatersTable);
                clearTable(awaySkatersTable);
                clearTable(homeGoaliesTable);
                clearTable(awayGoaliesTable);
                for (NHLPlayer player : stats.getHome().getSkaters()) {
                    addSkaterRow(player, homeSkatersTable);
                }
                for (NHLPlayer player : stats.getAway().getSkaters()) {
                    addSkaterRow(player, awaySkatersTable);
                }
                for (NHLPlayer player: stats.getHome().getGoalies()) {
                    addGoalieRow(player, homeGoaliesTable);
                }
                for (NHLPlayer player : stats.getAway().getGoalies()) {
                    addGoalieRow(player, awayGoaliesTable);
                }
            }
        }
    }

    /**
     * Adds a 1px dark grey divider and then a Total row with a bold label and black values after
     * the player rows. On the next load, clearTable removes both together with the rows, so totals
     * never pile up.
     */
    private void addHittingTotalRow(StatisticsMLBTeam team, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView total = createCell(true);
        total.setText(Html.fromHtml("<b>Total</b>"));
        TextView ab = createCell(false, true);
        ab.setText(team.getTotalHittingAB());
        TextView r = createCell(false, true);
        r.setText(team.getTotalHittingR());
        TextView h = createCell(false, true);
        h.setText(team.getTotalHittingH());
        TextView rbi = createCell(false, true);
        rbi.setText(team.getTotalHittingRBI());
        TextView hr = createCell(false, true);
        hr.setText(team.getTotalHittingHR());
        TextView sb = createCell(false, true);
        sb.setText(team.getTotalHittingSB());
        row.addView(total);
        row.addView(ab);
        row.addView(r);
        row.addView(h);
        row.addView(rbi);
        row.addView(hr);
        row.addView(sb);
        View divider = new View(getContext());
        divider.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.rgb(51, 51, 51));
        table.addView(divider);
        table.addView(row);
    }

    /**
     * Same layout as the hitting total, with values in the order IP, H, R, ER, BB, SO to match
     * addPitchingRow.
     */
    private void addPitchingTotalRow(StatisticsMLBTeam team, TableLayout table) {
        TableRow row = new TableRow(getContext());
        TextView total = createCell(true);
        total.setText(Html.fromHtml("<b>Total</b>"));
        TextView ip = createCell(false, true);
        ip.setText(team.getTotalPitchingIP());
        TextView r = createCell(false, true);
        r.setText(team.getTotalPitchingR());
        TextView h = createCell(false, true);
        h.setText(team.getTotalPitchingH());
        TextView er = createCell(false, true);
        er.setText(team.getTotalPitchingER());
        TextView bb = createCell(false, true);
        bb.setText(team.getTotalPitchingBB());
        TextView so = createCell(false, true);
        so.setText(team.getTotalPitchingK());
        row.addView(total);
        row.addView(ip);
        row.addView(h);
        row.addView(r);
        row.addView(er);
        row.addView(bb);
        row.addView(so);
        View divider = new View(getContext());
        divider.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.rgb(51, 51, 51));
        table.addView(divider);
        table.addView(row);
    }

    /**
     * Relabels the shared section titles to Hitting and Pitching on every call, even before MLB
     * statistics exist. With statistics, each of the four tables is cleared, filled with player
     * rows and closed by a total row. Pitching rows also read the MLB boxscore for decisions; that
     * boxscore may still be null, in which case only names are shown. The team summary containers
     * are not touched for baseball.
     */
    private void populateMlbStats() {
        TextView titleText = awayLayout.findViewById(R.id.team_stats_title);
        titleText.setText("Hitting");
        titleText = homeLayout.findViewById(R.id.team_stats_title);
        titleText.setText("Hitting");
        titleText = awayLayout.findViewById(R.id.player_stats_title);
        titleText.setText("Pitching");
        titleText = homeLayout.findViewById(R.id.player_stats_title);
        titleText.setText("Pitching");

        if (game != null) {
            StatisticsMLBResponse stats = game.getStatisticsMLB();
            if (stats != null) {
                clearTable(awayHittingTable);
                clearTable(homeHittingTable);
                clearTable(awayPitchingTable);
                clearTable(homePitchingTable);

                for (StatisticMLBPlayer h : stats.getHome().getHitters()) {
                    addHittingRow(h, homeHittingTable);
                }

                for (StatisticMLBPlayer h : stats.getAway().getHitters()) {
                    addHittingRow(h, awayHittingTable);
                }

                // Totals are added after all player rows so that they end each table.
                addHittingTotalRow(stats.getHome(), homeHittingTable);
                addHittingTotalRow(stats.getAway(), awayHittingTable);

                for (StatisticMLBPlayer p : stats.getHome().getPitchers()) {
                    addPitchingRow(p, game.getBoxscoreMLB(), homePitchingTable);
                }

                for (StatisticMLBPlayer p : stats.getAway().getPitchers()) {
                    addPitchingRow(p, game.getBoxscoreMLB(), awayPitchingTable);
                }

                addPitchingTotalRow(stats.getHome(), homePitchingTable);
                addPitchingTotalRow(stats.getAway(), awayPitchingTable);
            }
        }
    }

    /**
     * Possession is refreshed in place on BoxscoreLoadedEvent, and only for football games, without
     * rebuilding the other stat lines.
     */
    @Subscribe
    public void updatePossession(BoxscoreLoadedEvent event) {
        // Runs only for football games; other sports ignore the event.
        if (game != null && (game.isNCAAFB() || game.isNFL())) {
            String homePossession =  "";
            String awayPossession =  "";
            // Without a football boxscore both values stay empty strings.
            if (game.getBoxscoreFootball() != null) {
                homePossession = game.getBoxscoreFootball().getHome_team().getPossession();
                awayPossession = game.getBoxscoreFootball().getAway_team().getPossession();
            }
            // Child 18 is the possession line of the football team stats
            if (homeTeamStats.getChildCount() > 17) {
                // Counting children: nine lines before possession, each followed by a divider,
                // make 18 children at indexes 0 to 17, so the possession text is at index 18.
                TextView textView = (TextView) awayTeamStats.getChildAt(18);
                textView.setText(Html.fromHtml("Possession <b>- " + awayPossession + "</b>"));
                textView = (TextView) homeTeamStats.getChildAt(18);
                textView.setText(Html.fromHtml("Possession <b>- " + homePossession + "</b>"));
            }
        }
    }

    /**
     * Unregistering here stops bus handlers from running against this fragment's views while it is
     * stopped; the next onStart registers it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Registration is paired with onStop. Bus events such as StatisticsLoadedEvent and BoxscoreLoadedEvent
     * only reach this fragment while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }
}
