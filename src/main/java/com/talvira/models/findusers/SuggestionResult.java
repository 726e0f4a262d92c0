/*
 * Holds the teams and users found for a search and moves them through a Parcel. writeToParcel
 * writes teams and then users as typed lists, and the protected constructor, reached through
 * CREATOR, rebuilds both with BasicTeamModel.CREATOR and UserModel.CREATOR in that same order.
 */
package com.talvira.models.findusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvira.models.articlerecommendation.UserModel;

import java.util.List;

public class SuggestionResult implements Parcelable {

    private List<BasicTeamModel> teams;
    private List<UserModel> users;

    /**
     * A list written as null is read back as null, so either getter may return null after a parcel
     * round trip.
     */
    protected SuggestionResult(Parcel in) {
        teams = in.createTypedArrayList(BasicTeamModel.CREATOR);
        users = in.createTypedArrayList(UserModel.CREATOR);
    }

    public List<UserModel> getUsers() {
        return users;
    }

    public void setUsers(List<UserModel> users) {
        this.users = users;
    }

    public List<BasicTeamModel> getTeams() {
        return teams;
    }

    public void setTeams(List<BasicTeamModel> teams) {
        this.teams = teams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Teams go first; reordering these writes without changing the constructor would decode
        // user data with the team creator.
        dest.writeTypedList(teams);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionResult> CREATOR = new Creator<SuggestionResult>() {
        @Override
        public SuggestionResult createFromParcel(Parcel in) {
            return new SuggestionResult(in);
        }

        @Override
        public SuggestionResult[] newArray(int size) {
            return new SuggestionResult[size];
        }
    };
}
