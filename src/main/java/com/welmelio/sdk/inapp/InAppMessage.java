/*
 * Turns a JSON payload into an in-app message with tracking keys, credentials, an expiry in
 * seconds and a list of parsed templates. The whole message is rejected if its tracking id is
 * empty, if any template fails to parse, or if no templates remain. After parsing, callers track
 * the message's preparation state and its remaining impressions through accessors that are
 * synchronized on the message object.
 */
package com.welmelio.sdk.inapp;

import android.util.Log;

import com.welmelio.sdk.DebugMode;
import com.welmelio.sdk.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InAppMessage {

    private final String trackingId;
    private final String contentKey;
    private final String contentGroup;
    private final String contentSource;
    private final List<InAppTemplate> templates;
    private final JSONObject credentials;
    private final long expiresAt;
    private PreparationState state = PreparationState.UNPREPARED;
    /**
     * Starts at 3; each decrementImpressionsLeft call lowers it by one.
     */
    private AtomicInteger impressionsLeft = new AtomicInteger(3);

    InAppMessage(String trackingId, String contentKey, String contentGroup, String contentSource, List<InAppTemplate> templates, long expiresAt, JSONObject credentials) {
        this.trackingId = trackingId;
        this.contentKey = contentKey;
        this.contentGroup = contentGroup;
        this.contentSource = contentSource;
        this.templates = templates;
        // Only -1 or lower counts as missing, so an expiry of 0 is kept. parse passes -1 when the
        // key is absent, giving for example a current time of 1,000,000 s plus 86400 = 1,086,400.
        if (expiresAt > -1) {
            this.expiresAt = expiresAt;
        } else {
            // Default expiry: one day from now, in seconds
            this.expiresAt = (System.currentTimeMillis() / 1000) + 86400;
        }
        this.credentials = credentials;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    public String getContentKey() {
        return this.contentKey;
    }

    public String getContentGroup() {
        return this.contentGroup;
    }

    public String getContentSource() {
        return this.contentSource;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public JSONObject getCredentials() {
        return this.credentials;
    }

    public List<InAppTemplate> getTemplates() {
        return this.templates;
    }

    /**
     * Convert the JSON to a InAppMessage object
     */
    public static InAppMessage parse(JSONObject json) {
        // Validate
        if (Validator.isEmpty(json)) {
            // Input is empty
            return null;
        }
        final String id = json.optString("trackingId");
        // The three content keys are optional; only trackingId is checked below.
        final String contentKey = json.optString("k_c");
        final String contentGroup = json.optString("k_cg");
        final String contentSource = json.optString("k_cs");
        final long expiry = json.optLong("expiry", -1);
        // creds is null when the key is absent or not an object, and it is stored as is.
        JSONObject creds = json.optJSONObject("creds");

        if (Validator.isEmpty(id)) {
            // Invalid input
            return null;
        }
        JSONArray templatesJson = json.optJSONArray("templates");
        List<InAppTemplate> templates = new ArrayList<>();
        // A missing or empty templates array leaves the list empty, which the check after the loop
        // turns into a null result.
        if (!Validator.isEmpty(templatesJson)) {
            for (int i = 0; i < templatesJson.length(); i++) {
                final InAppTemplate template = InAppTemplate.parse(templatesJson.optJSONObject(i));
                if (!Validator.isEmpty(template)) {
                    templates.add(template);
                } else {
                    // Invalid template
                    if (DebugMode.isEnabled()) {
                        Log.d("Nimbus", "Received an invalid Rich In App Template, ignoring In App message.");
                    }
                    // One bad entry discards the whole message rather than keeping the templates
                    // parsed so far.
                    return null;
                }
            }
        }
        if (!Validator.isEmpty(templates)) {
            return new InAppMessage(id, contentKey, contentGroup, contentSource, templates, expiry, creds);
        } else {
            if (DebugMode.isEnabled()) {
                Log.d("Nimbus", "Received an In App message with no templates ignoring In App message.");
            }
        }
        return null;
    }

    /**
     * Reads and the decrement share the object's lock in addition to using the atomic counter.
     */
    public synchronized int getImpressionsLeft() {
        return impressionsLeft.get();
    }

    public synchronized void decrementImpressionsLeft() {
        impressionsLeft.decrementAndGet();
    }



    /**
     * Represents the current preparation state of the In App Message
     */
    public enum PreparationState {
        /**
         * UNPREPARED is the state that every new message starts in.
         */
        UNPREPARED,
        PREPARING,
        PREPARED
    }

    /**
     * Sets the state to preparing
     */
    protected synchronized void markPreparing() {
        // The three mark methods only set the state under the lock; none checks the current state,
        // so any transition is allowed.
        this.state = PreparationState.PREPARING;
    }

    /**
     * Sets the state to prepared
     */
    protected synchronized void markPrepared() {
        this.state = PreparationState.PREPARED;
    }

    /**
     * Sets the state to unprepared
     */
    protected synchronized void markUnprepared() {
        this.state = PreparationState.UNPREPARED;
    }

    /**
     * Gets the current preparation state
     * @return The current preparation state
     */
    protected synchronized PreparationState getState() {
        return this.state;
    }

}
