/*
 * Mixes public fields, which callers may change directly, with private ones behind accessors.
 * api_token and notifications have no setters here, so they keep whatever value deserialization
 * gave them. The two counts are separate ints, so they can differ from the sizes of the followers
 * and followees lists.
 */
package com.talvira.models.users;

import com.talvira.models.onboarding.Follower;
import com.talvira.models.onboarding.Notifications;
import com.talvira.models.onboarding.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as sent by the server: the signed-in user inside UserProfile (with api_token and
 * notification settings) and any user's profile inside UserInfoModel. The JSON keys are the field
 * names. Followers and followees are users too; their lists start empty.
 */
public class User implements Serializable {

    public String id;
    public String username;
    public String firstname;
    public String lastname;
    public String email;
    public String imageurl;
    private String api_token;
    private Notifications notifications;
    /**
     * setTeams swaps in a new list, so a reference taken earlier from getTeams or from this field
     * stops tracking the user's teams.
     */
    public ArrayList<Team> teams = new ArrayList<>();
    public ArrayList<Follower> followers = new ArrayList<>();
    public ArrayList<Follower> followees = new ArrayList<>();
    /**
     * Primitive, so a count missing from the server's answer reads 0.
     */
    private int followersCount;
    private int followeesCount;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getApi_token() {
        return api_token;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    /**
     * Hands out the field itself, typed as List; since the field is also public, a change made
     * through either route is the same change.
     */
    public List<Team> getTeams() {
        return teams;
    }

    /**
     * Takes an ArrayList to match the field's declared type.
     */
    public void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
    }

    public List<Follower> getFollowers() {
        return followers;
    }

    public List<Follower> getFollowees() {
        return followees;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(int followeesCount) {
        this.followeesCount = followeesCount;
    }
}
