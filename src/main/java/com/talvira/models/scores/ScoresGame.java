/*
 * Holds one game's feed data (teams, markets, scores, status, clock, period, broadcast JSON) plus
 * optional per-league boxscore, statistics and play-by-play objects, and turns these raw strings
 * into scoreboard labels. The status predicates isLive, isScheduled, isFinished and isDelayed
 * group the many status strings, and label methods such as getClockLabel, getQuarterLabel and
 * getFinalLabel branch on them first and on the league second. The leader methods scan the
 * boxscore leader lists of both teams for the single highest stat. updateGameInfo overwrites the
 * live fields from a socket update. Parcelable support writes and reads every String field, in one
 * fixed order.
 */
package com.talvira.models.scores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.format.Time;

import com.talvira.models.scores.basketball.BasketBallLeaderHolder;
import com.talvira.models.scores.basketball.BasketBallStatisticsResponse;
import com.talvira.models.scores.basketball.BoxscoreBasketBall;
import com.talvira.models.scores.basketball.BoxscoreBasketBallLeader;
import com.talvira.models.scores.basketball.BoxscoreBasketBallLeaderStats;
import com.talvira.models.scores.basketball.BoxscoreBasketBallLeaders;
import com.talvira.models.scores.basketball.pbp.PlayByPlayResponse;
import com.talvira.models.scores.football.BestLeaderHolder;
import com.talvira.models.scores.football.BoxscoreFootball;
import com.talvira.models.scores.football.BoxscoreFootballLeader;
import com.talvira.models.scores.football.BoxscoreFootballLeaders;
import com.talvira.models.scores.football.FootballPossession;
import com.talvira.models.scores.football.pbp.PlayByPlayFootballResponse;
import com.talvira.models.scores.football.statistics.FootballStatisticsResponse;
import com.talvira.models.scores.mlb.BoxscoreGameTeam;
import com.talvira.models.scores.mlb.BoxscoreMLB;
import com.talvira.models.scores.mlb.BoxscorePitchingHolderMLB;
import com.talvira.models.scores.mlb.BoxscorePitchingMLB;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.nhl.BoxscoreNHL;
import com.talvira.models.scores.nhl.BoxscoreNHLLeader;
import com.talvira.models.scores.nhl.BoxscoreNHLLeaderStats;
import com.talvira.models.scores.nhl.BoxscoreNHLLeaderStatsTotal;
import com.talvira.models.scores.nhl.BoxscoreNHLLeaders;
import com.talvira.models.scores.nhl.statistics.NHLStatisticsResponse;
import com.talvira.util.GameUtils;
import com.talvira.util.TeamUtils2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two games are equal when their sdid values match, and hashCode follows the same key. Only String
 * fields survive a Parcel round trip, so scheduled is null after createFromParcel, and isToday,
 * isYesterday, isTomorrow and the not-live branch of getClockLabel need it set again.
 */
public class ScoresGame implements Parcelable {
    /**
     * Kick-off time, read by the day comparisons and formatted by getClockLabel when the game is
     * not live; it is not written to the Parcel.
     */
    private Date scheduled;
    /**
     * Raw feed status, compared case-sensitively against the status constants below; a null status
     * matches none of them.
     */
    private String status;
    private String away_market;
    private String weather;
    private String year;
    private String away_team;
    private String home_rankings;
    private String away_rankings;
    private String editor_notes;
    private String season;
    private String home_market;
    private String league;
    private String home_team;
    /**
     * Raw possession string from the feed; getFootballCurrentPlay reads the boxscore's own
     * FootballPossession object instead of this field.
     */
    private String possession;
    /**
     * Period number as text for most leagues. For MLB it holds "T" or "B", which getQuarter turns
     * into "Top" or "Bot", while the inning number sits in clock.
     */
    private String quarter;
    /**
     * Game identifier and the only input to equals and hashCode.
     */
    private String sdid;
    /**
     * JSON object text; getBroadcast extracts its "network" value for display.
     */
    private String broadcast;
    /**
     * Scores are kept as strings; the getters substitute "0" for null or empty so that the MLB
     * displays can parse them.
     */
    private String away_points;
    private String home_points;
    private LastEvent last_event;
    private Venue venue;

    /**
     * Game clock such as "08:42" for timed sports, but the inning number for MLB, which is why MLB
     * branches call Integer.parseInt on it.
     */
    private String clock;
    /**
     * One play-by-play type serves both basketball and hockey, so this single field holds
     * whichever of those leagues the game is.
     */
    private PlayByPlayResponse pbpBasketBallOrHockey;
    private PlayByPlayFootballResponse pbpFootball;
    private PlayByPlayMLBResponse pbpMLB;

    // boxscores
    private BoxscoreMLB boxscoreMLB = null;
    /**
     * These boxscores start null. The MLB displays, getLeader, getBasketBallLeader, getNHLLeader
     * and getFootballCurrentPlay each read the one for their league.
     */
    private BoxscoreFootball boxscoreFootball = null;
    private BoxscoreBasketBall boxscoreBasketBall = null;
    private BoxscoreNHL boxscoreNHL = null;

    // statistics
    private FootballStatisticsResponse statisticsFootball = null;
    private BasketBallStatisticsResponse statisticsBasketballl = null;
    private NHLStatisticsResponse statisticsNHL = null;
    private StatisticsMLBResponse statisticsMLB = null;

    /**
     * Formatted by getStandingsLabel into a record such as "(10-5)".
     */
    private Standings home_standings;
    private Standings away_standings;

    /**
     * isEndOfQuarter needs an exact string match against one of these three forms, so "0:00"
     * counts as the end of a period and "0:01" does not.
     */
    public static final String[] END_OF_QUARTER_CLOCK = {"00:00", "0:00", ":00"};


    /**
     * Rewritten on every getHomeTeamLong or getAwayTeamLong call for non-college leagues and then
     * parceled, so the stored value reflects the last lookup.
     */
    private String homeTeamLong;
    private String awayTeamLong;

    // Event Statuses
    public static final String REOPENED = "reopened";
    /**
     * Both of these event statuses count as finished in isFinished.
     */
    public static final String MAINTENANCE = "maintenance";

    /**
     * League codes; the isXXX predicates and getNameInCSV compare league against them with an
     * exact equals.
     */
    public static final String MLB = "mlb";
    public static final String NBA = "nba";
    public static final String NFL = "nfl";
    public static final String NCAAFB = "ncaafb";
    public static final String NCAAMB = "ncaamb";
    public static final String NHL = "nhl";

