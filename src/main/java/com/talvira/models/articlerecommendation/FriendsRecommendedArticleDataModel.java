/*
 * Holds a friends-recommended article and moves it between Android components as a Parcel. Parcel
 * values carry no names, so writeToParcel and the Parcel constructor must write and read the
 * fields in the same order, and a change to one must be mirrored in the other. CREATOR is what
 * Android uses to rebuild the object from that stream.
 */
package com.talvira.models.articlerecommendation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An article recommended by friends of the user, with those friends. The JSON keys are the field
 * names; the timestamps are epoch seconds.
 */
public class FriendsRecommendedArticleDataModel implements Parcelable {

    public int object_id;
    public String object_type;
    public String headline;
    public String image;
    /**
     * Boxed so that a missing timestamp can stay null: writeValue and readValue carry the null
     * through the Parcel, which writeDouble could not.
     */
    public Double created_timestamp;
    public Double expiry_timestamp;
    /**
     * Starts empty for the no-argument constructor; the Parcel constructor replaces it with the
     * list read back.
     */
    public ArrayList<UserModel> friends = new ArrayList<>();

    public FriendsRecommendedArticleDataModel() {
    }

    protected FriendsRecommendedArticleDataModel(Parcel in) {
        object_id = in.readInt();
        object_type = in.readString();
        headline = in.readString();
        image = in.readString();
        created_timestamp = (Double) in.readValue(Double.class.getClassLoader());
        expiry_timestamp = (Double) in.readValue(Double.class.getClassLoader());
        // Each friend is rebuilt through UserModel.CREATOR, matching writeTypedList; a null list
        // written there comes back as null.
        friends = in.createTypedArrayList(UserModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(object_id);
        dest.writeString(object_type);
        dest.writeString(headline);
        dest.writeString(image);
        dest.writeValue(created_timestamp);
        dest.writeValue(expiry_timestamp);
        dest.writeTypedList(friends);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendsRecommendedArticleDataModel> CREATOR = new Creator<FriendsRecommendedArticleDataModel>() {
        @Override
        public FriendsRecommendedArticleDataModel createFromParcel(Parcel in) {
            return new FriendsRecommendedArticleDataModel(in);
        }

        @Override
        public FriendsRecommendedArticleDataModel[] newArray(int size) {
            return new FriendsRecommendedArticleDataModel[size];
        }
    };
}
