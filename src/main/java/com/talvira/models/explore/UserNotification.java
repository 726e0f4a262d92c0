package com.talvira.models.explore;

import java.io.Serializable;

/**
 * One notification for the user. The JSON keys are the field names; json arrives as a string
 * holding an encoded object, which UserNotificationDetailDeserializer turns into the detail.
 */
public class UserNotification implements Serializable {

    private String id;
    private String userID;
    private String type;
    private UserNotificationDetail json;

    public String getId() {
        return id;
    }

    public String getUserID() {
        return userID;
    }

    public String getType() {
        return type;
    }

    public UserNotificationDetail getJson() {
        return json;
    }
}
