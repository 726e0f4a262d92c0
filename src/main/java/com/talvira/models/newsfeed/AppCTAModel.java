/*
 * Describes one call-to-action banner, with its text, button, link, colors, background, border,
 * style and position values, and sends it through a Parcel. The protected constructor, reached
 * through CREATOR, reads the fields in exactly the sequence writeToParcel writes them, and that
 * sequence is not the order in which the fields are declared. The getters and setters only read or
 * assign single fields; nothing in this class interprets the values.
 */
package com.talvira.models.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCTAModel implements Parcelable {

    /**
     * Declaration order differs from parcel order, so when adding a field follow writeToParcel and
     * the constructor, not this list.
     */
    private int id;
    private String button_border_color;
    private String background_image;
    private String text_color;
    /**
     * A Boolean object rather than a primitive, so it can be null as well as true or false, and
     * the parcel preserves all three states.
     */
    private Boolean button_border;
    private String sub_text;
    private String background_color;
    private String text;
    private String background_button_color;
    private String sub_text_color;
    private String button_text;
    private String deep_link;
    private String style;
    private String button_text_color;
    /**
     * Like id, an int written with writeInt, so it defaults to 0 and cannot carry a missing value
     * the way the String fields can carry null.
     */
    private int position;

    /**
     * These are values for the style field; this class never compares style with them, so callers
     * do any matching.
     */
    public static final String LARGE_BANNER = "large-banner";
    public static final String SMALL_BANNER = "small-banner";

    /**
     * Reads follow writeToParcel exactly: id, then five strings, then position, then seven
     * strings, then the nullable button border flag. Adding or moving a field means changing
     * both methods in the same position.
     */
    protected AppCTAModel(Parcel in) {
        id = in.readInt();
        style = in.readString();
        text = in.readString();
        sub_text = in.readString();
        button_text = in.readString();
        deep_link = in.readString();
        position = in.readInt();
        background_image = in.readString();
        background_color = in.readString();
        background_button_color = in.readString();
        text_color = in.readString();
        sub_text_color = in.readString();
        button_text_color = in.readString();
        button_border_color = in.readString();
        // readValue uses the type tag that writeValue stores first, so a null flag comes back as
        // null instead of false.
        button_border = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Rebuilds banners from a parcel through the protected constructor, and sizes arrays when the
     * framework unparcels several at once.
     */
    public static final Creator<AppCTAModel> CREATOR = new Creator<AppCTAModel>() {
        @Override
        public AppCTAModel createFromParcel(Parcel in) {
            return new AppCTAModel(in);
        }

        @Override
        public AppCTAModel[] newArray(int size) {
            return new AppCTAModel[size];
        }
    };

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getBackground_button_color() {
        return background_button_color;
    }

    public void setBackground_button_color(String background_button_color) {
        this.background_button_color = background_button_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getSub_text_color() {
        return sub_text_color;
    }

    public void setSub_text_color(String sub_text_color) {
        this.sub_text_color = sub_text_color;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public void setButton_text_color(String button_text_color) {
        this.button_text_color = button_text_color;
    }

    /**
     * May return null when no flag was set, so unboxing the result into a primitive boolean at the
     * call site would throw.
     */
    public Boolean getButton_border() {
        return button_border;
    }

    public void setButton_border(Boolean button_border) {
        this.button_border = button_border;
    }

    public String getButton_border_color() {
        return button_border_color;
    }

    public void setButton_border_color(String button_border_color) {
        this.button_border_color = button_border_color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with a read of the same kind at the same point; writing a String where
        // the reader expects an int would misalign every field after it.
        dest.writeInt(id);
        dest.writeString(style);
        dest.writeString(text);
        dest.writeString(sub_text);
        dest.writeString(button_text);
        dest.writeString(deep_link);
        dest.writeInt(position);
        dest.writeString(background_image);
        dest.writeString(background_color);
        dest.writeString(background_button_color);
        dest.writeString(text_color);
        dest.writeString(sub_text_color);
        dest.writeString(button_text_color);
        dest.writeString(button_border_color);
        // writeValue stores a type tag ahead of the value, which is what lets the constructor
        // restore a null flag.
        dest.writeValue(button_border);
    }
}
