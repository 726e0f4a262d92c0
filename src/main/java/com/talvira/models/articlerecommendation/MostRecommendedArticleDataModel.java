/*
 * Carries a most-recommended article and its recommendation count across Android components as a
 * Parcel. The Parcel constructor reads back exactly the order writeToParcel writes: id, type,
 * headline, image, the two timestamps, then the count. Adding or moving a field means changing
 * both methods. CREATOR rebuilds instances from such a Parcel.
 */
package com.talvira.models.articlerecommendation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article among the most recommended ones, with its recommendation count. The JSON keys are
 * the field names; the timestamps are epoch seconds.
 */
public class MostRecommendedArticleDataModel implements Parcelable {

    public int object_id;
    public String object_type;
    public String headline;
    public String image;
    /**
     * Boxed Double, so writeValue and readValue keep a null timestamp null instead of turning it
     * into zero.
     */
    public Double created_timestamp;
    public Double expiry_timestamp;
    public int recommendation_counts;

    public MostRecommendedArticleDataModel() {
    }

    protected MostRecommendedArticleDataModel(Parcel in) {
        object_id = in.readInt();
        object_type = in.readString();
        headline = in.readString();
        image = in.readString();
        created_timestamp = (Double) in.readValue(Double.class.getClassLoader());
        expiry_timestamp = (Double) in.readValue(Double.class.getClassLoader());
        // Read last because it is written last; as an int it is 0 when never set.
        recommendation_counts = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(object_id);
        dest.writeString(object_type);
        dest.writeString(headline);
        dest.writeString(image);
        dest.writeValue(created_timestamp);
        dest.writeValue(expiry_timestamp);
        dest.writeInt(recommendation_counts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MostRecommendedArticleDataModel> CREATOR = new Creator<MostRecommendedArticleDataModel>() {
        @Override
        public MostRecommendedArticleDataModel createFromParcel(Parcel in) {
            return new MostRecommendedArticleDataModel(in);
        }

        @Override
        public MostRecommendedArticleDataModel[] newArray(int size) {
            return new MostRecommendedArticleDataModel[size];
        }
    };
}
