/*
 * Builds a basketball team box score from one team's JSON object for Gson. Team totals come from
 * the nested statistics object and are stored as display strings, with each shooting line
 * combining the percentage with made and attempted counts. Each entry of the optional players
 * array becomes a player with a name, a starter flag and, when present, points, assists, rebounds
 * and turnovers, and a starter's position is appended to the name. The player list is then sorted
 * by points, with starters weighted far ahead of bench players.
 */
package com.talvira.parsing;

import com.talvira.models.scores.basketball.statistics.BasketBallTeamStatistics;
import com.talvira.models.scores.basketball.statistics.BasketballPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;

public class BasketballStatisticsDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) {
        // Delegates to parseTeamStatistics; the declared type and context are passed along but not
        // used there.
        return parseTeamStatistics(json, typeOfT, context);
    }        
    
    public BasketBallTeamStatistics parseTeamStatistics(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BasketBallTeamStatistics bbts = new BasketBallTeamStatistics();
        
        // Team-level keys are read without checks, so a missing points, statistics or stat key
        // makes get return null and the next call throw, which nothing here catches.
        bbts.setScore(json.getAsJsonObject().get("points").getAsString());
        JsonObject statistics = json.getAsJsonObject().get("statistics").getAsJsonObject();
        // Each shooting line joins the percentage with made over attempted, e.g. pct 45.5, made
        // 30, att 66 gives "(45.5%) 30/66".
        bbts.setFieldGoals("(" + statistics.get("field_goals_pct").getAsString() + "%) " + statistics.get("field_goals_made") + "/" + statistics.get("field_goals_att"));
        bbts.setThreePointers("(" + statistics.get("three_points_pct").getAsString() + "%) " + statistics.get("three_points_made") + "/" + statistics.get("three_points_att"));
        bbts.setFreeThrows("(" + statistics.get("free_throws_pct").getAsString() + "%) " + statistics.get("free_throws_made") + "/" + statistics.get("free_throws_att"));
        bbts.setRebounds(statistics.get("rebounds").getAsString());
        bbts.setOffensiveRebounds(statistics.get("offensive_rebounds").getAsString());
        bbts.setAssists(statistics.get("assists").getAsString());
        bbts.setSteals(statistics.get("steals").getAsString());
        bbts.setBlocks(statistics.get("blocks").getAsString());
        bbts.setTurnovers(statistics.get("turnovers").getAsString());
        bbts.setFouls(statistics.get("personal_fouls").getAsString());
        
        // Players are optional; without the array the list stays as the model created it, and the
        // sort below still runs on it.
        if (json.getAsJsonObject().has("players")) {
            JsonArray players = json.getAsJsonObject().get("players").getAsJsonArray();
            int size = players.size();
            for (int f = 0; f < size; f++) {
                JsonObject player = players.get(f).getAsJsonObject();
                
                BasketballPlayer bp = new BasketballPlayer();
                StringBuffer playerName = new StringBuffer(player.get("full_name").getAsString());
                
                // For a starter append the position and set the starter flag
                if (player.has("starter") && player.get("starter").getAsBoolean()){
                	playerName.append(" (" + player.get("position").getAsString() + ")");
                	bp.setStarter(true);
                }
                else{
                	bp.setStarter(false);
                }
                
                bp.setName(playerName.toString());
                // Check if player statistics are available
                if (player.has("statistics")){
	                bp.setPts(player.get("statistics").getAsJsonObject().get("points").getAsString());
	                bp.setAst(player.get("statistics").getAsJsonObject().get("assists").getAsString());
	                bp.setReb(player.get("statistics").getAsJsonObject().get("rebounds").getAsString());
	                bp.setTo(player.get("statistics").getAsJsonObject().get("turnovers").getAsString());
                }
                bbts.getPlayers().add(bp);
            }
        }
        // Local comparator that ranks by a weighted score: points plus one, then times 1000 for a
        // starter. A starter with 0 points scores 1000 while a bench player with 30 scores 31. The
        // plus one lifts any parsed score, including 0, above the 0 given to points that can't be
        // parsed.
        class PlayerScoreComparator implements Comparator<BasketballPlayer>{
        	@Override
        	public int compare(BasketballPlayer arg1, BasketballPlayer arg2) {
        		// For comparing points among players
        		return compareByScore(arg1, arg2);
        	}

        	public int compareByScore(BasketballPlayer arg1, BasketballPlayer arg2) {
        		int player2Score=0;
        		int player1Score=0;
        		try{
            		// Compare the players primary criteria for sorting are points, starters first
            		player2Score= Integer.parseInt(arg2.getPts()) + 1;
            		if (arg2.isStarter()){
            			player2Score = player2Score * 1000;
            		}
            	}catch (NumberFormatException e){
            		player2Score = 0;
            	}
            	try{
            		player1Score= Integer.parseInt(arg1.getPts()) + 1;
            		if (arg1.isStarter()){
            			player1Score = player1Score * 1000;
            		}
            		
            	}catch (NumberFormatException e){
            		// Missing or non-numeric points score 0, ranking the player after all others.
            		player1Score = 0;
            	}
            	// Subtracting player1 from player2 puts higher scores first; a starter with 20
            	// points (21000) compared against a bench player with 30 (31) gives 31 - 21000 =
            	// -20969, so the starter sorts ahead.
            	return player2Score - player1Score;
            }
        	
         }
        
        // Sorting the list based on points...
        Collections.sort(bbts.getPlayers(), new PlayerScoreComparator());
        return bbts;
    }
    

    
}
