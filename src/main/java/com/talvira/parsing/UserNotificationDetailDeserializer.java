/*
 * The element carries JSON text as a string, which is parsed with org.json into
 * UserNotificationDetail. Five keys are required and the rest are copied only when present. A
 * JSONException prints the raw text and stack trace and yields null.
 */
package com.talvira.parsing;

import com.talvira.models.explore.UserNotificationDetail;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class UserNotificationDetailDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context) {
        return this.parseNotificationDetail(json, typeOfT, context);
    }

    public UserNotificationDetail parseNotificationDetail(final JsonElement json,
                                                          final Type typeOfT,
                                                          final JsonDeserializationContext context) {

        JSONObject item;

        // The element must be a string primitive; an object element throws here, outside the try.
        String rawJSON = json.getAsString();
        try {
            item = new JSONObject(rawJSON);
            UserNotificationDetail notification = new UserNotificationDetail();

            // org.json's getString throws JSONException for a missing key, so the first five keys
            // are required.
            notification.setNotificationType(item.getString("notificationType"));
            notification.setDisplayName(item.getString("displayName"));
            notification.setDisplayImage(item.getString("displayImage"));
            notification.setTarget(item.getString("target"));
            notification.setLandingUrl(item.getString("landingUrl"));
            // The has() checks leave absent fields unset. A present key whose value getString or
            // getBoolean cannot read still throws and returns null.
            if (item.has("userId"))
                notification.setUserId(item.getString("userId"));
            if (item.has("siteId"))
                notification.setSiteId(item.getString("siteId"));
            if (item.has("elementID"))
                notification.setElementID(item.getString("elementID"));
            if (item.has("displayPlaceholder"))
                notification.setDisplayPlaceholder(item.getBoolean("displayPlaceholder"));
            if (item.has("displayPlaceholderText"))
                notification.setDisplayPlaceholderText(item.getString("displayPlaceholderText"));
            if (item.has("displayPlaceholderColor"))
                notification.setDisplayPlaceholderColor(item.getString("displayPlaceholderColor"));
            if (item.has("followeeId"))
                notification.setFolloweeId(item.getString("followeeId"));
            if (item.has("displayFolloweeImage"))
                notification.setDisplayFolloweeImage(item.getString("displayFolloweeImage"));
            if (item.has("displayFolloweePlaceholder"))
                notification.setDisplayFolloweePlaceholder(item.getBoolean("displayFolloweePlaceholder"));
            if (item.has("displayFolloweePlaceholderColor"))
                notification.setDisplayFolloweePlaceholderColor(item.getString("displayFolloweePlaceholderColor"));
            if (item.has("displayFolloweePlaceholderText"))
                notification.setDisplayFolloweePlaceholderText(item.getString("displayFolloweePlaceholderText"));

            return notification;

        } catch (JSONException e) {
            System.out.println(rawJSON);
            e.printStackTrace();
        }
        return null;
    }
}
