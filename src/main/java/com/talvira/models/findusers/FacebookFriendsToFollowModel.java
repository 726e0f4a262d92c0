/*
 * Holds a single user list that Gson binds through the key in its SerializedName annotation; with
 * no initializer, the field stays null when that key is absent.
 */
package com.talvira.models.findusers;

import com.talvira.models.articlerecommendation.UserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FacebookFriendsToFollowModel {

    @SerializedName("facebook_friends")
    public ArrayList<UserModel> facebookFriends;

}
