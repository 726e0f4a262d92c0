/*
 * Pairs a team with its users and sends both through a Parcel: the team is written as a nested
 * parcelable carrying its class name, the users as a typed list, and the constructor reads them
 * back in that order.
 */
package com.talvira.models.findusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvira.models.articlerecommendation.UserModel;

import java.util.ArrayList;

public class TopTeamModel implements Parcelable {

    public BasicTeamModel team;
    /**
     * The empty default is replaced by whatever the parcel holds when an instance is rebuilt,
     * which can be null.
     */
    public ArrayList<UserModel> users = new ArrayList<>();

    protected TopTeamModel(Parcel in) {
        // The BasicTeamModel class loader lets the parcel find that class's CREATOR; a null team
        // round-trips as null.
        team = in.readParcelable(BasicTeamModel.class.getClassLoader());
        users = in.createTypedArrayList(UserModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(team, flags);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopTeamModel> CREATOR = new Creator<TopTeamModel>() {
        @Override
        public TopTeamModel createFromParcel(Parcel in) {
            return new TopTeamModel(in);
        }

        @Override
        public TopTeamModel[] newArray(int size) {
            return new TopTeamModel[size];
        }
    };
}
