// Stand-in for the Welmelio push / in-app SDK's InAppTemplate: one template of an in-app message;
// parse refuses an empty one.
package com.welmelio.sdk.inapp;

import com.welmelio.sdk.Validator;

import org.json.JSONObject;

public class InAppTemplate {

    private InAppTemplate() {
    }

    /** Null when the JSON is null or has no entries. */
    public static InAppTemplate parse(JSONObject json) {
        if (Validator.isEmpty(json)) {
            return null;
        }
        return new InAppTemplate();
    }
}
