/*
 * Carries a team's id and name so they can travel between Android components in a Parcel, with
 * CREATOR rebuilding each instance through the protected constructor.
 */
package com.talvira.models.findusers;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicTeamModel implements Parcelable {

    public String id;
    public String name;

    /**
     * Reads the two strings in the order writeToParcel writes them, id first; changing the order
     * on only one side would put the name into id.
     */
    protected BasicTeamModel(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasicTeamModel> CREATOR = new Creator<BasicTeamModel>() {
        @Override
        public BasicTeamModel createFromParcel(Parcel in) {
            return new BasicTeamModel(in);
        }

        @Override
        public BasicTeamModel[] newArray(int size) {
            return new BasicTeamModel[size];
        }
    };
}
