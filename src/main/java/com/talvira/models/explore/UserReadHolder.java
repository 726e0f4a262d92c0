/*
 * A row of grouped notifications that is passed between Android components as a Parcel and builds
 * its own HTML title. The constructor takes only the row's display data. notifications is public
 * and starts empty, so callers add the grouped items afterwards, and getNotificationHtmlTitle
 * needs at least one of them. writeToParcel writes the scalar fields and then the list, and the
 * Parcel constructor reads them back in that order.
 */
package com.talvira.models.explore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of grouped notifications: one acting user, one notification type and one read state
 * (see NotificationGrouper), with the notifications it holds.
 */
public class UserReadHolder implements Parcelable {

    private boolean read;
    private String username;
    private String picUrl;
    private String notificationType;
    private boolean usePlaceholderImage;
    private String placeHolderColor;
    private String placeholderText;
    /**
     * Public and mutable so that callers fill it after construction. Its items go through
     * writeList as Serializable values, since UserNotification is not Parcelable.
     */
    public List<UserNotification> notifications = new ArrayList<>();

    public UserReadHolder(boolean read, String username, String picUrl, String notificationType,
                          boolean usePlaceholderImage, String placeHolderColor, String placeholderText) {
        this.read = read;
        this.username = username;
        this.picUrl = picUrl;
        this.notificationType = notificationType;
        this.usePlaceholderImage = usePlaceholderImage;
        this.placeHolderColor = placeHolderColor;
        this.placeholderText = placeholderText;
    }

    protected UserReadHolder(Parcel in) {
        read = in.readByte() != 0;
        username = in.readString();
        picUrl = in.readString();
        notificationType = in.readString();
        usePlaceholderImage = in.readByte() != 0;
        placeHolderColor = in.readString();
        placeholderText = in.readString();
        // readList appends to notifications, which the field initializer has already made an empty
        // list before this body runs.
        in.readList(notifications, UserNotification.class.getClassLoader());
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUsername() {
        return username;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public boolean isUsePlaceholderImage() {
        return usePlaceholderImage;
    }

    public String getPlaceHolderColor() {
        return placeHolderColor;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    /**
     * The row's title as HTML: the user's name in bold, then what they did. A single notification
     * names its target; several are counted, e.g. "<b>Ann</b> read 3 articles".
     */
    public String getNotificationHtmlTitle() {
        String name = "<b>" + username + "</b>";
        int count = notifications.size();
        // Needs at least one notification that has a detail. An empty list throws
        // IndexOutOfBoundsException here, and a notification with no detail throws
        // NullPointerException, even for types that do not use the target.
        String target = notifications.get(0).getJson().getTarget();
        // With type "followUser", username "Ann" and two notifications, the result is "<b>Ann</b>
        // followed 2 people". With one notification, the first target follows "followed" instead.
        if ("readArticle".equals(notificationType)) {
            return count == 1 ? name + " read " + target : name + " read " + count + " articles";
        } else if ("followTeam".equals(notificationType)) {
            return count == 1 ? name + " followed " + target : name + " followed " + count + " teams";
        } else if ("followUser".equals(notificationType)) {
            return count == 1 ? name + " followed " + target : name + " followed " + count + " people";
        } else if ("followUserDirect".equals(notificationType)) {
            // This type ignores both the count and the target.
            return name + " followed you";
        }
        // Any other type, null included, falls back to the raw target without the user's name.
        return target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(username);
        dest.writeString(picUrl);
        dest.writeString(notificationType);
        dest.writeByte((byte) (usePlaceholderImage ? 1 : 0));
        dest.writeString(placeHolderColor);
        dest.writeString(placeholderText);
        // Pairs with readList in the Parcel constructor; the list is written last, so the scalar
        // fields are read before it.
        dest.writeList(notifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserReadHolder> CREATOR = new Creator<UserReadHolder>() {
        @Override
        public UserReadHolder createFromParcel(Parcel in) {
            return new UserReadHolder(in);
        }

        @Override
        public UserReadHolder[] newArray(int size) {
            return new UserReadHolder[size];
        }
    };
}