    // game statuses
    public static final String UNNECESSARY = "unnecessary";
    /**
     * Two spellings of canceled are accepted everywhere, and fdelay, wdelay and odelay are treated
     * exactly like delayed by isDelayed.
     */
    public static final String IF_NECESSARY = "if-necessary";
    public static final String DELAYED = "delayed";
    public static final String COMPLETED = "complete";
    public static final String INPROGRESS = "inprogress";
    public static final String SCHEDULED = "scheduled";
    public static final String CREATED = "created";
    public static final String POSTPONED = "postponed";
    public static final String FLEX_SCHEDULED = "flex-schedule";
    public static final String TIMETBD = "time-tbd";
    public static final String SUSPENDED = "suspended";
    public static final String CANCELED = "canceled";
    public static final String CANCELLED = "cancelled";
    public static final String FDELAYED = "fdelay";
    public static final String WDELAYED = "wdelay";
    public static final String ODELAYED = "odelay";
    public static final String CLOSED = "closed";

    /**
     * Side selector for getMlbRun; any value other than HOME_TEAM selects the away team.
     */
    public static final int HOME_TEAM = 0;
    public static final int AWAY_TEAM = 1;

    // basketball leaders
    public static final int BASKETBALL_POINTS_LEADER = 0;
    public static final int BASKETBALL_REBOUND_LEADER = 1;
    public static final int BASKETBALL_ASSISTS_LEADER = 2;

    // nhl leaders
    public static final int NHL_POINTS_LEADERS = 3;
    public static final int NHL_GOALS_LEADERS = 4;
    public static final int NHL_ASSISTS_LEADERS = 5;

    // mlb runs / hits / errors
    public static final int RUNS = 0;
    public static final int HITS = 1;
    public static final int ERRORS = 2;

    // nfl display leaders
    public static final int PASSING = 0;
    public static final int RUSHING = 1;
    public static final int RECEIVING = 2;

    /**
     * Label returned by getLeaderLabel and used as the starting label by the basketball and NHL
     * leader searches when no player qualifies.
     */
    public static String NO_LEADER = "Not available";

    public PlayByPlayResponse getPbpBasketBallOrHockey() {
        return pbpBasketBallOrHockey;
    }

    public void setPbpBasketBallOrHockey(PlayByPlayResponse pbpBasketBallOrHockey) {
        this.pbpBasketBallOrHockey = pbpBasketBallOrHockey;
    }

    public LastEvent getLast_event() {
        return last_event;
    }

