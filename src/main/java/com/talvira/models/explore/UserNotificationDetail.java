/*
 * Plain holder for the parts of one notification's detail, with a getter and setter for each
 * field, except landingUrl, which can be set but has no getter. It is Serializable, like the
 * UserNotification that holds it. Every field is a String or boolean, so Java serialization of a
 * notification needs nothing further. The fields form two parallel groups: the acting user's name,
 * image and placeholder, and the followee's id, image and placeholder.
 */
package com.talvira.models.explore;

import java.io.Serializable;

/**
 * The detail of a notification, filled by UserNotificationDetailDeserializer. target is the
 * notification's object as HTML text (article, team or user name); displayName and displayImage
 * belong to the user who acted.
 */
public class UserNotificationDetail implements Serializable {

    /**
     * Kept as a raw string; nothing here limits it to known types.
     */
    private String notificationType;
    private String displayName;
    private String displayImage;
    /**
     * UserReadHolder.getNotificationHtmlTitle puts this value into its title for a single
     * notification, and returns it on its own for types it does not recognise.
     */
    private String target;
    /**
     * Write-only here: with no getter, the value is stored and serialized but not read through
     * this class.
     */
    private String landingUrl;
    private String userId;
    private String siteId;
    private String elementID;
    /**
     * A plain flag; nothing here ties it to displayImage or to the two placeholder fields below,
     * so callers must set them together.
     */
    private boolean displayPlaceholder;
    private String displayPlaceholderText;
    private String displayPlaceholderColor;
    /**
     * Held as a string like userId and siteId; no format is checked.
     */
    private String followeeId;
    private String displayFolloweeImage;
    /**
     * Same pattern as displayPlaceholder, paired with displayFolloweeImage and the two followee
     * placeholder fields; nothing here keeps them in step.
     */
    private boolean displayFolloweePlaceholder;
    private String displayFolloweePlaceholderColor;
    private String displayFolloweePlaceholderText;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Like every setter here, it stores the value as given, null or empty included, without
     * validation.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getElementID() {
        return elementID;
    }

    public void setElementID(String elementID) {
        this.elementID = elementID;
    }

    public boolean isDisplayPlaceholder() {
        return displayPlaceholder;
    }

    public void setDisplayPlaceholder(boolean displayPlaceholder) {
        this.displayPlaceholder = displayPlaceholder;
    }

    public String getDisplayPlaceholderText() {
        return displayPlaceholderText;
    }

    public void setDisplayPlaceholderText(String displayPlaceholderText) {
        this.displayPlaceholderText = displayPlaceholderText;
    }

    public String getDisplayPlaceholderColor() {
        return displayPlaceholderColor;
    }

    public void setDisplayPlaceholderColor(String displayPlaceholderColor) {
        this.displayPlaceholderColor = displayPlaceholderColor;
    }

    public String getFolloweeId() {
        return followeeId;
    }

    public void setFolloweeId(String followeeId) {
        this.followeeId = followeeId;
    }

    public String getDisplayFolloweeImage() {
        return displayFolloweeImage;
    }

    public void setDisplayFolloweeImage(String displayFolloweeImage) {
        this.displayFolloweeImage = displayFolloweeImage;
    }

    public boolean isDisplayFolloweePlaceholder() {
        return displayFolloweePlaceholder;
    }

    public void setDisplayFolloweePlaceholder(boolean displayFolloweePlaceholder) {
        this.displayFolloweePlaceholder = displayFolloweePlaceholder;
    }

    public String getDisplayFolloweePlaceholderColor() {
        return displayFolloweePlaceholderColor;
    }

    public void setDisplayFolloweePlaceholderColor(String displayFolloweePlaceholderColor) {
        this.displayFolloweePlaceholderColor = displayFolloweePlaceholderColor;
    }

    public String getDisplayFolloweePlaceholderText() {
        return displayFolloweePlaceholderText;
    }

    public void setDisplayFolloweePlaceholderText(String displayFolloweePlaceholderText) {
        this.displayFolloweePlaceholderText = displayFolloweePlaceholderText;
    }
}
