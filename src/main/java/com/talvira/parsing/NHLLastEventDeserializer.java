/*
 * Builds an NHLAndBasketballLastEvent from either a JSON object or a JSON string holding an
 * object. It takes the "description" and, when present, the attribution's market and name. Any
 * exception during the build is swallowed, so the caller gets null or an event filled only up to
 * the failing field.
 */
package com.talvira.parsing;

import com.talvira.models.scores.nhl.LastEventAttribution;
import com.talvira.models.scores.nhl.NHLAndBasketballLastEvent;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class NHLLastEventDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        return this.parseLastEvent(json, typeOfT, context);
    }

    /**
     * Returns null for an empty string, and for any failure before the event is created, such as
     * unparsable text. A failure afterwards, such as an attribution without "name", returns the
     * event with its description only.
     */
    public NHLAndBasketballLastEvent parseLastEvent (final JsonElement json, final Type typeOfT, final JsonDeserializationContext context){
        Gson gson = null;
        String rawJson;
        JsonObject lastEvent = null;
        NHLAndBasketballLastEvent event = null;

        try{
            try {
                // For a non-object element, getAsJsonObject throws IllegalStateException, which
                // routes to the string path.
                lastEvent = json.getAsJsonObject();
            } catch (IllegalStateException e){
                // the event may arrive as a JSON string instead of an object
                gson = new Gson();
                rawJson = json.getAsString();
                if (rawJson.isEmpty())
                    return null;
                lastEvent = gson.fromJson(rawJson, JsonObject.class);
            }

            event = new NHLAndBasketballLastEvent();
            event.setDescription(lastEvent.get("description").getAsString());

            if (lastEvent.has("attribution")) {
                JsonObject rawAttribution = lastEvent.getAsJsonObject("attribution");
                LastEventAttribution attribution = new LastEventAttribution();
                attribution.setMarket(rawAttribution.get("market").getAsString());
                attribution.setName(rawAttribution.get("name").getAsString());
                event.setAttribution(attribution);
            }
        }
        catch (Exception e){
                // Ignore malformed events
        }
        return event;
    }
}