    public void setLast_event(LastEvent last_event) {
        this.last_event = last_event;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Falls back to the away team code when the market is null or empty, so callers always get
     * some name while away_team is set.
     */
    public String getAway_market() {
        if(away_market != null && !away_market.isEmpty())
            return away_market;

        return getAway_team();
    }

    public void setAway_market(String away_market) {
        this.away_market = away_market;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAway_team() {
        return away_team;
    }

    public void setAway_team(String away_team) {
        this.away_team = away_team;
    }

    public String getHome_rankings() {
        return home_rankings;
    }

    public void setHome_rankings(String home_rankings) {
        this.home_rankings = home_rankings;
    }

    public String getAway_rankings() {
        return away_rankings;
    }

    public void setAway_rankings(String away_rankings) {
        this.away_rankings = away_rankings;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public String getEditor_notes() {
        return editor_notes;
    }

    public void setEditor_notes(String editor_notes) {
        this.editor_notes = editor_notes;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * Same fallback as getAway_market: the home team code stands in for a missing or empty market.
     */
    public String getHome_market() {
        if(home_market != null && !home_market.isEmpty())
            return home_market;

        return getHome_team();
    }

    public void setHome_market(String home_market) {
        this.home_market = home_market;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * All league checks are exact, case-sensitive matches; a null league makes every one of them
     * false.
     */
    public boolean isMLB() {
        return MLB.equals(league);
    }

    public boolean isNFL() {
        return NFL.equals(league);
    }

    public boolean isNBA() {
        return NBA.equals(league);
    }

    public boolean isNCAAFB() {
        return NCAAFB.equals(league);
    }

    public boolean isNCAAMB() {
        return NCAAMB.equals(league);
    }

    public boolean isNHL() {
        return NHL.equals(league);
    }

    public String getHome_team() {
        return home_team;
    }

    public void setHome_team(String home_team) {
        this.home_team = home_team;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public String getQuarter() {
        // Only MLB half-inning letters are mapped. Any other MLB value, and every value for other
        // leagues, is returned unchanged.
        if(isMLB()) {
            if ("B".equals(quarter))
                return "Bot";
            else if ("T".equals(quarter))
                return "Top";
        }
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getSdid() {
        return sdid;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public StatisticsMLBResponse getStatisticsMLB() {
        return statisticsMLB;
    }

    public void setStatisticsMLB(StatisticsMLBResponse statisticsMLB) {
        this.statisticsMLB = statisticsMLB;
    }

    /**
     * Returns the "network" value read from broadcast. Whenever JSONException is thrown, the empty string is
     * returned instead.
     */
    public String getBroadcast() {
        // A null broadcast skips the JSON parse entirely.
        if (broadcast == null)
            return "";
        // org.json's getString throws JSONException when the key is absent as well as when the
        // text is malformed. '{"network":"Net1"}' gives "Net1", while '{"tv":"Net1"}' falls
        // through to the empty string.
        try {
            JSONObject jsonObject = new JSONObject(broadcast);
            String network = jsonObject.getString("network");
            return network;
        } catch (JSONException e) {

        }
        return "";
    }

    @Override
    public boolean equals(Object other) {

        if (other == null)
            return false;

        if (other == this)
            return true;

        if (!(other instanceof ScoresGame))
            return false;

        ScoresGame game = (ScoresGame)other;

        if (game.getSdid().equals(this.getSdid()))
            return true;

        return false;

    }

    @Override
    public int hashCode() {
        // A null sdid hashes to 0.
        return sdid != null ? sdid.hashCode() : 0;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getClock() {
        return clock;
    }


    /**
     * For MLB the clock holds the inning, so "7" becomes 7 followed by GameUtils.ordinalSuffix(7);
     * a non-numeric MLB clock throws NumberFormatException. Other leagues pass the clock to
     * GameUtils.stripLeadingZero.
     */
    public String getClockWithSuffix() {
        if (isMLB())
        {
            int inning = Integer.parseInt(clock);

            return inning + GameUtils.ordinalSuffix(inning);
        }

        return GameUtils.stripLeadingZero(clock);
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getAway_points() {
        // Only null or empty is replaced; any other non-numeric text is returned as is.
        if(away_points != null && !away_points.isEmpty())
            return away_points;

        return "0";
    }

    public void setAway_points(String away_points) {
        this.away_points = away_points;
    }

    public Date getScheduled() {
        return scheduled;
    }

    public String getHome_points() {
        if(home_points != null && !home_points.isEmpty())
            return home_points;

        return "0";
    }

    public void setHome_points(String home_points) {
        this.home_points = home_points;
    }

    /**
     * For the delay statuses, isLive and isScheduled split on hasStarted: a delayed game that has
     * started is live, and one that has not is scheduled, so exactly one of them holds.
     */
    public boolean isLive() {
        // live when status == 'inprogress'
        if (INPROGRESS.equals(getStatus()))
            return true;

            // delayed games that have already started still count as live
        else if (isDelayed() && hasStarted())
            return true;

        return false;
    }

    public boolean isDelayed()
    {
        String status = getStatus();
        // delayed when status is either 'delayed' or 'fdelay' or 'wdelay' or 'odelay'

        return (DELAYED.equals(status) | FDELAYED.equals(status) | ODELAYED.equals(status) | WDELAYED.equals(status));
    }

    /* Started once there is a last event. Football games also count as started
       unless both quarter and clock are missing or read "1" and "15:00".
     */
    private boolean hasStarted()
    {
        // A recorded last event proves the game began, for every league.
        if(getLast_event() != null)
            return true;

        // nfl / ncaafb only
        if(isNFL() | isNCAAFB()) {
            // The inner if has no braces, so false is returned only when quarter is null or "1"
            // and clock is null or "15:00". For example, quarter "1" with clock "12:31" counts as
            // started, and so does quarter "2" with clock null.
            if( quarter == null || quarter.equals("1"))
                if( clock == null || clock.equals("15:00"))
                    return false;
            return true;
        }

        // Leagues other than NFL and NCAAFB have no clock-based fallback, so without a last event
        // they count as not started.
        return false;
    }

    public boolean isCanceled()
    {
        // Accepts both spellings, matching the two constants.
        return (CANCELED.equals(status) | CANCELLED.equals(status));
    }

    public boolean isPostponed()
    {
        return POSTPONED.equals(status);
    }

    public boolean isSuspended()
    {
        return SUSPENDED.equals(status);
    }

    public boolean isScheduled()
    {
        // Postponed and canceled games count as scheduled here, so they group with upcoming games,
        // while getFinalLabel still gives them "PPD" or "CNLD".
        String status = getStatus();
        // scheduled when status is either of the following
        boolean scheduled = false;

        scheduled = (SCHEDULED.equals(status) | CREATED.equals(status) | FLEX_SCHEDULED.equals(status) | TIMETBD.equals(status)| POSTPONED.equals(status) | CANCELED.equals(status) | CANCELLED.equals(status));

        boolean necessary = IF_NECESSARY.equals(status);

        // An if-necessary game is also treated as scheduled; getClockLabel shows it as "TBD".
        scheduled |= necessary;

        if(scheduled)
            return true;

        // delayed but hasn't started
        if(isDelayed() && !hasStarted())
            return true;

        return false;
    }

    public void setScheduled(Date scheduled) {
        this.scheduled = scheduled;
    }

    public boolean isFinished()
    {
        String status = getStatus();
        boolean closed = CLOSED.equals(status);
        boolean complete = COMPLETED.equals(status);
        boolean maintenance = MAINTENANCE.equals(status);
        // Finished covers closed, complete, maintenance and reopened.
        boolean finished = closed | complete |  maintenance | REOPENED.equals(status);
        boolean suspended = SUSPENDED.equals(status);
        // Suspended games also count as finished, which is why getFinalLabel tests SUSPENDED
        // before isFinished to return "SUSP" instead of a final score label.
        finished = suspended | finished;

        return finished;
    }

    public boolean isUnnecessary() {

        // A null status yields false.
        return UNNECESSARY.equals(getStatus());
    }

    /**
     * Halftime means the clock shows an end-of-period value and the period equals the halfway
     * number: 2 for quarter leagues, 1 for NCAAMB halves. NBA with quarter "2" and clock "0:00"
     * gives true, NCAAMB with quarter "1" and clock ":00" gives true, and NHL is always false.
     */
    public boolean isHalfTime() {
        // NHL's the only sport that's not halftime when end-of-quarter
        boolean endOfQuarter = isEndOfQuarter() && !isNHL();

        if(endOfQuarter) {
            int half = 2;// default
            // max quarter for college basketball is 2 (First half and 2nd half)
            if(isNCAAMB()) {
                half = 1;
            }
            try {
                // A non-numeric quarter, such as an overtime label, throws NumberFormatException
                // and the method returns false.
                int iQuarter = Integer.parseInt(quarter);
                return (iQuarter == half);
            } catch(NumberFormatException n) {

            }
        }

        return false;
    }

    public boolean isEndOfQuarter() {
        List<String> valuesList = Arrays.asList(END_OF_QUARTER_CLOCK);

        // The list holds no null, so a null clock returns false.
        return valuesList.contains(clock);
    }

    public BoxscoreMLB getBoxscoreMLB() {
        return boxscoreMLB;
    }

    public void setBoxscoreMLB(BoxscoreMLB boxscoreMLB) {
        this.boxscoreMLB = boxscoreMLB;
    }

    public BoxscoreFootball getBoxscoreFootball() {
        return boxscoreFootball;
    }

    public void setBoxscoreFootball(BoxscoreFootball boxscoreFootball) {
        this.boxscoreFootball = boxscoreFootball;
    }

    public BoxscoreBasketBall getBoxscoreBasketBall() {
        return boxscoreBasketBall;
    }

    public void setBoxscoreBasketBall(BoxscoreBasketBall boxscoreBasketBall) {
        this.boxscoreBasketBall = boxscoreBasketBall;
    }

    public BoxscoreNHL getBoxscoreNHL() {
        return boxscoreNHL;
    }

    public void setBoxscoreNHL(BoxscoreNHL boxscoreNHL) {
        this.boxscoreNHL = boxscoreNHL;
    }

    /**
     * College leagues build "#<rank> <market>", with the rank prefix only when a ranking is
     * present: rank "5" and market "State" give "#5 State". Other leagues look the team code up
     * through getNameInCSV and return its market, falling back to the raw home_team code. Only the
     * non-college path writes homeTeamLong.
     */
    public String getHomeTeamLong() {

        StringBuffer sb = new StringBuffer();

        if (isNCAAFB() || isNCAAMB()) {
            if (home_rankings != null && !home_rankings.isEmpty()) {
                sb.append("#");
                sb.append(home_rankings);
                sb.append(" ");
            }
            sb.append(getHome_market());
        } else {
            homeTeamLong = getNameInCSV(getHome_team(), league);
            if (homeTeamLong != null)
                return homeTeamLong;
            else
                return home_team;
        }
        return sb.toString();
    }

    /**
     * Chooses one of TeamUtils2's static id-keyed maps by league and returns the matched filter's
     * market. The result is null when the league is unknown or the code is absent from the map.
     */
    private String getNameInCSV(String name, String league) {
        HashMap<String, ScoresTeamFilter> map = null;

        if (NFL.equals(league)) {
            map = TeamUtils2.nflTeamsById;
        } else if (NHL.equals(league)) {
            map = TeamUtils2.nhlTeamsById;
        } else if (NBA.equals(league)) {
            map = TeamUtils2.nbaTeamsById;
        } else if (NCAAFB.equals(league)) {
            map = TeamUtils2.ncaafbTeamsById;
        } else if (MLB.equals(league)) {
            map = TeamUtils2.mlbTeamsById;
        } else if (NCAAMB.equals(league)) {
            map = TeamUtils2.ncaambTeamsById;
        }

        if (map != null) {
            ScoresTeamFilter filter = map.get(name);
            if (filter != null)
                return filter.getMarket();
        }
        return null;
    }

    /**
     * Mirror of getHomeTeamLong for the away side: a ranked college market, or the mapped market
     * for other leagues with the away_team code as fallback.
     */
    public String getAwayTeamLong() {
        StringBuffer sb = new StringBuffer();

        if (isNCAAFB() || isNCAAMB()) {
            if (away_rankings != null && !away_rankings.isEmpty()) {
                sb.append("#");
                sb.append(away_rankings);
                sb.append(" ");
            }
            sb.append(getAway_market());
        } else {
            awayTeamLong = getNameInCSV(getAway_team(), league);
            if (awayTeamLong != null)
                return awayTeamLong;
            else
                return away_team;
        }
        return sb.toString();
    }

    public void setAwayTeamLong(String awayTeamLong) {
        this.awayTeamLong = awayTeamLong;
    }

    /**
     * Wins and losses always appear, and ties only when nonzero: 10-5-0 gives "(10-5)" and 8-7-1
     * gives "(8-7-1)". Null standings give the empty string.
     */
    public String getStandingsLabel(Standings standings) {

        StringBuffer sb = new StringBuffer();
        if(standings != null)
        {
            sb.append("(" + standings.getWins() + "-" + standings.getLosses());
            if(standings.getTies() != 0)
                sb.append("-" + standings.getTies());
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Canceled, suspended and postponed are tested first because suspended also satisfies
     * isFinished. Games that are not finished return "HALF" at halftime and "" otherwise.
     */
    public String getFinalLabel() {
        boolean cancelled = CANCELLED.equals(status) | CANCELED.equals(status);

        if ( cancelled ) {
            return "CNLD";
        } else if ( SUSPENDED.equals(status) ) {
            return "SUSP";
        } else if ( POSTPONED.equals(status) ) {
            return "PPD";
        } else if (isFinished()) {

            // OT level(s): F/OT, F/2OT, F/SO, etc.
            try {

                String period = quarter; // default
                // MLB keeps the inning count in clock, so that is what GameUtils.overtimePeriods
                // receives for baseball.
                if(isMLB())
                    period = clock;

                int overtimePeriods = GameUtils.overtimePeriods(league, period);
                // With no extra periods, a 9-inning MLB game is "FINAL" and a shorter one shows
                // its inning, so 8 gives "F/8"; other leagues give "FINAL".
                if(overtimePeriods == 0) {
                    if (isMLB()) {
                        int fin_inning = Integer.parseInt(clock);
                        return (fin_inning == 9 ? "FINAL" : "F/" + fin_inning);
                    } else {
                        return ("FINAL");
                    }
                } else if(overtimePeriods == 1) {
                    if (isMLB())
                        return "F/10";
                    else
                        return ("F/OT");
                } else if(overtimePeriods > 1) {
                    // With more than one extra period, NHL shows "F/SO", MLB shows its real inning
                    // (12 gives "F/12"), and others show a count, so 2 gives "F/2OT". A negative
                    // count matches no branch and the method returns "".
                    if (isNHL())
                        return "F/SO";
                    else if (isMLB()) {
                        int fin_inning = Integer.parseInt(clock);
                        return ("F/" + fin_inning);
                    } else {
                        return ("F/" + overtimePeriods + "OT");
                    }
                }
            } catch(Exception e) {
                // Any failure, such as a non-numeric MLB clock, falls back to plain "FINAL".
                return "FINAL";
            }

        } else {
            if (isHalfTime())
                return "HALF";
        }
        return ("");
    }

    /**
     * Live MLB shows the ordinal inning, with an empty clock treated as inning 1. Because the MLB
     * test comes before isDelayed, a live delayed MLB game shows its inning here, while
     * getQuarterLabel shows "DELAY" for it.
     */
    public String getClockLabel() {
        if(isLive()) {

            if (isMLB()) {
                int inning_int = 1;
                if (!this.clock.isEmpty())
                    inning_int = Integer.parseInt(this.clock);
                return inning_int +  GameUtils.ordinalSuffix(inning_int);
            } else if (isDelayed()) {
                return "DELAY";
            } else {
                // The overtime count here comes from the quarter string, unlike getFinalLabel,
                // which uses the clock for MLB.
                int overtimePeriods = GameUtils.overtimePeriods(league, quarter);

                if (isNCAAFB() && overtimePeriods != 0)
                    return "";

                // An NHL count of 2 is the period that getQuarterLabel labels "SO", and no clock
                // is shown for it.
                if (isNHL() && overtimePeriods == 2)
                    return "";

                // When the clock sits at an end-of-period value, NHL shows "INT" and other leagues
                // show "END".
                if (isEndOfQuarter()) {
                    if (isNHL())
                        return "INT";
                    else
                        return "END";
                } else {
                    String clock = getClock();
                    // Drops exactly one leading zero, so "08:42" becomes "8:42" and "10:05" is
                    // unchanged.
                    if (clock.startsWith("0"))
                        return clock.substring(1, clock.length());
                    else
                        return clock;
                }
            }
        } else {
            // Reaching here while delayed means the game has not started, since a started delayed
            // game is live.
            if (isDelayed())
                return "DELAY";

            if ( TIMETBD.equals(status) | IF_NECESSARY.equals(status)) {
                return "TBD";
            } else {
                // A US locale keeps the markers as "AM" and "PM" so the replace calls match; 19:05
                // in the device's default zone becomes "7:05 pm".
                DateFormat df = new SimpleDateFormat("h:mm a", Locale.US);
                df.setTimeZone(TimeZone.getDefault());
                return df.format(scheduled).replace("AM", "am").replace("PM", "pm");
            }

        }
    }

    /**
     * Only live games get a period label; every other state shows the broadcast network from
     * getBroadcast.
     */
    public String getQuarterLabel() {
        if(isLive()) {

            if(isMLB())
            {
                // MLB shows "DELAY" in place of the half inning while a delayed game counts as
                // live.
                if(isDelayed())
                    return "DELAY";

                String inning = getQuarter();

                return inning;
            }
            else {
                // e.g. "1st Q", "2nd H", "3rd Per", "OT", "SO"
                int quarter_int;
                try {
                    // A non-numeric quarter gives an empty label instead of throwing.
                    quarter_int = Integer.parseInt(getQuarter());
                } catch (NumberFormatException e) {
                    return "";
                }
                String period = GameUtils.ordinalSuffix(quarter_int); // default

                // Unlike getClockLabel, this passes the parsed int to GameUtils.overtimePeriodsOf.
                int overtimePeriods = GameUtils.overtimePeriodsOf(league, quarter_int);
                if (overtimePeriods == 0) {
                    if (isNCAAMB()) {
                        return quarter_int + period + " H";
                    } else if (isNHL()) {
                        return quarter_int + period + " Per";
                    } else {
                        return quarter_int + period + " Q";
                    }
                } else if (overtimePeriods == 1) {
                    return "OT";
                } else {
                    // A second or later overtime is "SO" for NHL; other leagues get an ordinal
                    // count, so 2 becomes 2 followed by ordinalSuffix(2) and " OT".
                    if (isNHL())
                        return "SO";
                    else
                        return overtimePeriods + GameUtils.ordinalSuffix(overtimePeriods) + " OT";
                }
            }
        }
        return getBroadcast();
    }

    /**
     * Starts with the bold team code. With a boxscore, a finished game that has pitching data
     * appends the winning pitcher's name and record when home scored more, and the losing
     * pitcher's otherwise. An unfinished game, or one without pitching, appends the market
     * instead. Html.fromHtml turns the b tags into bold spans.
     */
    public Spanned getMlbHomeTeamRunsDisplay() {
        StringBuffer home = new StringBuffer("<b>" + getHome_team()+"</b>");
        if (getBoxscoreMLB() != null) {
            BoxscorePitchingHolderMLB pitching = getBoxscoreMLB().getGame().getPitching();

            if (isFinished() && pitching != null) {
                // The point getters default to "0", so a missing score parses. Equal scores take
                // the else branch and show the losing pitcher.
                if (Integer.parseInt(getHome_points()) > Integer.parseInt(getAway_points())) {
                    home.append(" W:");

                    BoxscorePitchingMLB winningPitcher = pitching.getWin();
                    home.append(" ");
                    home.append(winningPitcher.getLast_name());
                    home.append(" (");
                    home.append(winningPitcher.getWin());
                    home.append("-");
                    home.append(winningPitcher.getLoss());
                    home.append(")");
                } else {
                    home.append(" L:");
                    BoxscorePitchingMLB losingPitcher = pitching.getLoss();
                    home.append(" ");
                    home.append(losingPitcher.getLast_name());
                    home.append(" (");
                    home.append(losingPitcher.getWin());
                    home.append("-");
                    home.append(losingPitcher.getLoss());
                    home.append(")");

                }
            } else {
                home.append(" ");
                home.append(getHome_market());
            }
        }
        return Html.fromHtml(home.toString());
    }

    /**
     * Mirror of the home display. The away side shows the winning pitcher only when it scored
     * strictly more, so a tie shows the losing pitcher on both lines.
     */
    public Spanned getMlbAwayTeamRunsDisplay() {
        StringBuffer away = new StringBuffer();
        away.append("<b>" + getAway_team()+"</b>");
        if (getBoxscoreMLB() != null) {
            BoxscorePitchingHolderMLB pitching = getBoxscoreMLB().getGame().getPitching();
            if (isFinished() && pitching != null) {
                if (Integer.parseInt(getHome_points()) < Integer.parseInt(getAway_points())) {

                    away.append(" W:");

                    BoxscorePitchingMLB winningPitcher = pitching.getWin();
                    away.append(" ");
                    away.append(winningPitcher.getLast_name());
                    away.append(" (");
                    away.append(winningPitcher.getWin());
                    away.append("-");
                    away.append(winningPitcher.getLoss());
                    away.append(")");
                } else {
                    away.append(" L:");
                    BoxscorePitchingMLB losingPitcher = pitching.getLoss();
                    away.append(" ");
                    away.append(losingPitcher.getLast_name());
                    away.append(" (");
                    away.append(losingPitcher.getWin());
                    away.append("-");
                    away.append(losingPitcher.getLoss());
                    away.append(")");
                }
            } else {
                away.append(" ");
                away.append(getAway_market());
            }
        }

        return Html.fromHtml(away.toString());
    }

    /**
     * Reads boxscoreMLB without a null check, so callers must set it first. A missing team entry
     * yields "0" for any column.
     */
    public String getMlbRun(int homeOrAway, int from) {
        BoxscoreGameTeam homeTeam = null;
        if (homeOrAway == HOME_TEAM) {
            homeTeam = getBoxscoreMLB().getGame().getHome();
        } else {
            homeTeam = getBoxscoreMLB().getGame().getAway();
        }

        if (homeTeam != null) {
            if (from == RUNS) {
                return homeTeam.getRuns() + "";
            } else if (from == ERRORS) {
                return homeTeam.getErrors() + "";
            } else {
                return homeTeam.getHits() + "";
            }
        } else {
            return "0";
        }
    }

    /**
     * Produces "Probables: <away pitcher> (<away code>) vs. <home pitcher> (<home code>) " with
     * the away side first and a trailing space; each name defaults to "TBD".
     */
    public String getMlbProbablePitcherDisplay() {
        StringBuffer probablePitcherDisplay = new StringBuffer();
        probablePitcherDisplay.append("Probables: ");
        String homePitcher = "TBD";
        String awayPitcher = "TBD";

        BoxscoreMLB mlb = getBoxscoreMLB();

        // A missing team or probable pitcher is caught as a NullPointerException. Each lookup is
        // caught separately, so only the side that fails stays "TBD".
        if (mlb != null) {
            try {
                homePitcher = mlb.getGame().getHome().getProbable_pitcher().getLast_name();
            } catch (NullPointerException e) {
            }
            try {
                awayPitcher = mlb.getGame().getAway().getProbable_pitcher().getLast_name();
            } catch (NullPointerException e) {
            }
        }

        probablePitcherDisplay.append(awayPitcher);
        probablePitcherDisplay.append(" (");
        probablePitcherDisplay.append(getAway_team());
        probablePitcherDisplay.append(") vs. ");
        probablePitcherDisplay.append(homePitcher);
        probablePitcherDisplay.append(" (");
        probablePitcherDisplay.append(getHome_team());
        probablePitcherDisplay.append(") ");

        return probablePitcherDisplay.toString();
    }

    /**
     * Finds the single top yardage leader across both teams for the category, scanning home first
     * and then away. Within a team the first player with the highest yards is kept, and an away
     * player replaces the current leader only with strictly more yards, so 250 against 250 stays
     * home while 260 switches to away and records the away team. Without a boxscore the holder has
     * a null leader and the home team name.
     */
    public BestLeaderHolder getLeader(int from) {

        BoxscoreFootball boxScoreFootball = getBoxscoreFootball();

        BestLeaderHolder leaderHolder = new BestLeaderHolder();

        BoxscoreFootballLeader homeLeader = null;

        String homeTeam = getHome_team();
        if (boxScoreFootball != null) {
            List<BoxscoreFootballLeader> homePassingLeaders = new ArrayList<BoxscoreFootballLeader>();
            List<BoxscoreFootballLeader> awayPassingLeaders = new ArrayList<BoxscoreFootballLeader>();

            // Both boxscore teams are read directly, so the football boxscore must contain a home
            // and an away team.
            BoxscoreFootballLeaders homeLeaders = boxScoreFootball.getHome_team().getLeaders();
            BoxscoreFootballLeaders awayLeaders = boxScoreFootball.getAway_team().getLeaders();

            // A missing leaders object leaves its list as the empty ArrayList, so that team
            // contributes nobody.
            if (from == PASSING) {
                if (homeLeaders != null) {
                    homePassingLeaders = homeLeaders.getPassing();
                }

                if (awayLeaders != null) {
                    awayPassingLeaders = awayLeaders.getPassing();
                }
            } else if (from == RUSHING) {
                if (homeLeaders != null) {
                    homePassingLeaders = homeLeaders.getRushing();
                }

                if (awayLeaders != null) {
                    awayPassingLeaders = awayLeaders.getRushing();
                }
            } else {
                if (homeLeaders != null) {
                    homePassingLeaders = homeLeaders.getReceiving();
                }

                if (awayLeaders != null) {
                    awayPassingLeaders = awayLeaders.getReceiving();
                }
            }

            if (homePassingLeaders != null) {
                for (BoxscoreFootballLeader leader : homePassingLeaders) {
                    if (homeLeader != null) {
                        // Yards are strings parsed on every comparison; a non-numeric value throws
                        // NumberFormatException out of this method.
                        int yards = Integer.parseInt(homeLeader.getYds());
                        int homeLeaderYards = Integer.parseInt(leader.getYds());
                        if (homeLeaderYards > yards) {
                            homeLeader = leader;
                        }
                    } else {
                        homeLeader = leader;
                    }
                }
            }

            if (awayPassingLeaders != null) {
                for (BoxscoreFootballLeader leader : awayPassingLeaders) {
                    if (homeLeader == null) {
                        homeLeader = leader;
                        homeTeam = getAway_team();
                    } else {
                        int yards = Integer.parseInt(homeLeader.getYds());
                        if (Integer.parseInt(leader.getYds()) > yards) {
                            homeTeam = getAway_team();
                            homeLeader = leader;
                        }
                    }
                }
            }

            StringBuffer leaderDetails = new StringBuffer();
            leaderDetails.append("#");
        }

        leaderHolder.setLeader(homeLeader);
        leaderHolder.setTeam(homeTeam);

        return leaderHolder;
    }

    /**
     * Formats "#<jersey> <name>, <team>" from the holder produced by getLeader, or returns
     * NO_LEADER when that search found no player.
     */
    public String getLeaderLabel(BestLeaderHolder holder) {

        BoxscoreFootballLeader homeLeader = holder.getLeader();
        String homeTeam = holder.getTeam();

        StringBuffer homeLeaderDisplay = new StringBuffer();
        homeLeaderDisplay.append("#");
        ;
        if (homeLeader != null) {
            homeLeaderDisplay.append(homeLeader.getJersey());
            homeLeaderDisplay.append(" ");
            homeLeaderDisplay.append(homeLeader.getName());
            homeLeaderDisplay.append(", ");
            homeLeaderDisplay.append(homeTeam);
        } else {
            return NO_LEADER;
        }

        return homeLeaderDisplay.toString();
    }

    /**
     * Yields bold yards and touchdowns, for example "<b>250</b> yds, <b>2</b> TD" rendered as
     * styled text. With no leader it yields an empty Spanned.
     */
    public Spanned getLeaderStats(BestLeaderHolder holder) {
        BoxscoreFootballLeader homeLeader = holder.getLeader();
        StringBuffer homeDisplay = new StringBuffer();

        if (homeLeader != null) {
            homeDisplay.append("<b>");
            homeDisplay.append(homeLeader.getYds());
            homeDisplay.append("</b>");
            homeDisplay.append(" yds, ");
            homeDisplay.append("<b>");
            homeDisplay.append(homeLeader.getTd());
            homeDisplay.append("</b>");
            homeDisplay.append(" TD");
            homeDisplay.toString();
        }
        return Html.fromHtml(homeDisplay.toString());
    }

    public String getFootballCurrentPlay() {
        BoxscoreFootball boxscoreFootball = getBoxscoreFootball();
        String result = "NA";
        if (boxscoreFootball != null) {
            FootballPossession possession = boxscoreFootball.getPossession();
            if (possession != null) {
                StringBuffer currentDisplay = new StringBuffer();
                if (possession.getTeam() != null) {
                    currentDisplay.append(possession.getTeam());
                    currentDisplay.append(" ball -");
                }

                Integer down = possession.getDown();
                if (down != null) {
                    currentDisplay.append(" ");
                    currentDisplay.append(down + GameUtils.ordinalSuffix(down));
                }

                Integer yfd = possession.getYfd();
                if (yfd != null) {
                    currentDisplay.append(" & ");
                    currentDisplay.append(yfd.toString());
                }

                String side = possession.getSide();
                if (side != null) {
                    currentDisplay.append(" ");
                    currentDisplay.append(side);
                }

                Integer yard_line = possession.getYard_line();
                if (yard_line != null) {
                    currentDisplay.append(" ");
                    currentDisplay.append(yard_line);
                }

                result = currentDisplay.toString();
            }

        }
        return result;

    }

    /**
     * Picks the best player across both teams for the category. The running maximum starts at 0
     * and must be beaten strictly, so a stat of 0 never qualifies and ties keep the earlier
     * player, home first. The default leader carries an empty stats object, so the holder always
     * receives non-null stats even with no leader. An unknown category finds no list and keeps
     * NO_LEADER.
     */
    public BasketBallLeaderHolder getBasketBallLeader(int from) {

        BoxscoreBasketBall scores = getBoxscoreBasketBall();

        BoxscoreBasketBallLeader leader = new BoxscoreBasketBallLeader();
        BoxscoreBasketBallLeaderStats stats = new BoxscoreBasketBallLeaderStats();
        leader.setStatistics(stats);

        BasketBallLeaderHolder holder = new BasketBallLeaderHolder();

        StringBuffer teamLeaderDisplay = new StringBuffer(NO_LEADER);

        if (scores != null) {

            List<BoxscoreBasketBallLeaders> homeOrAway = new ArrayList<BoxscoreBasketBallLeaders>();

            // The home leaders are added first, so index 0 selects the home team name below.
            homeOrAway.add(scores.getHome().getLeaders());
            homeOrAway.add(scores.getAway().getLeaders());

            String teamName = "";
            int teamLeader = 0;
            for (BoxscoreBasketBallLeaders sb : homeOrAway) {
                if (homeOrAway.indexOf(sb) == 0) {
                    teamName = getHome_team();
                } else {
                    teamName = getAway_team();
                }

                List<BoxscoreBasketBallLeader> leaders = new ArrayList<BoxscoreBasketBallLeader>();
                // A team without leader data is skipped, and the other team can still produce the
                // leader.
                if (sb == null) {
                    continue;
                }
                if (from == BASKETBALL_POINTS_LEADER) {
                    leaders = sb.getPoints();
                } else if (from == BASKETBALL_REBOUND_LEADER) {
                    leaders = sb.getRebounds();
                } else if (from == BASKETBALL_ASSISTS_LEADER) {
                    leaders = sb.getAssists();
                }

                if (leaders == null)
                    continue;

                for (BoxscoreBasketBallLeader bbLeader : leaders) {

                    int points = 0;
                    if (from == BASKETBALL_POINTS_LEADER) {
                        points = bbLeader.getStatistics().getPoints();
                    } else if (from == BASKETBALL_REBOUND_LEADER) {
                        points = bbLeader.getStatistics().getRebounds();
                    } else if (from == BASKETBALL_ASSISTS_LEADER) {
                        points = bbLeader.getStatistics().getAssists();
                    }

                    if (points > teamLeader) {

                        teamLeaderDisplay = new StringBuffer();
                        teamLeaderDisplay.append("#");
                        teamLeaderDisplay.append(bbLeader.getJersey_number());
                        teamLeaderDisplay.append(" ");
                        teamLeaderDisplay.append(bbLeader.getFull_name());
                        teamLeaderDisplay.append(", ");
                        teamLeaderDisplay.append(teamName);

                        teamLeader = points;
                        leader = bbLeader;
                    }
                }
            }
        }

        holder.setBestLeaderLabel(teamLeaderDisplay.toString());
        holder.setStats(leader.getStatistics());

        return holder;
    }


    /**
     * Same search as getBasketBallLeader, but stats are read from each leader's nested total. The
     * basketball holder is reused, with the totals stored through setNhlStats. The default
     * leader's empty totals keep that value non-null when nobody qualifies.
     */
    public BasketBallLeaderHolder getNHLLeader(int from) {

        BoxscoreNHL boxscoreNHL = getBoxscoreNHL();

        BoxscoreNHLLeader leader = new BoxscoreNHLLeader();
        BoxscoreNHLLeaderStatsTotal statsTotal = new BoxscoreNHLLeaderStatsTotal();
        BoxscoreNHLLeaderStats stats = new BoxscoreNHLLeaderStats();
        statsTotal.setTotal(stats);
        leader.setStatistics(statsTotal);

        BasketBallLeaderHolder holder = new BasketBallLeaderHolder();

        StringBuffer teamLeaderDisplay = new StringBuffer(NO_LEADER);

        if (boxscoreNHL != null) {
            List<BoxscoreNHLLeaders> homeOrAway = new ArrayList<BoxscoreNHLLeaders>();
            homeOrAway.add(boxscoreNHL.getHome().getLeaders());
            homeOrAway.add(boxscoreNHL.getAway().getLeaders());

            String teamName = "";
            int teamLeader = 0;
            for (BoxscoreNHLLeaders sb : homeOrAway) {
                if (homeOrAway.indexOf(sb) == 0) {
                    teamName = getHome_team();
                } else {
                    teamName = getAway_team();
                }

                List<BoxscoreNHLLeader> leaders = new ArrayList<BoxscoreNHLLeader>();
                if (sb == null) {
                    continue;
                }
                if (from == NHL_POINTS_LEADERS) {
                    leaders = sb.getPoints();
                } else if (from == NHL_GOALS_LEADERS) {
                    leaders = sb.getGoals();
                } else if (from == NHL_ASSISTS_LEADERS) {
                    leaders = sb.getAssists();
                }

                if (leaders == null)
                    continue;

                for (BoxscoreNHLLeader nhlLeader : leaders) {

                    int points = 0;
                    if (from == NHL_POINTS_LEADERS) {
                        points = nhlLeader.getStatistics().getTotal().getPoints();
                    } else if (from == NHL_GOALS_LEADERS) {
                        points = nhlLeader.getStatistics().getTotal().getGoals();
                    } else if (from == NHL_ASSISTS_LEADERS) {
                        points = nhlLeader.getStatistics().getTotal().getAssists();
                    }

                    if (points > teamLeader) {

                        teamLeaderDisplay = new StringBuffer();
                        teamLeaderDisplay.append("#");
                        teamLeaderDisplay.append(nhlLeader.getJersey_number());
                        teamLeaderDisplay.append(" ");
                        teamLeaderDisplay.append(nhlLeader.getFull_name());
                        teamLeaderDisplay.append(", ");
                        teamLeaderDisplay.append(teamName);

                        teamLeader = points;
                        leader = nhlLeader;
                    }
                }
            }
        }

        holder.setBestLeaderLabel(teamLeaderDisplay.toString());
        holder.setNhlStats(leader.getStatistics().getTotal());

        return holder;
    }

    /**
     * Compares the calendar date of scheduled with now using android.text.format.Time in the
     * device's default time zone. Only year, month and day of month matter, so any hour on the
     * same date counts.
     */
    public boolean isToday() {
        Time time = new Time();
        time.set(getScheduled().getTime());

        int todayYear = time.year;
        int todayMonth = time.month;
        int todayDay = time.monthDay;

        time.set(System.currentTimeMillis());

        return ((todayYear == time.year)
                && (todayMonth == time.month)
                && (todayDay == time.monthDay));
    }

    /**
     * Calendar.add carries across year boundaries, so on January 1 the target becomes December 31
     * of the previous year, and YEAR plus DAY_OF_YEAR then identify that day exactly.
     */
    public boolean isYesterday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar inputDate = Calendar.getInstance();
        inputDate.setTime(getScheduled());

        if (yesterday.get(Calendar.YEAR) == inputDate.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == inputDate.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }

        return false;
    }

    /**
     * Same approach one day forward, so on December 31 the target is January 1 of the next year.
     */
    public boolean isTomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        Calendar inputDate = Calendar.getInstance();
        inputDate.setTime(getScheduled());

        if (tomorrow.get(Calendar.YEAR) == inputDate.get(Calendar.YEAR)
                && tomorrow.get(Calendar.DAY_OF_YEAR) == inputDate.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }

        return false;
    }

    public Standings getHome_standings() {
        return home_standings;
    }

    public void setHome_standings(Standings home_standings) {
        this.home_standings = home_standings;
    }

    public Standings getAway_standings() {
        return away_standings;
    }

    public void setAway_standings(Standings away_standings) {
        this.away_standings = away_standings;
    }

    public FootballStatisticsResponse getStatisticsFootball() {
        return statisticsFootball;
    }

    public void setStatisticsFootball(FootballStatisticsResponse statisticsFootball) {
        this.statisticsFootball = statisticsFootball;
    }

    public BasketBallStatisticsResponse getStatisticsBasketballl() {
        return statisticsBasketballl;
    }

    public void setStatisticsBasketballl(BasketBallStatisticsResponse statisticsBasketballl) {
        this.statisticsBasketballl = statisticsBasketballl;
    }

    public NHLStatisticsResponse getStatisticsNHL() {
        return statisticsNHL;
    }

    public void setStatisticsNHL(NHLStatisticsResponse statisticsNHL) {
        this.statisticsNHL = statisticsNHL;
    }

    public PlayByPlayFootballResponse getPbpFootball() {
        return pbpFootball;
    }

    public void setPbpFootball(PlayByPlayFootballResponse pbpFootball) {
        this.pbpFootball = pbpFootball;
    }

    public PlayByPlayMLBResponse getPbpMLB() {
        return pbpMLB;
    }

    public void setPbpMLB(PlayByPlayMLBResponse pbpMLB) {
        this.pbpMLB = pbpMLB;
    }

    /**
     * (mutator) update game fields
     */
    public void updateGameInfo(ScoreSocketDataModel scores) {
        this.setPossession(scores.possession);
        this.setAway_points("" + scores.away_points);
        this.setHome_points("" + scores.home_points);
        this.setClock(scores.clock);
        this.setQuarter(scores.quarter);
        this.setStatus(scores.status);

    }

    /**
     * Reads must follow writeToParcel's exact order, since Parcel values carry no names. A new
     * field needs a read and a write at matching positions, and fields that are not written stay
     * null.
     */
    protected ScoresGame(Parcel in) {
        this.status = in.readString();
        this.away_market = in.readString();
        this.weather = in.readString();
        this.year = in.readString();
        this.away_team = in.readString();
        this.home_rankings = in.readString();
        this.away_rankings = in.readString();
        this.editor_notes = in.readString();
        this.season = in.readString();
        this.home_market = in.readString();
        this.league = in.readString();
        this.home_team = in.readString();
        this.possession = in.readString();
        this.quarter = in.readString();
        this.sdid = in.readString();
        this.broadcast = in.readString();
        this.clock = in.readString();
        this.away_points = in.readString();
        this.home_points = in.readString();
        this.homeTeamLong = in.readString();
        this.awayTeamLong = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.away_market);
        dest.writeString(this.weather);
        dest.writeString(this.year);
        dest.writeString(this.away_team);
        dest.writeString(this.home_rankings);
        dest.writeString(this.away_rankings);
        dest.writeString(this.editor_notes);
        dest.writeString(this.season);
        dest.writeString(this.home_market);
        dest.writeString(this.league);
        dest.writeString(this.home_team);
        dest.writeString(this.possession);
        dest.writeString(this.quarter);
        dest.writeString(this.sdid);
        dest.writeString(this.broadcast);
        dest.writeString(this.clock);
        dest.writeString(this.away_points);
        dest.writeString(this.home_points);
        dest.writeString(this.homeTeamLong);
        dest.writeString(this.awayTeamLong);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this CREATOR field by name to rebuild games and arrays of games from a
     * Parcel.
     */
    public static final Parcelable.Creator<ScoresGame> CREATOR = new Parcelable.Creator<ScoresGame>() {
        @Override
        public ScoresGame createFromParcel(Parcel source) {
            return new ScoresGame(source);
        }

        @Override
        public ScoresGame[] newArray(int size) {
            return new ScoresGame[size];
        }
    };
}
