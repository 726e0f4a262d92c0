// Stand-in for the Facebook Android SDK's GraphRequest: the "me" request answers, on the main
// thread, the fields of the account named by the system properties stub.facebook.id,
// stub.facebook.email, stub.facebook.first_name and stub.facebook.last_name ("name" joins the two
// names). Only the fields asked for in the "fields" parameter are given (id and name when none is
// asked for), and unset ones are left out. Without an access token the request fails.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Calls back on the main looper. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null) {
                callback.onCompleted(null, new GraphResponse(new FacebookRequestError(
                        "An active access token must be used to query information about the current user.")));
                return;
            }
            callback.onCompleted(me(), new GraphResponse(null));
        });
    }

    private JSONObject me() {
        String fields = parameters.getString("fields", "id,name");
        JSONObject json = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                field = field.trim();
                json.putOpt(field, value(field));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static String value(String field) {
        if (field.equals("name")) {
            String first = System.getProperty("stub.facebook.first_name");
            String last = System.getProperty("stub.facebook.last_name");
            if (first == null || last == null) {
                return first != null ? first : last;
            }
            return first + " " + last;
        }
        if (field.equals("id") || field.equals("email") || field.equals("first_name") || field.equals("last_name")) {
            return System.getProperty("stub.facebook." + field);
        }
        return null;
    }
}
