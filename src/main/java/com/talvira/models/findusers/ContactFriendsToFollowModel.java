/*
 * Holds one list of users that Gson fills from the key named in the SerializedName annotation; the
 * list has no default, so a missing key leaves it null.
 */
package com.talvira.models.findusers;

import com.talvira.models.articlerecommendation.UserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactFriendsToFollowModel {
    @SerializedName("contact_friends")
    public ArrayList<UserModel> contactFriends;
}
