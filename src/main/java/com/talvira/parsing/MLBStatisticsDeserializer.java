/*
 * Turns a baseball game's box-score JSON into a StatisticsMLBResponse. For each of "home" and
 * "away" under "game", it builds a team, fills its lineup with parseLineup, then fills its totals
 * with parseTeamStatistics. parseLineup files each lineup appearance under pitchers, hitters or
 * both, and pulls names and per-player stats through populatePlayerStats. The lists are sorted
 * only after every appearance has been merged. Optional sub-sections are skipped when absent, but
 * fields such as "ab", "rbi", "ip_2" and "id" are read without a has() check, so a missing one
 * throws out of deserialize.
 */
package com.talvira.parsing;

import android.util.Log;

import com.talvira.models.scores.mlb.StatisticMLBPlayer;
import com.talvira.models.scores.mlb.StatisticsMLBResponse;
import com.talvira.models.scores.mlb.StatisticsMLBTeam;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MLBStatisticsDeserializer implements JsonDeserializer {

    /**
     * Gson calls this entry point; the interface is used raw, so the typed result of parseResponse
     * is returned as Object.
     */
    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context) {
        return this.parseResponse(json, typeOfT, context);
    }

    /**
     * Without a "game" key the response comes back with neither team set. The root must be a JSON
     * object, or getAsJsonObject throws IllegalStateException.
     */
    public StatisticsMLBResponse parseResponse(final JsonElement json,
                                          final Type typeOfT,
                                          final JsonDeserializationContext context) {
        StatisticsMLBResponse response = new StatisticsMLBResponse();

        if (json.getAsJsonObject().has("game")) {
            JsonObject gameStats = json.getAsJsonObject().get("game").getAsJsonObject();

            if (gameStats.has("home")){
                // The constructor flag marks the side: true here for home, false for away below.
                StatisticsMLBTeam home = new StatisticsMLBTeam(true);
                response.setHome(home);
                JsonObject homeData = gameStats.getAsJsonObject("home");
                parseLineup(homeData, home);
                parseTeamStatistics(homeData, home);
            }

            if (gameStats.has("away")){
                StatisticsMLBTeam away = new StatisticsMLBTeam(false);
                response.setAway(away);
                JsonObject awayData = gameStats.getAsJsonObject("away");
                parseLineup(awayData, away);
                parseTeamStatistics(awayData, away);
            }
        }
        return response;
    }

    private void parseTeamStatistics(JsonObject data, StatisticsMLBTeam team){

        // getAsJsonObject on a JsonObject returns the same object, so global and data are the same
        // tree.
        JsonObject global = data.getAsJsonObject();

        if (global.has("statistics")){
            JsonObject stats = global.get("statistics").getAsJsonObject();
            if (stats.has("hitting")){
                JsonObject hitting = stats.get("hitting").getAsJsonObject();
                // "ab" and "rbi" are read unguarded, so a "hitting" block missing either one
                // throws here.
                team.setTotalHittingAB(hitting.get("ab").getAsInt());
                team.setTotalHittingRBI(hitting.get("rbi").getAsInt());
                if (hitting.has("runs"))
                    team.setTotalHittingR(hitting.get("runs").getAsJsonObject().get("total").getAsInt());
                if (hitting.has("onbase")){
                    JsonObject hitOnBase = hitting.get("onbase").getAsJsonObject();
                    team.setTotalHittingH(hitOnBase.get("h").getAsInt());
                    team.setTotalHittingHR(hitOnBase.get("hr").getAsInt());
                }
                if (hitting.has("steal")){
                    JsonObject stole = hitting.get("steal").getAsJsonObject();
                    team.setTotalHittingSB(stole.get("stolen").getAsInt());
                }
            }
            if (stats.has("pitching")){
                JsonObject pitching = stats.get("pitching").getAsJsonObject();
                // Innings pitched are stored as the raw string; "ip_2" is required whenever
                // "pitching" exists.
                team.setTotalPitchingIP(pitching.get("ip_2").getAsString());
                if (pitching.has("onbase")){
                    team.setTotalPitchingH(pitching.get("onbase").getAsJsonObject().get("h").getAsInt());
                    team.setTotalPitchingBB(pitching.get("onbase").getAsJsonObject().get("bb").getAsInt());
                }
                if (pitching.has("runs")){
                    team.setTotalPitchingR(pitching.get("runs").getAsJsonObject().get("total").getAsInt());
                    team.setTotalPitchingER(pitching.get("runs").getAsJsonObject().get("earned").getAsInt());
                }
                if (pitching.has("outs")){
                    team.setTotalPitchingK(pitching.get("outs").getAsJsonObject().get("ktotal").getAsInt());
                }
            }

        }
    }

    /**
     * When player is null, this creates an entry with the id, inning, order and this first
     * position, and appends it to lineup. Otherwise it only appends the position, so the inning
     * and order from the first appearance are kept. For example, id X at position 6 and then at 4
     * ends as one entry with positions [6, 4]. Either way it returns the entry that is in the
     * list.
     */
    private StatisticMLBPlayer registerPlayer(
            final StatisticMLBPlayer player,
            final String id,
            final int inning,
            final int order,
            final int position,
            final List<StatisticMLBPlayer> lineup){

        StatisticMLBPlayer new_player = player;
        String tag = "MLBStats";
        if (new_player == null){
            Log.d(tag, "Adding player " + id + " for the first time");
            new_player = new StatisticMLBPlayer();
            new_player.setSdid(id);
            new_player.setInning(inning);
            new_player.setOrder(order);
            new_player.getPositions().add(position);
            lineup.add(new_player);
        }
        else{
            Log.d(tag, "Player " + id + " already exists, adding his position");
            new_player.getPositions().add(position);
        }
        return new_player;
    }

    /**
     * Each lineup element is one appearance, so the same id can occur several times. One
     * appearance can land in both lists when isPitcher and isHitter both accept its position and
     * order.
     */
    private void parseLineup(JsonObject data, StatisticsMLBTeam team){

        if (data.has("lineup")) {
            Iterator<JsonElement> i = data.get("lineup").getAsJsonArray().iterator();
            while (i.hasNext()){
                JsonElement item = i.next();
                JsonObject raw_player = item.getAsJsonObject();
                Log.i("MLBStats","lineup");

                String sd_id = raw_player.get("id").getAsString();
                int order = raw_player.get("order").getAsInt();
                int position = raw_player.get("position").getAsInt();
                int inning = raw_player.get("inning").getAsInt();

                // player holds the already known entry, registered the one kept in the lineup
                StatisticMLBPlayer player = null;
                StatisticMLBPlayer registered = null;

                if (StatisticMLBPlayer.isPitcher(position, order)) {
                    // The lookup returns the existing pitcher entry for this id, or null when the
                    // id is seen for the first time.
                    player = team.getPlayerInPitchers(sd_id);
                    registered = registerPlayer(player, sd_id, inning, order, position, team.getPitchers());
                }
                // Stats are filled only for an entry created just now. If the pitcher branch did
                // not run, registered is still null and populatePlayerStats returns at once.
                if (player == null)
                    populatePlayerStats(registered, data);
                // If this branch runs, player and registered are replaced by the hitter lookup. If
                // it does not, the check below still sees the pitcher result.
                if (StatisticMLBPlayer.isHitter(position, order)) {
                    player = team.getPlayerInHitters(sd_id);
                    registered = registerPlayer(player, sd_id, inning, order, position, team.getHitters());
                }
                if (player == null)
                    populatePlayerStats(registered, data);
            }
            // Sorting waits until every appearance has been merged. Hitters go by batting order
            // then inning; pitchers go by inning entered.
            Collections.sort(team.getHitters(), new MLBPlayerOrderComparator());
            Collections.sort(team.getPitchers(), new MLBPlayerInningComparator());
        }
    }

    /**
     * item is the whole team object, not a lineup element. Names come first from a matching
     * "roster" entry. Then the "players" array, when present, overwrites the names and sets
     * hitting and pitching stats for every entry whose id matches. A null player, or a team
     * without "players", leaves the stats unset.
     */
    public void populatePlayerStats(StatisticMLBPlayer player, JsonElement item){

        if (player == null) return;

        if (item.getAsJsonObject().has("roster")){
            JsonElement roster = item.getAsJsonObject().get("roster");
            Iterator<JsonElement> j = roster.getAsJsonArray().iterator();
            while (j.hasNext()) {
                JsonElement rj = j.next();
                JsonObject roster_info = rj.getAsJsonObject();
                if (roster_info.get("id").getAsString().equals(player.getSdid())) {
                    player.setLastName(roster_info.get("last_name").getAsString());
                    player.setFirstName(roster_info.get("preferred_name").getAsString());
                }
            }
        }
        if (item.getAsJsonObject().has("players")) {
            // From here on, item is the "players" array rather than the team object.
            item = item.getAsJsonObject().get("players");
        }
        else
            return;
        Iterator<JsonElement> j = item.getAsJsonArray().iterator();
        while (j.hasNext()){
            JsonElement rj = j.next();
            JsonObject raw_player = rj.getAsJsonObject();
            if (raw_player.get("id").getAsString().equals(player.getSdid())) {
                player.setLastName(raw_player.get("last_name").getAsString());
                player.setFirstName(raw_player.get("preferred_name").getAsString());
                Log.d("MLBStats", "Adding player" + player.getLastName());
                // A matching player must carry "statistics", or get() returns null and the next
                // call throws.
                JsonObject stats = raw_player.get("statistics").getAsJsonObject();
                if (stats.has("hitting")){
                    JsonObject hitting = stats.get("hitting").getAsJsonObject();
                    // As for team totals, "ab" and "rbi" are required inside a player's "hitting"
                    // block.
                    player.setHitterAB(hitting.get("ab").getAsInt());
                    if (hitting.has("runs"))
                        player.setHitterR(hitting.get("runs").getAsJsonObject().get("total").getAsInt());
                    if (hitting.has("onbase")){
                        player.setHitterHR(hitting.get("onbase").getAsJsonObject().get("hr").getAsInt());
                        player.setHitterH(hitting.get("onbase").getAsJsonObject().get("h").getAsInt());
                    }
                    if (hitting.has("steal")){
                        player.setHitterSB(hitting.get("steal").getAsJsonObject().get("stolen").getAsInt());
                    }
                    player.setHitterRBI(hitting.get("rbi").getAsInt());
                }
                if (stats.has("pitching")){
                    JsonObject pitching = stats.get("pitching").getAsJsonObject();
                    player.setPitcherIP(pitching.get("ip_2").getAsString());
                    if (pitching.has("onbase")){
                        player.setPitcherH(pitching.get("onbase").getAsJsonObject().get("h").getAsInt());
                        player.setPitcherBB(pitching.get("onbase").getAsJsonObject().get("bb").getAsInt());
                    }
                    if (pitching.has("runs")){
                        player.setPitcherR(pitching.get("runs").getAsJsonObject().get("total").getAsInt());
                        player.setPitcherER(pitching.get("runs").getAsJsonObject().get("earned").getAsInt());
                    }
                    if (pitching.has("outs")){
                        player.setPitcherK(pitching.get("outs").getAsJsonObject().get("ktotal").getAsInt());
                    }
                    player.setPitcherIP(pitching.get("ip_2").getAsString());
                }
            }
        }
    }

    /**
     * Sorts ascending by batting order, then by inning. For example, order 3 inning 1 comes before
     * order 3 inning 5, which comes before order 4 inning 1.
     */
    class MLBPlayerOrderComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            return compareOrderThenInning((StatisticMLBPlayer) o1, (StatisticMLBPlayer) o2);
        }

        public int compareOrderThenInning(StatisticMLBPlayer p1, StatisticMLBPlayer p2){
            int order = p1.getOrder() - p2.getOrder();
            if (order == 0)
                return p1.getInning() - p2.getInning();
            else
                return order;

        }
    }

    /**
     * Sorts ascending by the inning the pitcher entered, so a starter at inning 1 precedes a
     * reliever at inning 6.
     */
    class MLBPlayerInningComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            return compareInning((StatisticMLBPlayer) o1, (StatisticMLBPlayer) o2);
        }

        public int compareInning(StatisticMLBPlayer p1, StatisticMLBPlayer p2){
            return p1.getInning() - p2.getInning();
        }
    }
}
