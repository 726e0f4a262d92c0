/*
 * Holds one article's values, such as its title, body, image, type, source and a direct-link flag,
 * and supports two ways of passing it on. One is Android's Parcel, through writeToParcel and the
 * protected constructor reached through CREATOR; the other is Java serialization through
 * Serializable, which works on the fields directly. The public no-argument constructor leaves
 * every field at its default for code that fills the object through setters, and the static isBlog
 * helper checks a type string against the blog constant.
 */
package com.talvira.models.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable works here without extra methods because every field is a primitive or a String.
 */
public class DjangoArticleData implements Parcelable, Serializable {

    /**
     * These are values expected in the type field; isBlog checks only for the blog value.
     */
    public static final String TYPE_BLOG = "blog";
    public static final String TYPE_NEWS = "news";

    //website name shown for articles of type blog
    public static final String WEBSITE_NAME_FOR_BLOG_TYPE = "Chat Sports";

    private int id;
    private String title;
    /**
     * Stored as a long and parcelled with writeLong so that it pairs with readLong; this class
     * applies no unit or conversion.
     */
    private long timestamp;
    private String body;
    private String byline;
    private String type;
    private String image;
    private String main_embed_html;
    private String talvira_url;
    private String viral_label;
    /**
     * A primitive boolean, so it defaults to false, is never null, and travels in a parcel as a
     * single byte.
     */
    private boolean direct_link;
    private String main_category_name;
    private String source_url;
    private int site_id;
    private String source;

    /**
     * Reads in the sequence writeToParcel writes: int id, title, long timestamp, seven strings,
     * the flag byte, two strings, int site id, then source.
     */
    protected DjangoArticleData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        timestamp = in.readLong();
        body = in.readString();
        byline = in.readString();
        type = in.readString();
        image = in.readString();
        main_embed_html = in.readString();
        talvira_url = in.readString();
        viral_label = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 for true or 0 for false, so
        // true goes out as 1 and comes back true.
        direct_link = in.readByte() != 0;
        main_category_name = in.readString();
        source_url = in.readString();
        site_id = in.readInt();
        source = in.readString();
    }

    /**
     * Leaves the ints at 0, the timestamp at 0, the flag false and every string null until setters
     * fill them.
     */
    public DjangoArticleData() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMain_embed_html() {
        return main_embed_html;
    }

    public void setMain_embed_html(String main_embed_html) {
        this.main_embed_html = main_embed_html;
    }

    public String getTalvira_url() {
        return talvira_url;
    }

    public void setTalvira_url(String talvira_url) {
        this.talvira_url = talvira_url;
    }

    public String getViral_label() {
        return viral_label;
    }

    public void setViral_label(String viral_label) {
        this.viral_label = viral_label;
    }

    public boolean isDirect_link() {
        return direct_link;
    }

    public void setDirect_link(boolean direct_link) {
        this.direct_link = direct_link;
    }

    public String getMain_category_name() {
        return main_category_name;
    }

    public void setMain_category_name(String main_category_name) {
        this.main_category_name = main_category_name;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @param type input: news | blog
     * @return true if it's the type of "blog"
     */
    public static boolean isBlog(String type) {
        // type must be non-null because equals is called on it; the match is exact and
        // case-sensitive, so "blog" gives true while "Blog" or "news" gives false.
        return type.equals(DjangoArticleData.TYPE_BLOG);
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and kind of each write must match the constructor exactly; reading a writeLong
        // value back with readInt, for example, would shift every field after it.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeLong(timestamp);
        dest.writeString(body);
        dest.writeString(byline);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(main_embed_html);
        dest.writeString(talvira_url);
        dest.writeString(viral_label);
        dest.writeByte((byte) (direct_link ? 1 : 0));
        dest.writeString(main_category_name);
        dest.writeString(source_url);
        dest.writeInt(site_id);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework and by typed-list reads, such as the one in the news feed model, to
     * rebuild articles from a parcel.
     */
    public static final Creator<DjangoArticleData> CREATOR = new Creator<DjangoArticleData>() {
        @Override
        public DjangoArticleData createFromParcel(Parcel in) {
            return new DjangoArticleData(in);
        }

        @Override
        public DjangoArticleData[] newArray(int size) {
            return new DjangoArticleData[size];
        }
    };
}
