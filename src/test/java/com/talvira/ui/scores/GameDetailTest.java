/*
 * Tests the game detail screen for football, basketball, hockey and baseball with Robolectric
 * against a local backend. open builds ScoresDetailActivity from score-card extras or a deep link,
 * then polls until loaded finds the game with the boxscore, statistics and play by play for its
 * league. rows and texts flatten view trees into "|"-joined strings, so each assertion compares a
 * table row with one string. Some tests change the backend's JSON, then trigger a refresh or post
 * a live score, and wait again for the new values. The detail field holds the last opened
 * controller so that @After can destroy it before the backend stops.
 */
package com.talvira.ui.scores;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvira.TestSupport;
import com.talvira.android.R;
import com.talvira.backend.BackendServer;
import com.talvira.models.scores.ScoresGame;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.adapters.scorehub2.HubFragmentPagerAdapter;
import com.talvira.util.TeamUtils2;

import io.socket.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.talvira.TestSupport.destroy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ActivityController<ScoresDetailActivity> detail;

    @Before public void start() throws Exception {
        backend = TestSupport.startBackend();
        // The splash screen loads the team lists before any score screen opens.
        TeamUtils2.getInstance(app);
    }

    @After public void stop() {
        destroy(detail);
        backend.stop();
    }

    /**
     * After the condition holds, idles the main looper, so that UI updates posted by the load have
     * run before assertions read the views.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        TestSupport.waitFor(done, 200, 25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a game with the extras a score card sends, and waits for all of its data. */
    private ScoresDetailActivity open(String league, String gameId) throws InterruptedException {
        return open(new Intent(app, ScoresDetailActivity.class)
                .putExtra("LEAGUE", league).putExtra("GAMEID", gameId).putExtra("STATUS", false));
    }

    /**
     * setup() starts the load, and the wait lasts until loaded accepts the game the activity
     * holds.
     */
    private ScoresDetailActivity open(Intent intent) throws InterruptedException {
        detail = Robolectric.buildActivity(ScoresDetailActivity.class, intent).setup();
        ScoresDetailActivity activity = detail.get();
        waitFor(() -> loaded(activity.getGame()));
        return activity;
    }

    /** The game and its boxscore, statistics and play by play have arrived. */
    private static boolean loaded(ScoresGame game) {
        // Picks the getters by league. NHL pairs its own boxscore and statistics with the play by
        // play shared with basketball. Any game that is not NFL, NCAAFB, MLB or NHL falls to the
        // basketball check, so an "nba" game takes the last branch.
        if (game == null) {
            return false;
        } else if (game.isNFL() || game.isNCAAFB()) {
            return game.getBoxscoreFootball() != null && game.getStatisticsFootball() != null && game.getPbpFootball() != null;
        } else if (game.isMLB()) {
            return game.getBoxscoreMLB() != null && game.getStatisticsMLB() != null && game.getPbpMLB() != null;
        } else if (game.isNHL()) {
            return game.getBoxscoreNHL() != null && game.getStatisticsNHL() != null && game.getPbpBasketBallOrHockey() != null;
        }
        return game.getBoxscoreBasketBall() != null && game.getStatisticsBasketballl() != null
                && game.getPbpBasketBallOrHockey() != null;
    }

    /** The page of a detail tab: 0 summary, 1 stats, 2 play by play, 3 news (1 news when scheduled). */
    private static View page(ScoresDetailActivity activity, int position) {
        // Reads the fragment the pager's adapter has cached for the position. Its view is
        // returned, and a position with no cached fragment fails with a NullPointerException.
        ViewPager pager = activity.findViewById(R.id.pager);
        Fragment fragment = ((HubFragmentPagerAdapter) pager.getAdapter()).getCachedFragment(position);
        return fragment.getView();
    }

    /** The header's away score, status or clock, and home score. */
    private static String header(ScoresDetailActivity activity) {
        // Puts "|" only between texts once the builder is non-empty. A blank away score therefore
        // drops a separator: blank, FINAL and 20 give "FINAL|20".
        StringBuilder header = new StringBuilder();
        for (int id : new int[] {R.id.away_team_score, R.id.status_or_clock, R.id.home_team_score}) {
            header.append(header.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return header.toString();
    }

    /** Each child's texts, joined by "|"; children without text are left out. */
    private static List<String> rows(View list) {
        // Leaves out children whose flattened text is empty, so spacers and hidden groups do not
        // shift the row indexes that tests use.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            String row = texts(((ViewGroup) list).getChildAt(i));
            if (!row.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Any TextView, including a Button, returns its trimmed text whatever its visibility. A
     * ViewGroup contributes only while VISIBLE. Any other view gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    texts.append(texts.length() > 0 ? "|" : "").append(child);
                }
            }
        }
        return texts.toString();
    }

    /** The period columns of the summary's score table (period, away, home), first period first. */
    private static List<String> lineScore(View summary) {
        // The reversal puts the first period first, so the table holds its columns with the last
        // period first. In "1|3|7", period 1 has away 3 and home 7.
        List<String> columns = rows(summary.findViewById(R.id.scores_detail_summary_points_per_period));
        Collections.reverse(columns);
        return columns;
    }

    private static List<String> plays(View page) {
        return rows(page.findViewById(R.id.scores_detail_pbp));
    }

    /**
     * Idles the main looper after the selection, so that the play list shows the chosen period
     * before plays() reads it.
     */
    private static void selectPeriodTab(View page, int position) {
        TabLayout periods = page.findViewById(R.id.tab_layout_quarters);
        periods.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike a lookup that returns null, this throws an AssertionError naming the sdid when no
     * game matches.
     */
    private JsonObject game(String sdid) {
        for (JsonElement game : backend.state().getAsJsonArray("games")) {
            if (sdid.equals(game.getAsJsonObject().get("sdid").getAsString())) {
                return game.getAsJsonObject();
            }
        }
        throw new AssertionError(sdid);
    }

    /**
     * Finds the away or home container first, because both containers hold a view with the
     * team_stats id.
     */
    private static String teamStats(View stats, int team) {
        return texts(stats.findViewById(team).findViewById(R.id.team_stats));
    }

    /**
     * NFL game 8001 has a final score of 17 to 20. The line score checks it: 3+7+0+7 = 17 and
     * 7+3+3+7 = 20.
     */
    @Test public void aFinalFootballGameShowsItsScoringDrivesStatsAndPlaysByQuarter() throws Exception {
        ScoresDetailActivity activity = open("nfl", "8001");
        assertEquals("17|FINAL|20", header(activity));
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        View summary = page(activity, 0);
        assertEquals(Arrays.asList("1|3|7", "2|7|3", "3|0|3", "4|7|7"), lineScore(summary));
        assertEquals("T|17|20", texts(summary.findViewById(R.id.scores_detail_total)));
        List<String> drives = rows(summary.findViewById(R.id.scores_detail_scoring_drives));
        // Scoring drives are listed newest first, so row 0 is the last touchdown, at 2:05 of the
        // 4th quarter.
        assertEquals(7, drives.size());
        assertEquals("4th Q|2:05|GB Touchdown|Play Summary: Jordan Love pass complete to Jayden Reed for 18 yards,"
                + " touchdown (Brandon McManus extra point is good)", drives.get(0));
        assertEquals("Lambeau Field", texts(summary.findViewById(R.id.score_venue_name)));

        View stats = page(activity, 1);
        String away = teamStats(stats, R.id.score_detail_stats_away);
        assertTrue(away, away.startsWith("Score - 17|First Downs - 19|Total Offense - 314|Passing - 24/38, 231 Yds, 1 TD")
                && away.contains("Turnovers - 2") && away.endsWith("Possession - 27:46"));
        assertEquals("Caleb Williams|24/38|231|1|1",
                rows(stats.findViewById(R.id.score_detail_stats_away).findViewById(R.id.stats_player_passing_table)).get(1));
        ((TabLayout) stats.findViewById(R.id.tab_layout_stats)).getTabAt(1).select();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.score_detail_stats_home).getVisibility());
        assertTrue(teamStats(stats, R.id.score_detail_stats_home).startsWith("Score - 20|"));

        View pbp = page(activity, 2);
        assertEquals(4, ((TabLayout) pbp.findViewById(R.id.tab_layout_quarters)).getTabCount());
        // With no tab chosen, the play by play shows the 4th quarter, newest play first. Tab index
        // 3 then selects the 1st quarter, so the tabs run from the last quarter to the first.
        assertEquals("4th Q|0:00|End of Quarter|End of quarter 4", plays(pbp).get(0));
        assertEquals("4th Q|0:22|CHI ball - 4th & 10 at CHI 45|Caleb Williams pass incomplete", plays(pbp).get(1));
        selectPeriodTab(pbp, 3);
        assertEquals(5, plays(pbp).size());
        assertEquals("1st Q|9:47|GB ball - 2nd & 4 at CHI 4|Josh Jacobs 4 yard rush for a touchdown", plays(pbp).get(3));

        assertEquals("Packers Green Bay News", texts(page(activity, 3).findViewById(R.id.home_team_button)));
    }

    @Test public void aFinalBasketballGameShowsItsQuartersPlayersAndEveryBasket() throws Exception {
        ScoresDetailActivity activity = open("nba", "8004");
        assertEquals("104|FINAL|112", header(activity));

        View summary = page(activity, 0);
        // NBA game 8004: 26+24+28+26 = 104 and 28+30+26+28 = 112 match the header.
        assertEquals(Arrays.asList("1|26|28", "2|24|30", "3|28|26", "4|26|28"), lineScore(summary));
        assertEquals("T|104|112", texts(summary.findViewById(R.id.scores_detail_total)));

        View stats = page(activity, 1);
        String away = teamStats(stats, R.id.score_detail_stats_away);
        assertTrue(away, away.startsWith("Score - 104|Field Goals - ") && away.contains("|Rebounds - 42|"));
        assertEquals("Jalen Brunson (G)|30|3|8|3",
                rows(stats.findViewById(R.id.score_detail_stats_away).findViewById(R.id.stats_player_basketball_table)).get(1));

        // The baskets of the last quarter add up to its points, 26 + 28.
        View pbp = page(activity, 2);
        int points = 0;
        for (String play : plays(pbp)) {
            // Checks "three point", then "two point", then "free throw". A play that names none of
            // these, such as a foul, adds 0.
            points += play.contains("three point") ? 3 : play.contains("two point") ? 2 : play.contains("free throw") ? 1 : 0;
        }
        assertEquals(54, points);
        assertEquals("4th Q|0:00|End of period 4", plays(pbp).get(0));
        assertTrue(plays(pbp).get(1), plays(pbp).get(1).matches("4th Q\\|\\d+:\\d\\d\\|(Boston Celtics|New York Knicks)\\|.* makes .*"));
    }

    @Test public void aGameWhoseStandingsHaveNoTiesOpensWithItsRecords() throws Exception {
        // Removes "ties" from the home standings before the game is fetched. The record must still
        // show, as "(19-7)".
        backend.state().getAsJsonObject("game_details").getAsJsonObject("8004").getAsJsonObject("game")
                .getAsJsonObject("home_standings").remove("ties");
        ScoresDetailActivity activity = open("nba", "8004");
        assertEquals("(19-7)", ((TextView) activity.findViewById(R.id.home_team_standings)).getText().toString());
    }

    /**
     * NHL game 8007: away 0+1+1 = 2 and home 2+0+2 = 4 match the header.
     */
    @Test public void aFinalHockeyGameShowsItsGoalsSkatersGoaliesAndPeriods() throws Exception {
        ScoresDetailActivity activity = open("nhl", "8007");
        assertEquals("2|FINAL|4", header(activity));

        View summary = page(activity, 0);
        assertEquals(Arrays.asList("1|0|2", "2|1|0", "3|1|2"), lineScore(summary));
        List<String> goals = rows(summary.findViewById(R.id.scores_detail_scoring_drives));
        assertEquals(6, goals.size());
        // Goals are newest first, so the 1st period's Nylander goal is row 4 of 6.
        assertEquals("1st P|7:01|Toronto Maple Leafs|Play Summary: William Nylander scores, assisted by Auston Matthews"
                + " on the power play", goals.get(4));

        View stats = page(activity, 1);
        ((TabLayout) stats.findViewById(R.id.tab_layout_stats)).getTabAt(1).select();
        View home = stats.findViewById(R.id.score_detail_stats_home);
        assertTrue(teamStats(stats, R.id.score_detail_stats_home).startsWith("Goals - 4|Assists - 6|Shots - 20|"));
        assertEquals("Auston Matthews (C)|1|2|6|0|21:14", rows(home.findViewById(R.id.stats_player_nhl_table_skaters)).get(1));
        assertEquals("Joseph Woll (G)|2|18|16|89%", rows(home.findViewById(R.id.stats_player_nhl_table_goalies)).get(1));

        View pbp = page(activity, 2);
        assertEquals(3, ((TabLayout) pbp.findViewById(R.id.tab_layout_quarters)).getTabCount());
        // As with football, the last tab, index 2, is the 1st period. Its plays run from "End of
        // period 1" at 0:00 back to 15:32.
        selectPeriodTab(pbp, 2);
        assertEquals(Arrays.asList("1st P|0:00|End of period 1",
                "1st P|7:01|Toronto Maple Leafs|William Nylander scores, assisted by Auston Matthews on the power play",
                "1st P|8:14|Montreal Canadiens|Juraj Slafkovsky 2 minutes for Tripping",
                "1st P|15:32|Toronto Maple Leafs|Auston Matthews scores, assisted by Mitch Marner and Morgan Rielly"), plays(pbp));
    }

    /**
     * MLB game 8009: away runs add to 3. Home adds 2+1+1+1 = 5, with "X" for the home 9th, which
     * was not played.
     */
    @Test public void aFinalBaseballGameShowsItsInningsHittersPitchersAndAtBats() throws Exception {
        ScoresDetailActivity activity = open("mlb", "8009");
        assertEquals("3|FINAL|5", header(activity));

        View summary = page(activity, 0);
        assertEquals(Arrays.asList("1|0|2", "2|0|0", "3|1|0", "4|0|1", "5|2|0", "6|0|1", "7|0|1", "8|0|0", "9|0|X"),
                lineScore(summary));
        assertEquals("R|3|5", texts(summary.findViewById(R.id.scores_detail_runs)));
        assertEquals("H|8|9", texts(summary.findViewById(R.id.scores_detail_hits)));
        assertEquals("E|1|0", texts(summary.findViewById(R.id.scores_detail_errors)));
        List<String> scoring = rows(summary.findViewById(R.id.scores_detail_scoring_drives));
        assertEquals(6, scoring.size());
        assertEquals("Bot|7th|At Bat: Anthony Volpe|Play Summary: Anthony Volpe hits a sacrifice fly to center field."
                + " Jasson Dominguez scores.", scoring.get(0));

        View stats = page(activity, 1);
        ((TabLayout) stats.findViewById(R.id.tab_layout_stats)).getTabAt(1).select();
        View home = stats.findViewById(R.id.score_detail_stats_home);
        List<String> hitters = rows(home.findViewById(R.id.mlb_hitting_stats));
        assertEquals("Aaron Judge (RF)|4|1|2|2|1|0", hitters.get(2));
        // The last row of each table is the team total. 32 at-bats and 9 hits for the home hitters
        // match the "H|8|9" row.
        assertEquals("Total|32|5|9|5|2|1", hitters.get(hitters.size() - 1));
        List<String> pitchers = rows(home.findViewById(R.id.mlb_pitching_stats));
        assertTrue(pitchers.get(1), pitchers.get(1).startsWith("Gerrit Cole") && pitchers.get(1).endsWith("|7.0|7|3|3|1|9"));
        assertEquals("Total|9.0|8|3|3|2|12", pitchers.get(pitchers.size() - 1));

        View pbp = page(activity, 2);
        // There are nine inning tabs, and the default page shows the 9th. The second of its two
        // rows is a substitution, and that row hides the bases widget.
        assertEquals(9, ((TabLayout) pbp.findViewById(R.id.tab_layout_quarters)).getTabCount());
        assertEquals(Arrays.asList("Top|9th|At Bat: Rob Refsnyder|Play Summary: Rob Refsnyder strikes out swinging.",
                "Top|9th|Substitution|Devin Williams replaces Luke Weaver."), plays(pbp));
        assertEquals(View.GONE, ((ViewGroup) pbp.findViewById(R.id.scores_detail_pbp)).getChildAt(1)
                .findViewById(R.id.mlb_bases).getVisibility());
    }

    /**
     * The deep link passes league and game id in the path instead of extras. A scheduled game gets
     * only SUMMARY and NEWS, so news is page 1 here.
     */
    @Test public void aLinkOpensAScheduledGameWithSummaryAndNewsOnlyAndAnUnknownGameShowsNothing() throws Exception {
        ScoresDetailActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("talvira://game/mlb/game/8010")));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("SUMMARY", "NEWS"), Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText()));
        assertEquals(2, tabs.getTabCount());
        // Before the game its teams stand where the scores go.
        assertEquals("SF", ((TextView) activity.findViewById(R.id.away_team_score)).getText().toString());
        View summary = page(activity, 0);
        assertEquals(View.GONE, summary.findViewById(R.id.scores_detail_points_widget).getVisibility());
        assertEquals("Dodger Stadium", texts(summary.findViewById(R.id.score_venue_name)));
        assertEquals("Dodgers Los Angeles News", texts(page(activity, 1).findViewById(R.id.home_team_button)));
        // Destroys this controller by hand before detail is replaced, because @After destroys only
        // the field's last value.
        detail.pause().stop().destroy();

        detail = Robolectric.buildActivity(ScoresDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("talvira://game/nba/game/9999/"))).setup();
        // open() cannot be used here, because loaded stays false for unknown game 9999. Instead
        // the test sleeps 25 ms and idles, 20 times over (about 0.5 s), then checks that no game
        // was set and the score is blank.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(detail.get().getGame());
        assertEquals("", ((TextView) detail.get().findViewById(R.id.home_team_score)).getText().toString());
    }

    /**
     * Live NHL game 8008 starts at 1 to 1 with 11:20 on the clock and 2 scoring rows.
     */
    @Test public void refreshLoadsTheGameAgainWithWhatChangedSince() throws Exception {
        ScoresDetailActivity activity = open("nhl", "8008");
        assertEquals("1|11:20|1", header(activity));
        assertEquals(2, rows(page(activity, 0).findViewById(R.id.scores_detail_scoring_drives)).size());

        JsonObject game = game("8008");
        // Changes the backend's score and clock and appends a period-2 EDM goal with an empty
        // assists array. The screen shows it only after a refresh.
        game.addProperty("home_points", "2");
        game.addProperty("clock", "08:40");
        backend.state().getAsJsonObject("game_details").getAsJsonObject("8008").getAsJsonArray("plays").add(JsonParser.parseString(
                "{\"period\": 2, \"clock\": \"08:40\", \"team\": \"EDM\", \"type\": \"goal\", \"player\": \"Connor McDavid\","
                        + " \"assists\": [], \"points\": 1}"));
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Waits for both the new home points and a full reload, so that the summary is read only
        // after its play data has been replaced.
        waitFor(() -> "2".equals(activity.getGame().getHome_points()) && loaded(activity.getGame()));

        // The clock "08:40" is shown as "8:40". The new goal appears first among the drives, and
        // its empty assists array reads as "unassisted".
        assertEquals("1|8:40|2", header(activity));
        View summary = page(activity, 0);
        assertEquals(Arrays.asList("1|1|0", "2|0|2"), lineScore(summary));
        assertEquals("2nd P|8:40|Edmonton Oilers|Play Summary: Connor McDavid scores, unassisted",
                rows(summary.findViewById(R.id.scores_detail_scoring_drives)).get(0));
    }

    @Test public void theNewsButtonsOpenTheTeamPagesOrTheLeaguePage() throws Exception {
        ScoresDetailActivity activity = open("nhl", "8007");
        // Page 3 is news for a game in progress. The home button opens the team page for team_id
        // 4008.
        View news = page(activity, 3);
        news.findViewById(R.id.home_team_button).performClick();
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("4008", team.getStringExtra("team_id"));

        // A team without a team page: its button opens the league's page.
        game("8007").addProperty("away_team", "QUE");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> "QUE".equals(activity.getGame().getAway_team()) && loaded(activity.getGame()));
        assertEquals("NHL news", texts(news.findViewById(R.id.away_team_button)));
        news.findViewById(R.id.away_team_button).performClick();
        assertEquals("208", shadowOf(activity).getNextStartedActivity().getStringExtra("team_id"));
    }

    @Test public void aLiveScoreArrivesOverTheSocketAndTheGameIsLoadedAgain() throws Exception {
        ScoresDetailActivity activity = open("nba", "8005");
        assertEquals("71|5:42|78", header(activity));
        // Reads the private socket field by reflection. getDeclaredField throws
        // NoSuchFieldException if that field is renamed. The score is posted only once the socket
        // is connected, so that the event is not missed.
        Field field = ScoresDetailActivity.class.getDeclaredField("socket");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                Socket socket = (Socket) field.get(activity);
                return socket != null && socket.connected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Posts a form to the backend's score endpoint as a live feed would. The backend answers
        // 200 and pushes the change over the socket.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + BackendServer.SCORES_PREFIX
                + "/nba/game/8005/score").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write("team=home&points=3".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // The 3 home points turn 78 into 81. The wait holds until both the header and the reloaded
        // boxscore show 81.
        waitFor(() -> "81".equals(((TextView) activity.findViewById(R.id.home_team_score)).getText().toString())
                && activity.getGame().getBoxscoreBasketBall().getHome().getPoints() == 81);
        // The points go to the current 3rd period. Home 26+24+28 = 78 becomes 26+24+31 = 81, while
        // away stays 25+22+24 = 71.
        assertEquals(Arrays.asList("1|25|26", "2|22|24", "3|24|31"), lineScore(page(activity, 0)));
    }
}
