/*
 * Describes a user for cards and lists and moves that user between Android components as a Parcel.
 * writeToParcel writes fourteen values and the Parcel constructor reads them back in the same
 * order, so both must change together. imageurl is private and is read through getImageurl, which
 * falls back to image. getFullName joins the name parts through TeamUtils.joinNames.
 */
package com.talvira.models.articlerecommendation;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvira.util.TeamUtils;

import java.util.ArrayList;

/**
 * A user as shown on cards and lists (find people, friends of a recommended article, avatars).
 * The JSON keys are the field names.
 */
public class UserModel implements Parcelable {

    public String userId;
    public String username;
    public String firstname;
    public String lastname;
    public String email;
    public String image;
    /**
     * Private so that readers go through getImageurl and its fallback. The Parcel still carries
     * the raw value, so a null stays null after a round trip.
     */
    private String imageurl;
    public String imagePlaceHolderColor;
    public String imagePlaceholderText;
    public int type;
    public boolean isAlreadyFollowed;
    public ArrayList<String> commonTeams;
    public String numberOfSharedFollowers;
    public String topTeamName;

    public UserModel() {
    }

    protected UserModel(Parcel in) {
        userId = in.readString();
        username = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        image = in.readString();
        imageurl = in.readString();
        imagePlaceHolderColor = in.readString();
        imagePlaceholderText = in.readString();
        type = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeByte in
        // writeToParcel.
        isAlreadyFollowed = in.readByte() != 0;
        // Pairs with writeStringList; a null commonTeams list comes back as null.
        commonTeams = in.createStringArrayList();
        numberOfSharedFollowers = in.readString();
        topTeamName = in.readString();
    }

    /**
     * The image URL; when none was set, the {@code image} field is used.
     */
    public String getImageurl() {
        // Only null falls back. With imageurl null and image "a.png" the result is "a.png", but an
        // empty imageurl string is returned as it is.
        return imageurl != null ? imageurl : image;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * First and last name joined with a space; a missing part is left out.
     */
    public String getFullName() {
        return TeamUtils.joinNames(firstname, lastname);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(imageurl);
        dest.writeString(imagePlaceHolderColor);
        dest.writeString(imagePlaceholderText);
        dest.writeInt(type);
        dest.writeByte((byte) (isAlreadyFollowed ? 1 : 0));
        dest.writeStringList(commonTeams);
        dest.writeString(numberOfSharedFollowers);
        dest.writeString(topTeamName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
