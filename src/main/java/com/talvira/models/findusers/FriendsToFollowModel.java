/*
 * Groups five lists of suggested users and one list of top teams with their users, which Gson
 * fills from a response by the keys in the SerializedName annotations. The same object can be
 * passed through a Parcel: writeToParcel writes the six lists in field order, and the protected
 * constructor, reached through CREATOR, reads them back in that order using each element type's
 * own CREATOR.
 */
package com.talvira.models.findusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvira.models.articlerecommendation.UserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FriendsToFollowModel implements Parcelable {

    /**
     * Each list starts empty, so a key missing from the response still leaves an empty list rather
     * than null, because Gson uses the public no-argument constructor.
     */
    @SerializedName("facebook_friends")
    public ArrayList<UserModel> facebookFriends = new ArrayList<>();
    @SerializedName("contact_friends")
    public ArrayList<UserModel> contactFriends = new ArrayList<>();
    @SerializedName("friends_in_common")
    public ArrayList<UserModel> friendsInCommon = new ArrayList<>();
    /**
     * The JSON key and the field name differ here, so search for the key, not the field, when
     * tracing this data back to the response.
     */
    @SerializedName("followers_not_being_followed")
    public ArrayList<UserModel> friendsNotBeingFollowed = new ArrayList<>();
    @SerializedName("users_following_same_teams")
    public ArrayList<UserModel> usersFollowingSameTeams = new ArrayList<>();
    @SerializedName("top_teams")
    public ArrayList<TopTeamModel> topTeams = new ArrayList<>();

    public FriendsToFollowModel() {

    }

    /**
     * Replaces the empty defaults with whatever the parcel holds; a list written as null comes
     * back as null, not as an empty list.
     */
    protected FriendsToFollowModel(Parcel in) {
        facebookFriends = in.createTypedArrayList(UserModel.CREATOR);
        contactFriends = in.createTypedArrayList(UserModel.CREATOR);
        friendsInCommon = in.createTypedArrayList(UserModel.CREATOR);
        friendsNotBeingFollowed = in.createTypedArrayList(UserModel.CREATOR);
        usersFollowingSameTeams = in.createTypedArrayList(UserModel.CREATOR);
        topTeams = in.createTypedArrayList(TopTeamModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so this order must match the constructor's reads exactly,
        // or each list would be decoded into the wrong field.
        dest.writeTypedList(facebookFriends);
        dest.writeTypedList(contactFriends);
        dest.writeTypedList(friendsInCommon);
        dest.writeTypedList(friendsNotBeingFollowed);
        dest.writeTypedList(usersFollowingSameTeams);
        dest.writeTypedList(topTeams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendsToFollowModel> CREATOR = new Creator<FriendsToFollowModel>() {
        @Override
        public FriendsToFollowModel createFromParcel(Parcel in) {
            return new FriendsToFollowModel(in);
        }

        @Override
        public FriendsToFollowModel[] newArray(int size) {
            return new FriendsToFollowModel[size];
        }
    };
}
