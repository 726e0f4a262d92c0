/*
 * Gson deserializer for the last play of a game, accepting either a JSON object or a string that
 * holds one. An object with a runner_1b key becomes an MLB event built from the base runners, the
 * scoring flag, the last play, the at-bat and the last pitch. Any other object becomes a
 * description with an optional market and name attribution. Every failure is swallowed, so the
 * result can be null or only partly filled.
 */
package com.talvira.parsing;

import com.talvira.models.scores.LastEvent;
import com.talvira.models.scores.mlb.MLBLastEvent;
import com.talvira.models.scores.nhl.LastEventAttribution;
import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Gson deserializer for LastEvent objects
 */
public class LastEventDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseLastEvent(json, typeOfT, context);
    }
    
    public LastEvent parseLastEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LastEvent lastEvent = null;
        
        try {
            // The element may be a string holding JSON instead of an object

            JsonObject jsonObject = null;
            
            try {
                // getAsJsonObject throws IllegalStateException for an element that is not an
                // object, and a string is then parsed a second time; a parse failure there lands
                // in the outer catch before a LastEvent exists, so null is returned.
                jsonObject = json.getAsJsonObject();
            } catch (IllegalStateException e)  {
                jsonObject = new Gson().fromJson(json.getAsString(), JsonObject.class);
            }
        
            // From here on a failure returns this LastEvent with whatever was set before it, e.g.
            // an MLB object missing at_bat yields a LastEvent with no MLB event.
            lastEvent = new LastEvent();
            
            if(jsonObject.has("runner_1b")){//MLB events have runner_1b
                MLBLastEvent mlbLastEvent = new MLBLastEvent(jsonObject.get("runner_1b").getAsBoolean(), jsonObject.get("runner_2b").getAsBoolean(), jsonObject.get("runner_3b").getAsBoolean(), jsonObject.get("scoring_play").getAsBoolean(),jsonObject.get("last_play").getAsString(),
                        jsonObject.get("at_bat").getAsString(), jsonObject.get("last_pitch").getAsString());
                lastEvent.setMlbLastEvent(mlbLastEvent);
            }
            else {
                NHLAndBasketballLastEvent nhlAndBasketballLastEvent = new NHLAndBasketballLastEvent();
                nhlAndBasketballLastEvent.setDescription(jsonObject.get("description").getAsString());
                // The description event is attached before the attribution is read, so a malformed
                // attribution still leaves the description in the result.
                lastEvent.setNhlAndBasketballLastEvent(nhlAndBasketballLastEvent);

                if(jsonObject.has("attribution")){
                    JsonObject jsonAttribution = jsonObject.getAsJsonObject("attribution");
                    LastEventAttribution lastEventAttribution = new LastEventAttribution();

                    lastEventAttribution.setMarket(jsonAttribution.get("market").getAsString());
                    lastEventAttribution.setName(jsonAttribution.get("name").getAsString());

                    nhlAndBasketballLastEvent.setAttribution(lastEventAttribution);
                }
            }
        }
        catch (Exception e) {
        }
        
        return lastEvent;
    }
    
}
