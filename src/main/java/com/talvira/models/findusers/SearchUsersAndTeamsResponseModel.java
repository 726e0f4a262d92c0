/*
 * Pairs a suggestion result of teams and users with the keyword that produced it, so both can be
 * passed together through a Parcel. The nested result is written with its class name by
 * writeParcelable and restored by readParcelable, and the keyword string follows it.
 */
package com.talvira.models.findusers;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchUsersAndTeamsResponseModel implements Parcelable {

    private SuggestionResult results;
    private String searchKeyword;

    protected SearchUsersAndTeamsResponseModel(Parcel in) {
        // The SuggestionResult class loader lets the framework find that class and its CREATOR
        // from the name stored in the parcel; a null result is written and read back as null.
        results = in.readParcelable(SuggestionResult.class.getClassLoader());
        searchKeyword = in.readString();
    }

    public SuggestionResult getResults() {
        return results;
    }

    public void setResults(SuggestionResult results) {
        this.results = results;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come before the keyword string to match the read order in the constructor.
        dest.writeParcelable(results, flags);
        dest.writeString(searchKeyword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchUsersAndTeamsResponseModel> CREATOR = new Creator<SearchUsersAndTeamsResponseModel>() {
        @Override
        public SearchUsersAndTeamsResponseModel createFromParcel(Parcel in) {
            return new SearchUsersAndTeamsResponseModel(in);
        }

        @Override
        public SearchUsersAndTeamsResponseModel[] newArray(int size) {
            return new SearchUsersAndTeamsResponseModel[size];
        }
    };
}
