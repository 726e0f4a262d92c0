/*
 * Reads wins, losses and optional ties from a JSON object into Standings, and returns null for any
 * other element. Wins and losses are required.
 */
package com.talvira.parsing;

import com.talvira.models.scores.Standings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class StandingsDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        return this.parseStandings(json, typeOfT, context);
    }

    public Standings parseStandings (final JsonElement json, final Type typeOfT, final JsonDeserializationContext context){

        if (json.isJsonObject()){
            JsonObject rawStandings = json.getAsJsonObject();
            Standings standings = new Standings();

            standings.setWins(rawStandings.get("wins").getAsInt());
            standings.setLosses(rawStandings.get("losses").getAsInt());
            // Ties may come as a number or a numeric string. A ClassCastException retries with the
            // string form, and a NumberFormatException from either read leaves ties unset.
            if (rawStandings.has("ties")) try {
                try { standings.setTies(rawStandings.get("ties").getAsInt()); }
                catch(ClassCastException e) { standings.setTies(Integer.parseInt(rawStandings.get("ties").getAsString())); }
            }
            catch (NumberFormatException e) { /* ties stay unset when not numeric */ }

            return standings;
        }
        return null;
    }
}
