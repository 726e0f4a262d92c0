/*
 * Parses a venue from a JSON string with org.json. Name and city are required, state falls back to
 * country, and capacity is optional. Any JSONException returns null with no logging.
 */
package com.talvira.parsing;

import com.talvira.models.scores.Venue;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class VenueDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return this.parseVenue(json, typeOfT, context);
    }

    public Venue parseVenue(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        JSONObject item;
        String rawJSON = json.getAsString();
        try {
            item = new JSONObject(rawJSON);
            Venue venue = new Venue();
            venue.setName(item.getString("name"));
            venue.setCity(item.getString("city"));
            // A venue with no "state" but with "country" stores the country in the state field;
            // with neither, state stays unset.
            if (item.has("state"))
                venue.setState(item.getString("state"));
            else if (item.has("country"))
                venue.setState(item.getString("country"));
            if (item.has("capacity"))
                venue.setCapacity(item.getString("capacity"));
            return venue;

        } catch (JSONException e) { }
        return null;
    }
}
