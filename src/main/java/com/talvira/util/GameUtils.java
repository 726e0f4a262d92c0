/*
 * Formatting and ordering helpers for game scoreboards: period labels with per-league overtime,
 * ordinal suffixes, team or league news buttons, a joined key of home teams, date ordering of
 * games and the base-runner icon. Overtime is found by parsing the period number and subtracting
 * the league's regulation count. formatPeriod combines that with ordinalSuffix and
 * leagueGroupCode, and its three public wrappers choose short, ordinal or full output. All state
 * is static; baseLabels is filled once in the static initializer.
 */
package com.talvira.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvira.android.R;
import com.talvira.models.scores.ScoresGame;
import com.talvira.ui.listeners.TeamPageClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameUtils {

    /**
     * Maps position numbers 1 to 12 to their short labels; the map is public and mutable, so a
     * change by any caller is seen by all.
     */
    public static Map<Integer, String> baseLabels = new HashMap<Integer,String>();

    static {
        baseLabels.put(1, "P");
        baseLabels.put(2, "C");
        baseLabels.put(3, "1B");
        baseLabels.put(4, "2B");
        baseLabels.put(5, "3B");
        baseLabels.put(6, "SS");
        baseLabels.put(7, "LF");
        baseLabels.put(8, "CF");
        baseLabels.put(9, "RF");
        baseLabels.put(10, "DH");
        baseLabels.put(11, "PH");
        baseLabels.put(12, "PR");
    }


    /**
     * Both buttons start visible. When both teams resolve to an id, each button links to its own
     * team. Otherwise a league-wide id replaces the missing team, and if both are missing the home
     * button is hidden.
     */
    public static void setupNewsButtons(TextView homeNewsButton, TextView awayNewsButton, String homeName, String awayName, ScoresGame game,
                                        Activity activity) {
        String homeId = TeamUtils2.getCsIdForTeam(game.getHome_team(), game.getLeague());
        String awayId = TeamUtils2.getCsIdForTeam(game.getAway_team(), game.getLeague());
        Log.i("TeamButtons", "home:" + homeId);
        Log.i("TeamButtons", "away:" + awayId);

        homeNewsButton.setVisibility(View.VISIBLE);
        awayNewsButton.setVisibility(View.VISIBLE);

        if (!homeId.isEmpty() && !awayId.isEmpty()) {
            awayNewsButton.setText(awayName + " News");
            homeNewsButton.setText(homeName + " News");
            awayNewsButton.setOnClickListener(new TeamPageClickListener(awayId, activity));
            homeNewsButton.setOnClickListener(new TeamPageClickListener(homeId, activity));
        } else if (awayId.isEmpty() || homeId.isEmpty()) {
            // "210" is the default, kept for both NCAA games and any league not matched by the
            // checks below.
            String leagueId = "210";
            String leagueName = "";
            if (game.isNCAAFB() || game.isNCAAMB()) {
                leagueName = "NCAA";
                leagueId = "210";
            } else {
                // The league string, uppercased, becomes the button label, and each ternary
                // overrides leagueId only when its check matches.
                leagueName = game.getLeague().toUpperCase();
                leagueId = game.isMLB() ? "209" : leagueId;
                leagueId = game.isNBA() ? "207" : leagueId;
                leagueId = game.isNHL() ? "208" : leagueId;
                leagueId = game.isNFL() ? "206" : leagueId;
            }

            // no team pages, so just league news
            if (homeId.isEmpty() && awayId.isEmpty()) {
                awayNewsButton.setText(leagueName + " News");
                awayNewsButton.setOnClickListener(new TeamPageClickListener(leagueId, activity));
                homeNewsButton.setVisibility(View.GONE);
            } else if (awayId.isEmpty()) {
                homeNewsButton.setText(homeName + " News");
                homeNewsButton.setOnClickListener(new TeamPageClickListener(homeId, activity));
                awayNewsButton.setText(leagueName + " news");
                awayNewsButton.setOnClickListener(new TeamPageClickListener(leagueId, activity));
            } else {
                awayNewsButton.setText(awayName + " News");
                awayNewsButton.setOnClickListener(new TeamPageClickListener(awayId, activity));
                homeNewsButton.setText(leagueName + " News");
                homeNewsButton.setOnClickListener(new TeamPageClickListener(leagueId, activity));
            }
        }
    }

    public static String ordinalSuffix(int num) {
        // 11, 12 and 13 are caught first because their last digit would otherwise give "st", "nd"
        // or "rd"; e.g. 12 gives "th", 22 gives "nd".
        if (num >= 11 && num <= 13) {
            return "th";
        }

        int lastDigit = num % 10;
        switch (lastDigit) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String stripLeadingZero(String s) {
        // Removes at most one leading zero: "07" becomes "7", "007" becomes "07", and null is
        // returned unchanged.
        if (s != null && s.startsWith("0")) {
            return s.substring(1);
        } else {
            return s;
        }
    }

    private static int positiveExcess(String serialized, int reference) {
        // Null or empty input counts as no excess. Any other text must parse as an integer,
        // otherwise parseInt throws NumberFormatException. Example: "11" with reference 9 gives 2,
        // and "8" gives 0.
        if (serialized == null || serialized.isEmpty()) {
            return 0;
        }

        int generalValue = Integer.parseInt(serialized);
        if (generalValue > reference) {
            return generalValue - reference;
        } else {
            return 0;
        }
    }

    private static int excessOverNine(String generalCode) {
        return positiveExcess(generalCode, 9);
    }

    private static int excessOverFour(String generalCode) {
        return positiveExcess(generalCode, 4);
    }

    private static int excessOverThree(String generalCode) {
        return positiveExcess(generalCode, 3);
    }

    private static int excessOverTwo(String generalCode) {
        return positiveExcess(generalCode, 2);
    }


    // Take an inning/period/quarter (generalCode) and a league (MLB, NBA, etc.)
    // and return an integer representing extra innings/overtime/shootout
    public static int overtimePeriods(String league, String generalCode) {
        // League names are matched case-sensitively in lower case, and any unmatched league uses
        // 4. Examples: mlb "11" gives 2, ncaamb "3" gives 1, nhl "5" gives 2, nba "6" gives 2.
        if ("mlb".equals(league)) {
            return excessOverNine(generalCode);
        } else if ("ncaamb".equals(league)) {
            return excessOverTwo(generalCode);
        } else if ("nhl".equals(league)) {
            return excessOverThree(generalCode);
        } else {
            return excessOverFour(generalCode);
        }
    }

    // Alias for overtimePeriods
    public static int overtimePeriodsOf(String league, int period) {
        // The int is turned into text so it goes through the same parsing path as the string form.
        return overtimePeriods(league, period + "");
    }

    public static String leagueGroupCode(String league) {
        // The result is appended after the ordinal in the full form, e.g. nba period 2 gives "2nd
        // Q". ncaamb gives "H", nhl gives "P" and any other league "Q".
        if (league.equals("ncaamb")) {
            return "H";
        } else if (league.equals("nhl")) {
            return "P";
        } else {
            return "Q";
        }
    }

    private static String formatPeriod(final String league, final int genericPeriod,
            boolean isRegularLong, boolean isOvertimeLong)
    {
        // MLB skips the overtime handling entirely, so inning 11 gives "11" in short form or
        // "11th" in long form, never "OT".
        if ("mlb".equals(league)) {
            if (!isRegularLong) {
                return genericPeriod + "";
            } else {
                return genericPeriod + ordinalSuffix(genericPeriod);
            }
        }

        int overtimeModifier = overtimePeriodsOf(league, genericPeriod);

        // Regulation periods: short form gives the bare number, ordinal form e.g. "3rd", full form
        // e.g. "3rd P" for nhl.
        if (overtimeModifier == 0) {
            if (!isRegularLong) {
                return genericPeriod + "";
            } else if (isOvertimeLong) {
                return genericPeriod + ordinalSuffix(genericPeriod) + " " + leagueGroupCode(league);
            } else {
                return genericPeriod + ordinalSuffix(genericPeriod);
            }
        }

        // The first extra period is plain "OT" in every non-MLB league, e.g. nba period 5 or
        // ncaamb period 3.
        if (overtimeModifier == 1) {
            return "OT";
        }

        // For nhl the second extra period is labelled "SO" (period 5); other leagues reach the
        // numbered form instead, e.g. nba period 6 gives "2OT".
        if (overtimeModifier == 2 && league.equals("nhl")) {
            return "SO";
        }

        // The remaining cases are numbered, e.g. nba period 7 gives "3OT" and nhl period 6 gives
        // "3OT".
        return overtimeModifier + "OT";
    }

    public static String formatPeriodShort(String league, int genericPeriod) {
        return formatPeriod(league, genericPeriod, false, false);
    }

    public static String formatPeriodFull(String league, int genericPeriod) {
        return formatPeriod(league, genericPeriod, true, true);
    }

    public static String formatPeriodOrdinal(String league, int genericPeriodIndex) {
        return formatPeriod(league, genericPeriodIndex, true, false);
    }


    // copy semantics
    public static String joinTeamKeys(List<ScoresGame> games) {
        // Holds the class lock while copying the list and then reads only the copy.
        synchronized (GameUtils.class) {
            // An empty list yields null, not an empty string.
            if (games.isEmpty()) {
                return null;
            }
            List<ScoresGame> newGames = new ArrayList<ScoresGame>(games);
            StringBuilder builder = new StringBuilder();

            builder.append(TeamUtils2.buildSlug(newGames.get(0).getLeague(), newGames.get(0).getHome_team()));
            if (newGames.size() == 1) {
                return builder.toString();
            }

            // The separator is placed before every slug after the first, so three games give
            // "a|b|c".
            for (int i = 1, size = newGames.size(); i < size; i++) {
                ScoresGame game = newGames.get(i);
                builder.append("|");
                builder.append(TeamUtils2.buildSlug(game.getLeague(), game.getHome_team()));
            }

            return builder.toString();
        }
    }

    public static int indexOfGame(ArrayList<ScoresGame> dayGames, String sdId) {
        // Linear scan that returns the first game whose id equals sdId, or -1 if none does.
        for (int i = 0; i < dayGames.size(); i++) {
            if (dayGames.get(i).getSdid().equals(sdId)) return i;
        }

        return -1;
    }

    /**
     * Sorts by year and day of year. Within a day, live games come first, then scheduled, then finished.
     * Collections.sort is stable, so ties keep their input order.
     */
    public static void sortGamesByDate(List<ScoresGame> games) {
        Collections.sort(games, new Comparator<ScoresGame>() {
            public int compare(ScoresGame game1, ScoresGame game2) {

                // Calendar.getInstance uses the device's default time zone, which decides which
                // day a game near midnight falls on.
                Calendar scheduledGame1Cal = Calendar.getInstance();
                scheduledGame1Cal.setTime(game1.getScheduled());
                int calendarDayGame1 = scheduledGame1Cal.get(Calendar.DAY_OF_YEAR);

                Calendar scheduledGame2Cal = Calendar.getInstance();
                scheduledGame2Cal.setTime(game2.getScheduled());
                int calendarDayGame2 = scheduledGame2Cal.get(Calendar.DAY_OF_YEAR);

                int yearGame1 = scheduledGame1Cal.get(Calendar.YEAR);
                int yearGame2 = scheduledGame2Cal.get(Calendar.YEAR);
                if (yearGame1 != yearGame2) {
                    return yearGame1 < yearGame2 ? -1 : 1;
                }

                // Only the year and day of year are compared, so times within a day do not affect order.
                if (calendarDayGame1 < calendarDayGame2) {
                    return -1;
                }
                if (calendarDayGame1 > calendarDayGame2) {
                    return 1;
                }

                // Games in the same state on the same day compare equal, so the stable sort keeps
                // their input order.
                if ((game1.isLive() && game2.isLive())
                        || (game1.isScheduled() && game2.isScheduled())
                        || (game1.isFinished() && game2.isFinished()))
                    return 0;

                // Live comes before everything, and anything comes before finished. For example,
                // scheduled against finished returns -1, and scheduled against live falls through
                // to return 1 below.
                if (game1.isLive() || game2.isFinished())
                    return -1;


                if (game2.isLive() || game1.isFinished())
                    return 1;


                // Reached when neither game is live or finished, or when a game matches none of
                // the three states.
                return 0;
            }
        });
    }

    public static int baseRunnersIcon(boolean on1b, boolean on2b, boolean on3b) {
        // Each of the eight on/off combinations of the three bases maps to its own drawable, from
        // bases0 for empty to bases123 for loaded.
        if (on1b) {
            if (on2b) {
                if (on3b) {
                    return R.drawable.bases123;
                }
                return R.drawable.bases12;
            }
            if (on3b) {
                return R.drawable.bases13;
            }
            return R.drawable.bases1;
        }
        if (on2b) {
            if (on3b) return R.drawable.bases23;
            else return R.drawable.bases2;
        }
        if (on3b) return R.drawable.bases3;

        return R.drawable.bases0;
    }


}
