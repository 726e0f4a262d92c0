/*
 * Converts one team's hockey box score into NHLTeamStatistics with display-ready strings. It first
 * formats the team totals, then sorts each player who played into goalies (position "G") or
 * skaters. Finally the skaters are sorted by goals and time on ice, with NHLSkaterComparator
 * parsing those strings back into numbers.
 */
package com.talvira.parsing;

import com.talvira.models.scores.nhl.statistics.NHLPlayer;
import com.talvira.models.scores.nhl.statistics.NHLTeamStatistics;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;

public class NHLTeamStatisticsDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context) {
        return this.parseTeamStatistics(json, typeOfT, context);
    }

    /**
     * "statistics" with "total" and "powerplay" inside it must be present; "players" is optional.
     */
    public NHLTeamStatistics parseTeamStatistics(final JsonElement json,
                                                 final Type typeOfT,
                                                 final JsonDeserializationContext context) {

        NHLTeamStatistics statistics = new NHLTeamStatistics();
        JsonObject statistics_object = json.getAsJsonObject();

        // set team total statistics
        JsonObject raw_total = statistics_object.get("statistics").getAsJsonObject();
        JsonObject total = raw_total.get("total").getAsJsonObject();
        // For example, faceoffs_won 30 and faceoff_win_pct 52.6 give "30 (52.6%)".
        statistics.setFaceoffs(total.get("faceoffs_won").getAsString() + " (" + total.get("faceoff_win_pct").getAsString() + "%)");
        statistics.setHits(total.get("hits").getAsString());
        statistics.setShots(total.get("shots").getAsString());
        // Powerplay goals come from statistics.powerplay and the count from the total; 1 goal on 4
        // chances gives "1/4".
        statistics.setPowerplays(raw_total.get("powerplay").getAsJsonObject().get("goals").getAsString() + "/" + total.get("powerplays").getAsString());
        statistics.setGoals(total.get("goals").getAsString());
        statistics.setAssists(total.get("assists").getAsString());
        // For example, 5 penalties for 10 minutes give "5 (10)".
        statistics.setPenalties(total.get("penalties").getAsString() + " (" + total.get("penalty_minutes").getAsString() + ")");

        if (statistics_object.has("players")) {
            JsonArray player_list = statistics_object.get("players").getAsJsonArray();

            for(int x = 0; x < player_list.size(); x++) {
                JsonElement item = player_list.get(x);
                JsonObject player_object = item.getAsJsonObject();
                // Players with "played" missing or false are left out of both lists.
                if (player_object.has("played") && player_object.get("played").getAsBoolean()) {
                    NHLPlayer player = new NHLPlayer();
                    String position = player_object.get("position").getAsString();
                    // Goalies are labelled with "position"; skaters below use "primary_position",
                    // e.g. "Name (C)".
                    if (position.equals("G")) {
                        player.setName(player_object.get("full_name").getAsString() + " (" + position + ")");
                        JsonObject stat_list = player_object.get("goaltending").getAsJsonObject().get("total").getAsJsonObject();
                        player.setGoalAgainst(stat_list.get("goals_against").getAsString());
                        player.setShotAgainst(stat_list.get("shots_against").getAsString());
                        player.setSaves(stat_list.get("saves").getAsString());
                        // Save percentage is scaled by 100 and rounded half up to a whole number, so
                        // 0.923 becomes "92%".
                        DecimalFormat df = new DecimalFormat("#");
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        player.setSaves_pct(df.format(stat_list.get("saves_pct").getAsFloat()*100) + "%");
                        statistics.getGoalies().add(player);
                    } else {
                        player.setName(player_object.get("full_name").getAsString() + " (" + player_object.get("primary_position").getAsString() + ")");
                        JsonObject stat_list = player_object.get("statistics").getAsJsonObject().get("total").getAsJsonObject();
                        player.setGoals(stat_list.get("goals").getAsString());
                        player.setAssists(stat_list.get("assists").getAsString());
                        player.setShots(stat_list.get("shots").getAsString());
                        player.setPenalty(stat_list.get("penalty_minutes").getAsString());

                        // The "0:00" default keeps the m:ss form, so the comparator can split on
                        // ':' for skaters without "time_on_ice".
                        String timeOnIceFinal = "0:00";
                        if (player_object.has("time_on_ice"))
                            timeOnIceFinal = player_object.get("time_on_ice").getAsJsonObject().get("total").getAsString();
                        player.setTimeOnIce(timeOnIceFinal);

                        statistics.getSkaters().add(player);
                    }
                }
            }
        }

        // Only skaters are sorted; goalies stay in input order.
        Collections.sort(statistics.getSkaters(), new NHLSkaterComparator());

        return statistics;
    }

    class NHLSkaterComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            return compareSkaters((NHLPlayer) o1, (NHLPlayer) o2);
        }

        /**
         * Ranks by goals descending, then by time-on-ice minutes descending, then by seconds
         * descending. For example, two 1-goal skaters at 18:30 and 18:05 give 5 - 30 = -25, so the
         * 18:30 player comes first.
         */
        public int compareSkaters(NHLPlayer p1, NHLPlayer p2){
            int result, minutesDiff, secondsDiff;
            try {
                result = Integer.parseInt(p2.getGoals()) - Integer.parseInt(p1.getGoals());

                if (result != 0) // compare goals
                    return result;

                String player2TimeMinutes = p2.getTimeOnIce().split(":")[0];
                String player1TimeMinutes = p1.getTimeOnIce().split(":")[0];
                minutesDiff = Integer.parseInt(player2TimeMinutes) - Integer.parseInt(player1TimeMinutes);

                if (minutesDiff != 0) // compare on ice minutes
                    return minutesDiff;

                String player2TimeSeconds = p2.getTimeOnIce().split(":")[1];
                String player1TimeSeconds = p1.getTimeOnIce().split(":")[1];
                secondsDiff = Integer.parseInt(player2TimeSeconds) - Integer.parseInt(player1TimeSeconds);
            }
            catch (NumberFormatException e) {
                // Any unparsable number makes this return 1, whatever the argument order.
                return 1;
            }
            return secondsDiff; // compare on ice seconds
        }
    }
}
