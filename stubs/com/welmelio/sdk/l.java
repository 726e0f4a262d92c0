// Stand-in for the Welmelio push / in-app SDK's main singleton (shortened name "l"): nothing
// reaches a push service. It keeps what it needs of what the app gives it (the application context,
// whether push is on, the push receiver class, the number of started activities, the in-app message
// listener, the logged-in user's credentials and attributes); tests read the credentials and
// attributes back. The listener is released when an activity is destroyed while none of the app's
// activities is started, so in-app messages reach an open home only. A push or an in-app message
// handed to it (by a test through deliverPush / deliverInAppMessage, or by the start command
// through the system properties stub.welmelio.push, a JSON object of the push's data, and
// stub.welmelio.inapp, the message's text) reaches the app as the service would deliver it.
package com.welmelio.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class l {

    private static final l INSTANCE = new l();

    private Context context;
    private boolean pushEnabled;
    private Class<?> pushReceiverClass;
    private int startedActivities;
    private r inAppMessageListener;
    private UserCredentials credentials;
    private final Map<String, String> userAttributes = new HashMap<>();

    private l() {
    }

    /** The singleton. */
    public static l i() {
        return INSTANCE;
    }

    /** Set-up from the Application (secret key and push sender id), as in a new process: no activity or listener yet. */
    public synchronized void a(Context context, String secretKey, String senderId) {
        this.context = context.getApplicationContext();
        startedActivities = 0;
        inAppMessageListener = null;
    }

    /** Turns push on. */
    public synchronized void h() {
        pushEnabled = true;
    }

    /** The broadcast receiver that push messages go to. */
    public synchronized void a(Class<?> pushReceiverClass) {
        this.pushReceiverClass = pushReceiverClass;
        String push = System.getProperty("stub.welmelio.push");
        if (push != null) {
            try {
                JSONObject json = new JSONObject(push);
                Bundle data = new Bundle();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.putString(key, json.getString(key));
                }
                deliverPush(data);
            } catch (JSONException e) {
                throw new IllegalArgumentException("stub.welmelio.push is not a JSON object", e);
            }
        }
    }

    /** The notification's large icon. */
    public void a(int largeIconResId) {
    }

    /** The notification's small icon. */
    public void b(int smallIconResId) {
    }

    /** An activity started. */
    public synchronized void a() {
        startedActivities++;
    }

    /** An activity stopped. */
    public synchronized void b() {
        startedActivities--;
    }

    /** Sets the in-app message listener. */
    public synchronized void a(r listener) {
        this.inAppMessageListener = listener;
        if (System.getProperty("stub.welmelio.inapp") != null) {
            deliverInAppMessage(System.getProperty("stub.welmelio.inapp"), new Bundle());
        }
    }

    /** An activity was destroyed: with none of the app's activities started, the in-app message listener is released. */
    public synchronized void g() {
        if (startedActivities <= 0) {
            inAppMessageListener = null;
        }
    }

    /** A new, empty set of user credentials to log in with. */
    public UserCredentials c() {
        return new UserCredentials();
    }

    /** Logs the user in; credentials without any entry are refused. */
    public synchronized void a(UserCredentials credentials) throws SdkException {
        if (credentials.isEmpty()) {
            throw new SdkException("Cannot log in with empty credentials");
        }
        this.credentials = credentials;
    }

    /** Adds to the logged-in user's attributes. */
    public synchronized void a(Map<String, String> attributes) {
        userAttributes.putAll(attributes);
    }

    /** Logs the user out, dropping the credentials and attributes. */
    public synchronized void e() {
        credentials = null;
        userAttributes.clear();
    }

    /**
     * Delivers a push as the service does: an explicit broadcast to the push receiver whose extras
     * are the push's data (its "message" and custom keys). False, with nothing sent, while push is
     * off or no receiver is set.
     */
    public synchronized boolean deliverPush(Bundle data) {
        if (context == null || !pushEnabled || pushReceiverClass == null) {
            return false;
        }
        context.sendBroadcast(new Intent(context, pushReceiverClass).putExtras(data));
        return true;
    }

    /**
     * Hands an in-app message with its extras to the listener, on the caller's thread. False when
     * no listener is set.
     */
    public boolean deliverInAppMessage(String message, Bundle extras) {
        r listener = getInAppMessageListener();
        if (listener == null) {
            return false;
        }
        listener.a(message, extras);
        return true;
    }

    private synchronized r getInAppMessageListener() {
        return inAppMessageListener;
    }

    /** Null when no user is logged in. */
    public synchronized UserCredentials getCredentials() {
        return credentials;
    }

    public synchronized Map<String, String> getUserAttributes() {
        return new HashMap<>(userAttributes);
    }
}
