/*
 * Gson deserializer that turns a string in the form yyyy-MM-dd'T'HH:mm:ss into a Date, reading the
 * clock time in the PST zone; text that fails to parse yields null instead of an exception.
 */
package com.talvira.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gson deserializer for Date objects coming as a string in the form yyyy-MM-dd'T'HH:mm:ss
 */
public class DateDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseDate(json, typeOfT, context);
    }
    
    public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {        
        String dateString = json.getAsString();
        // A new SimpleDateFormat is made on each call because that class is not thread-safe, so
        // one instance can't be shared between parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Setting the date time for PST timezone
        format.setTimeZone(TimeZone.getTimeZone("PST"));
        try {
            Date returnDate = format.parse(dateString);
            
            return returnDate;
        }
        catch (ParseException e) {
            return null;
        }
    }
    
}
