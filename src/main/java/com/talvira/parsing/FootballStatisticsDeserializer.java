/*
 * Builds a football team box score from one team's JSON object for Gson, filling team totals and
 * lists of players by category. Each team figure is parsed in its own try block, most with a
 * fallback set first or in the catch, so a missing or malformed part leaves its fallback and the
 * rest still parse. Each player category is read from a statistics sub-object holding a players
 * array, and each player gets its own try so that one bad entry is skipped. Most lists are sorted
 * by yards descending and defense by tackles, while extra-point kickers are merged by name into
 * the field-goal kicker list.
 */
package com.talvira.parsing;

import android.util.Log;

import com.talvira.models.scores.football.statistics.FootballTeamStatistics;
import com.talvira.models.scores.football.statistics.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FootballStatisticsDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Delegates to parseFootballStatistics; the type and context go unused there.
		return parseFootballStatistics(json, typeOfT, context);
	}

	public FootballTeamStatistics parseFootballStatistics(JsonElement json,
			Type typeOfT, JsonDeserializationContext context) {
		FootballTeamStatistics footballTeamStatistics = new FootballTeamStatistics();
		// The score stays "0" unless points can be read as a string.
		footballTeamStatistics.setScore("0");

		JsonObject statistics = null;
		// If statistics is missing, statistics stays null and every later section falls
		// to its catch.
		try {
			footballTeamStatistics.setScore(json.getAsJsonObject().get("points").getAsString());
		} catch (Exception e) {

		}
		try {
			statistics = json.getAsJsonObject().get("statistics").getAsJsonObject();
		} catch (Exception e) {

		}

		// First Downs Information
		footballTeamStatistics.setFirstDowns("");
		try {
			// Reads statistics.first_downs.team.num; on any failure first downs stays the empty
			// string set above.
			footballTeamStatistics.setFirstDowns(statistics.get("first_downs").getAsJsonObject().get("team").getAsJsonObject().get("num").getAsString());
		} catch (Exception e) {
			Log.e("FootballTeamStatistics", "First Downs problem");

		}
		
		// Passing,Turnovers Information...
		// E.g:27/39, 300 Yds, 3 TD
		footballTeamStatistics.setPassing("0");
		footballTeamStatistics.setTurnovers("0");
		// Total offense has its own try below, since it also needs rushing yards.
		try {
			JsonObject passing = statistics.get("passing").getAsJsonObject().get("team").getAsJsonObject();
			
			// Passing is stored before turnovers is worked out, so when the fumbles object is
			// missing the passing line survives and turnovers keeps its "0". Turnovers adds
			// interceptions to fumbles lost, e.g. int 2 and lost 1 give "3".
			footballTeamStatistics.setPassing(passing.get("cmp").getAsString() + "/"+ passing.get("att").getAsString() + ", " 
											+ passing.get("yds").getAsString() + " Yds, "+ passing.get("td").getAsString() + " TD");

			// Turnovers is the sum of Interceptions and fumble lost times...
			footballTeamStatistics.setTurnovers(""+ (
					passing.get("int").getAsInt() + statistics.get("fumbles").getAsJsonObject().get("team").getAsJsonObject().get("lost").getAsInt()
					));
			
				
		} catch (Exception e) {
			Log.e("FootballTeamStatistics", "setPassing/Turnover problem");			
		}
		try {
			// Total offense is the total yards (sum of passing and rushing)...
			footballTeamStatistics.setTotalOffense("" + (statistics.get("passing").getAsJsonObject().get("team").getAsJsonObject().get("yds").getAsInt() + statistics.get("rushing").getAsJsonObject().get("team").getAsJsonObject().get("yds").getAsInt()));
		} catch (Exception e) {
			Log.e("FootballTeamStatistics", "setTotalOffense problem");
		}

		
		// Rushing Information...E.g: 145 Yds, 2 TD
		try {
			// Rushing falls back to the empty string, not "0", when the team rushing object or its
			// yds or td is missing.
			JsonObject rushing = statistics.get("rushing").getAsJsonObject().get("team").getAsJsonObject();
			footballTeamStatistics.setRushing(rushing.get("yds").getAsString() + " Yds, "+ rushing.get("td").getAsString()+ " TD");
		} catch (Exception e) {
			footballTeamStatistics.setRushing("");			
		}
		
		// 3rd down Information...E.g: 12/41
		try {
			// Third and fourth down each fall back to the empty string when their efficiency
			// object or its conv or att is missing.
			JsonObject thirdDownConv = statistics.get("third_down_efficiency").getAsJsonObject().get("team").getAsJsonObject();
			footballTeamStatistics.setThirdDownConv(thirdDownConv.get("conv").getAsString() + "/"+ thirdDownConv.get("att").getAsString());					
		} catch (Exception e) {
			footballTeamStatistics.setThirdDownConv("");			
		}
		
		// 4th down Information...E.g: 12/41
		try {
			JsonObject fourthDownConv = statistics.get("fourth_down_efficiency").getAsJsonObject().get("team").getAsJsonObject();
			footballTeamStatistics.setForthDownConv(fourthDownConv.get("conv").getAsString() + "/"+ fourthDownConv.get("att").getAsString());					
		} catch (Exception e) {
			footballTeamStatistics.setForthDownConv("");			
		}

		// Penalties Information...E.g: 1 (19 Yds)
		footballTeamStatistics.setPenalties("0");
		try {
			// Penalties keep "0" unless the team penalty object has both num and yds; num is
			// appended as the JSON element itself and yds as its string.
			JsonObject penaltyInfo = statistics.get("penalty").getAsJsonObject().get("team").getAsJsonObject();
			footballTeamStatistics.setPenalties(
					//Penalty Number
					penaltyInfo.get("num") +" (" +
					//Penalty Yards
					penaltyInfo.get("yds").getAsString() + " Yds)") ;
		} catch (Exception e) {
			Log.e("FootballTeamStatistics", "Penalties problem");			
		}
		
		// Local comparator that orders players by yards descending. It is shared by the passing,
		// rushing, receiving, punting, punt return and kick return lists. Yards "120" and "85"
		// give 85 - 120 = -35, so the 120-yard player comes first.
		class YardsComparator implements Comparator<Player>{
			@Override
			public int compare(Player arg1, Player arg2) {
				// For this class compare by Yards ...
				return compareByYards(arg1, arg2);
			}

			// Uses Player Yards as the basis for comparing the two football players
			public int compareByYards(Player arg1, Player arg2) {
				int player2Yards=0;
				int player1Yards=0;
        		try{
            		// Compare the players primary criteria for sorting are yards
					player2Yards= Integer.parseInt(arg2.getYds());
        		}catch (NumberFormatException e){
            		// Non-numeric yards count as 0.
            	}
        		try{
					player1Yards= Integer.parseInt(arg1.getYds());
        		}catch (NumberFormatException e){
            		// Non-numeric yards count as 0.
            	}
            	return player2Yards - player1Yards;
            }
        	
		}
		
		// Missing statistics skips the passing and rushing players; a bad player entry there is
		// logged and skipped.
		boolean flag = statistics != null && statistics.has("passing");
		// Passing Players - sorted by yards
		if (flag){
			// Once passing exists its players array is required: this lookup is outside any try,
			// so a passing object without a players array throws out of the whole method.
			JsonArray playerPassing = statistics.get("passing").getAsJsonObject().get("players").getAsJsonArray();

			int size = playerPassing.size();

			for (int f = 0; f < size; f++) {
				try{
				JsonElement element = playerPassing.get(f);
				JsonObject player = element.getAsJsonObject();
				Player bp = new Player();
				bp.setName(player.get("name").getAsString());
				// Completions are shown as cmp/att, built from the JSON elements themselves.
				bp.setComp(player.get("cmp") +"/" + player.get("att"));
				bp.setInterceptions(player.get("int").getAsString());
				bp.setYds(player.get("yds").getAsString());
				bp.setTd(player.get("td").getAsString());
                footballTeamStatistics.getPassingPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "Passing player has some weird data");
				}
			}
			// Sorting runs after every passing entry is added, so skipped entries don't affect the
			// order.
			Collections.sort(footballTeamStatistics.getPassingPlayer(), new YardsComparator());

		}
		
		// Rushing Players - sorted by yards
		if (statistics != null && statistics.has("rushing")){
			// As with passing, the players lookup here is not inside a try, so a rushing object
			// without a players array throws out of the method.
			JsonArray playerRushing = statistics.get("rushing").getAsJsonObject().get("players").getAsJsonArray();

			int size = playerRushing.size();

			for (int f = 0; f < size; f++) {
				try{
				JsonElement element = playerRushing.get(f);
				JsonObject player = element.getAsJsonObject();
				Player bp = new Player();
				bp.setName(player.get("name").getAsString());
				bp.setAtt(player.get("att").getAsString());
				bp.setYds(player.get("yds").getAsString());
				// One decimal rounded half up: 4.21 gives "4.2", 4.0 gives "4",
				// -1.25 gives "-1.3".
				DecimalFormat format = new DecimalFormat("#.#");
				format.setRoundingMode(RoundingMode.HALF_UP);
				bp.setAvg(format.format(player.get("avg").getAsDouble()));
				bp.setLonge(player.get("lg").getAsString());
				bp.setTd(player.get("td").getAsString());
				bp.setFumb(player.get("fum").getAsString());
				footballTeamStatistics.getRushingPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "Rushing player has some weird data");
				}
			}
			Collections.sort(footballTeamStatistics.getRushingPlayer(), new YardsComparator());
		}

		// Receiving Players - sorted by yards
		try {
			// The whole receiving block is inside a try, so a null statistics or a missing
			// receiving object is logged and adds no receivers.
			JsonArray playerReceiving = statistics.get("receiving").getAsJsonObject().get("players").getAsJsonArray();
			
			int size = playerReceiving.size();
			
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerReceiving.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					bp.setYds(player.get("yds").getAsString());
					DecimalFormat format = new DecimalFormat("#.#");
					format.setRoundingMode(RoundingMode.HALF_UP);
					bp.setAvg(format.format(player.get("avg").getAsDouble()));
					bp.setLonge(player.get("lg").getAsString());
					bp.setTd(player.get("td").getAsString());
					bp.setRec(player.get("rec").getAsString());
					footballTeamStatistics.getReceivingPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "Receiving player has some weird data");					
				}
			}
			Collections.sort(footballTeamStatistics.getReceivingPlayer(), new YardsComparator());
		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for receiving players");
		}

		// Defense Players - Sort based on Tackles
		try {
			// Defense is guarded the same way as receiving: a missing defense object or players
			// array is logged and adds no defenders.
			JsonArray playerDefense = statistics.get("defense").getAsJsonObject().get("players").getAsJsonArray();
			
			int size = playerDefense.size();
			
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerDefense.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					bp.setTackle(player.get("tackle").getAsString());
					bp.setSack(player.get("sack").getAsString());
					bp.setInterceptions(player.get("int").getAsString());
					bp.setForceFum(player.get("force_fum").getAsString());
					bp.setFumRec(player.get("fum_rec").getAsString());
					footballTeamStatistics.getDefensePlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "Defense player has some weird data");					
				}
			}
			// Applicable for Defense Players only - obtain comparator to arrange by TACKLE
			class TacklesComparator implements Comparator<Player>{
				@Override
				public int compare(Player arg1, Player arg2) {
					// For this class compare by Tackles ...
					return compareByTackles(arg1, arg2);
				}

			// Uses Player Tackles as the basis for comparing the two football players
			public int compareByTackles(Player arg1, Player arg2) {
				int player2Tackles=0;
				int player1Tackles=0;
	    		try{
	        		// Compare the players primary criteria for sorting are tackles
					player2Tackles= Integer.parseInt(arg2.getTackle());
	    		}catch (NumberFormatException e){
	        		// Non-numeric tackles count as 0.
	        	}
	    		try{
					player1Tackles= Integer.parseInt(arg1.getTackle());
	    		}catch (NumberFormatException e){
	        		// Non-numeric tackles count as 0.
	        	}
	        	// For tackles of 7 (arg1) and 3 (arg2) this gives 3 - 7 = -4, so the player with 7
	        	// tackles comes first.
	        	return player2Tackles - player1Tackles;
	        }
	    	
			}
			// Defense is ordered by descending tackles, and non-numeric tackles count as 0.
			Collections.sort(footballTeamStatistics.getDefensePlayer(), new TacklesComparator());

		}catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for defense players");
		}
	
		// Kicking Players - field goal kickers
		try {
			// Field-goal kickers go into the kicking list first. Each starts with extra points
			// "0/0", which the next block replaces if the same name appears under extra_point. The
			// kicking list is never sorted.
			JsonArray playerKicking = statistics.get("field_goal").getAsJsonObject().get("players").getAsJsonArray();		
			int size = playerKicking.size();
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerKicking.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					// FG/ATT from the field_goal category
					bp.setFg(player.get("made").getAsString()+ "/"+ player.get("att").getAsString());
					bp.setXp("0/0");
					bp.setLonge(player.get("lg").getAsString());
					footballTeamStatistics.getKickingPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "field_goal player has some weird data");					
				}
			}	
		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for field_goal players");
		}

		// Kicking Players - merge extra point kickers into the kicking list
		try {
			// List to hold extra point players 
			List<Player> listXPPlayers = new ArrayList<Player>();
			
			// An extra-point entry whose name equals a field-goal kicker's name updates that
			// kicker's XP, e.g. made 4 and att 4 give "4/4". Any other entry becomes a new kicker
			// with FG "0/0" and long "0".
			JsonArray playerXP = statistics.get("extra_point").getAsJsonObject().get("players").getAsJsonArray();		
			int size = playerXP.size();
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement elementXP = playerXP.get(f);
					JsonObject playerXPObj = elementXP.getAsJsonObject();
					
					boolean found = false;
					
					// Loop though the playerKicking - Find the Name and update or add new one/s...
					for (Player wannabeCloned : footballTeamStatistics.getKickingPlayer()){
						// Player found, so no need to add...
						if (wannabeCloned.getName().equals(playerXPObj.get("name").getAsString())){
							wannabeCloned.setXp(playerXPObj.get("made").getAsString()+ "/"+ playerXPObj.get("att").getAsString());
							found = true;
							break;
						}						
					}
					if (!found){
						// Not found, so new one is needed...
						Player bPlayer = new Player();
						bPlayer.setName(playerXPObj.get("name").getAsString());
						bPlayer.setXp(playerXPObj.get("made").getAsString()+ "/"+ playerXPObj.get("att").getAsString());
						bPlayer.setFg("0/0");
						bPlayer.setLonge("0");
						// New kickers are held in a separate list and appended after the loop, so
						// the name search only covers field-goal kickers. A name repeated within
						// extra_point therefore produces two entries.
						listXPPlayers.add(bPlayer);
					}
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "extra_point player has some weird data");					
				}
			}	
			// If the extra_point lookup itself fails, nothing is appended and every field-goal
			// kicker keeps XP "0/0".
			footballTeamStatistics.getKickingPlayer().addAll(listXPPlayers);
		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for extra point players");
		}
		
		// Punting Players - sorted by yards
		try {
			JsonArray playerPunting = statistics.get("punting").getAsJsonObject().get("players").getAsJsonArray();		
			int size = playerPunting.size();
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerPunting.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					// For punters, the attempts field holds the punt count.
					bp.setAtt(player.get("punts").getAsString());
					bp.setYds(player.get("yds").getAsString());
					DecimalFormat format = new DecimalFormat("#.#");
					format.setRoundingMode(RoundingMode.HALF_UP);
					bp.setAvg(format.format(player.get("avg").getAsDouble()));
					bp.setLonge(player.get("lg").getAsString());
					footballTeamStatistics.getPuntingPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "punting player has some weird data");					
				}
			}	
			Collections.sort(footballTeamStatistics.getPuntingPlayer(), new YardsComparator());

		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for punting players");
		}
		
		// Punt Return Players - Sorting based on  Number of yards 
		try {
			// Punt returners store their return count and are sorted by yards like the other
			// yardage lists.
			JsonArray playerPuntReturn = statistics.get("punt_return").getAsJsonObject().get("players").getAsJsonArray();		
			int size = playerPuntReturn.size();
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerPuntReturn.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					bp.setReturns(player.get("returns").getAsString());
					bp.setYds(player.get("yds").getAsString());
					DecimalFormat format = new DecimalFormat("#.#");
					format.setRoundingMode(RoundingMode.HALF_UP);
					bp.setAvg(format.format(player.get("avg").getAsDouble()));
					bp.setLonge(player.get("lg").getAsString());
					bp.setTd(player.get("td").getAsString());
					footballTeamStatistics.getPuntReturnPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "punt_return player has some weird data");					
				}
			}	
			Collections.sort(footballTeamStatistics.getPuntReturnPlayer(), new YardsComparator());

		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for punt_return players");
		}

		// Kick Return Players - Sorting based on Number of yards 
		try {
			// Same shape as punt return, read from the kick_return category.
			JsonArray playerKickReturn = statistics.get("kick_return").getAsJsonObject().get("players").getAsJsonArray();		
			int size = playerKickReturn.size();
			// Loop through the players...
			for (int f = 0; f < size; f++) {
				try{
					JsonElement element = playerKickReturn.get(f);
					JsonObject player = element.getAsJsonObject();
					Player bp = new Player();
					bp.setName(player.get("name").getAsString());
					bp.setReturns(player.get("returns").getAsString());
					bp.setYds(player.get("yds").getAsString());
					DecimalFormat format = new DecimalFormat("#.#");
					format.setRoundingMode(RoundingMode.HALF_UP);
					bp.setAvg(format.format(player.get("avg").getAsDouble()));
					bp.setLonge(player.get("lg").getAsString());
					bp.setTd(player.get("td").getAsString());
					footballTeamStatistics.getKickReturnPlayer().add(bp);
				}catch (Exception e){
					Log.i("FootballTeamStatistics", "kick_return player has some weird data");					
				}
			}
			Collections.sort(footballTeamStatistics.getKickReturnPlayer(), new YardsComparator());

		} catch (Exception e) {
			Log.i("FootballTeamStatistics", "No data for kick_return players");
		}
		// Returned even when statistics was missing; in that case only the score and the fallbacks
		// set above are filled.
		return footballTeamStatistics;
	}

}
