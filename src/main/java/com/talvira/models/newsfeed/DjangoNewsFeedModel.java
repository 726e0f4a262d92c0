/*
 * Keeps a list of articles and a lowest-score marker, lets more articles be appended to the list,
 * and passes both through a Parcel. The score is stored exactly as given; the getter returns a
 * value one lower whenever the stored string parses as a number.
 */
package com.talvira.models.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DjangoNewsFeedModel implements Parcelable{

	private ArrayList<DjangoArticleData> feed = new ArrayList<DjangoArticleData>();
	private String lowest_score;
	
	public ArrayList<DjangoArticleData> getFeed() {
		return feed;
	}
	
	public void setFeed(ArrayList<DjangoArticleData> feed) {
		this.feed = feed;
	}
	
	/**
	 * Re-creates the list if setFeed left it null; newFeed itself must not be null, because addAll
	 * reads from it.
	 */
	public void appendFeed(List<DjangoArticleData> newFeed){
		if (feed == null) feed = new ArrayList<DjangoArticleData>();
		feed.addAll(newFeed);
	}

	/**
	 * Computes the result on every call without changing the stored value: "1500" returns "1499"
	 * and "-5" returns "-6", while null or a non-numeric string such as "abc" fails parsing and is
	 * returned unchanged.
	 */
	public String getLowest_score() {

		try {
			Long lowestScoreLong = Long.parseLong(lowest_score);
			lowestScoreLong--;

			return ""+lowestScoreLong;
		} catch (NumberFormatException e) {
			return lowest_score;
		}
	}
	
	public void setLowest_score(String lowest_score) {
		this.lowest_score = lowest_score;
	}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

		 // Writes the stored score, not the decremented one, so after a parcel round trip
		 // getLowest_score gives the same result as before.
		 dest.writeTypedList(feed);
		 dest.writeString(lowest_score);
    }

	public DjangoNewsFeedModel() {

	}

	protected DjangoNewsFeedModel(Parcel in) {
		// Uses the article CREATOR, so the articles come back in the order writeTypedList wrote
		// them; a null feed is read back as null.
		feed = in.createTypedArrayList(DjangoArticleData.CREATOR);
		lowest_score = in.readString();
	}

	public static final Creator<DjangoNewsFeedModel> CREATOR = new Creator<DjangoNewsFeedModel>() {
		@Override
		public DjangoNewsFeedModel createFromParcel(Parcel in) {
			return new DjangoNewsFeedModel(in);
		}

		@Override
		public DjangoNewsFeedModel[] newArray(int size) {
			return new DjangoNewsFeedModel[size];
		}
	};
}
