/*
 * Turns a baseball play-by-play JSON response into innings of top and bottom events for Gson.
 * parseResponse walks game, innings and halfs, creates one inning for each non-zero inning number,
 * and hands the first half to parseHalf as top and the second as bottom. parseHalf appends one
 * event per entry, tagged with its half and inning number. Missing game, innings, halfs or events
 * keys are skipped quietly.
 */
package com.talvira.parsing;

import android.util.Log;

import com.talvira.models.scores.mlb.PlayByPlayEventMLB;
import com.talvira.models.scores.mlb.PlayByPlayInning;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class MlbPlayByPlayDeserializer implements JsonDeserializer{

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) {
        return parseResponse(json, typeOfT, context);
    }
    
    /**
     * Adds to whichever list the inning object returns for the chosen half, so events keep the
     * order of the JSON array.
     */
    private void parseHalf(JsonElement json, boolean top, int inning, PlayByPlayInning inningObject) {
        List<PlayByPlayEventMLB> events;

        if(top)
            events = inningObject.getTopEvents();
        else
            events = inningObject.getBottomEvents();

        if(json.getAsJsonObject().has("events")){
            JsonArray eventsArr = json.getAsJsonObject().getAsJsonArray("events");

            for (JsonElement eventJson : eventsArr){
                JsonObject eventJsonObieto = eventJson.getAsJsonObject();
                // Each event needs all seven keys; a missing one throws, which parseResponse
                // catches, and the events added before it remain.
                PlayByPlayEventMLB pbpemlb = new PlayByPlayEventMLB(eventJsonObieto.get("runner_1b").getAsBoolean(), eventJsonObieto.get("runner_2b").getAsBoolean(),
                                                                eventJsonObieto.get("runner_3b").getAsBoolean(), eventJsonObieto.get("scoring_play").getAsBoolean(),
                                                                top, inning, eventJsonObieto.get("last_play").getAsString(),
                                                                eventJsonObieto.get("at_bat").getAsString(), eventJsonObieto.get("last_pitch").getAsString());
                events.add(pbpemlb);
                Log.d("MLBPBP", "Adding a play by play");
            }
        }
    }

    public PlayByPlayMLBResponse parseResponse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        PlayByPlayMLBResponse responseObj = new PlayByPlayMLBResponse();
        
        try {
            if(json.getAsJsonObject().has("game")){
                JsonObject gameJson = json.getAsJsonObject().get("game").getAsJsonObject();
                if(gameJson.has("innings")){
                    JsonArray inningsJson = gameJson.getAsJsonArray("innings");
                    for (JsonElement inningJson : inningsJson) {
                        int inningNum = inningJson.getAsJsonObject().get("number").getAsInt();
                        // Inning 0 is skipped before any object is made, so it never appears in
                        // the result.
                        if(inningNum == 0)// skip inning 0
                            continue;

                        Log.d("PlayByPlayMLBResponse", "inning number:" + inningNum);
                        PlayByPlayInning inning = new PlayByPlayInning();
                        // The inning is added before its halves are parsed, so it stays in the
                        // list even with no halfs or when parsing them fails.
                        responseObj.getInnings().add(inning);

                        if(inningJson.getAsJsonObject().has("halfs")) {
                            JsonArray halfs = inningJson.getAsJsonObject().get("halfs").getAsJsonArray();
                            if(halfs.size() > 0) {
                                parseHalf(halfs.get(0), true, inningNum, inning);

                                // A third or later half is ignored.
                                if(halfs.size() > 1)
                                    parseHalf(halfs.get(1), false, inningNum, inning);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the walk, and the innings gathered so far are returned.
            e.printStackTrace();
        }
        
        return responseObj;
    }

}
