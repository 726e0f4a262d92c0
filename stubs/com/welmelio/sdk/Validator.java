// Stand-in for the Welmelio push / in-app SDK's Validator: emptiness tests, where null is empty.
package com.welmelio.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;

public final class Validator {

    private Validator() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** A String is tested as one; any other object is empty only when null. */
    public static boolean isEmpty(Object value) {
        if (value instanceof String) {
            return isEmpty((String) value);
        }
        return value == null;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isEmpty(JSONArray json) {
        return json == null || json.length() == 0;
    }
}
