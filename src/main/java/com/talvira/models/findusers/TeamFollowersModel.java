/*
 * Pairs a team with a list of users, which starts empty; this class has no Parcel support.
 */
package com.talvira.models.findusers;

import com.talvira.models.articlerecommendation.UserModel;

import java.util.ArrayList;

public class TeamFollowersModel {

    public BasicTeamModel team;
    public ArrayList<UserModel> users = new ArrayList<>();
}
