/*
 * Shows a round avatar that starts as a coloured circle with upper-case initials and, once a name
 * source is bound, may be replaced by an image loaded from a URL or a local file. The constructor
 * builds a first placeholder from XML attributes with a random background colour. setSource and
 * setUser both lead into bindSource, which recomputes the initials and colour, rebuilds the
 * TextDrawable from the shared text, colour, size and font fields, shows it, and starts the image
 * load with that drawable as placeholder. onMeasure keeps the drawable's size in step with the
 * view and binds the stored source again when the size changes.
 */
package com.talvira.ui.views.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.talvira.android.R;
import com.talvira.ui.activities.ActivityStyleables;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.util.AppUtils;
import com.talvira.util.ImageUtils;
import com.talvira.util.Logger;
import com.squareup.picasso.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class NameInitialsCircleImageView extends CircleImageView {
    public static final String LOG_TAG = NameInitialsCircleImageView.class.getSimpleName();

    /**
     * Typeface, text, colour and size are the inputs createTextDrawable reads, so they must be set
     * before each rebuild.
     */
    private Typeface typeface;
    private String text;
    private int textColor;
    private int textSize;
    /**
     * Drawable size in pixels, starting at 48dp and later replaced by the measured size in
     * onMeasure.
     */
    private int width;
    private int height;

    private int defaultColor;
    private TextDrawable textDrawable;
    /**
     * Last bound source, null until the first bind; onMeasure binds again only when it is set.
     */
    private NameSource source;

    /**
     * Plain holder of the values that choose the initials, colour and image; null and empty
     * strings both count as absent wherever they are read.
     */
    public static class NameSource {
        public String firstName;
        public String lastName;
        public String username;
        public String imageUrl;
        public String userId;
        public String placeholderText;
        public String placeholderColor;
    }

    public NameInitialsCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.DEFAULT_BOLD;
        width = (int) AppUtils.dpToPx(getContext(), 48);
        height = (int) AppUtils.dpToPx(getContext(), 48);
        // No source yet, so the first placeholder gets a random palette colour.
        defaultColor = resolveColor(null);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, ActivityStyleables.ExploreStyleables.NameInitialsCircleImageView, 0, 0);

        try {
            // Indexes 0 to 3 follow the styleable array order: text size, text colour, text, font
            // path.
            textColor = styledAttributes.getColor(1, AppUtils.getColor(getContext(), R.color.white));
            // Without the attribute, the text size falls back to 10sp converted to pixels.
            textSize = styledAttributes.getDimensionPixelSize(0, (int) AppUtils.spToPx(getContext(), 10));

            CharSequence initials = styledAttributes.getText(2);

            // Without the attribute, the placeholder shows "RR".
            if (initials == null) {
                initials = "RR";
            }
            this.text = initials.toString().toUpperCase();

            String fontPath = styledAttributes.getString(3);
            typeface = createTypeface(fontPath);
            //create default placeholder drawable
            textDrawable = createTextDrawable();
            setImageDrawable(textDrawable);
        }
        finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            styledAttributes.recycle();
        }
    }

    /**
     * Only a path containing ".ttf" is tried as an asset font. Null, empty or other paths, and any
     * load failure, give the default bold face.
     */
    private Typeface createTypeface(String fontPath) {
        if (fontPath == null || fontPath.isEmpty() || !fontPath.contains(".ttf")) {
            return Typeface.DEFAULT_BOLD;
        }
        try {
            return Typeface.createFromAsset(getContext().getAssets(), fontPath);
        } catch (Exception e) {
            Logger.logError(LOG_TAG, "Error loading custom font: " + e.getMessage());
            return Typeface.DEFAULT_BOLD;
        }
    }

    /**
     * Binds without a completion callback.
     */
    public void setSource(NameSource source) {
        bindSource(source,null);
    }

    /**
     * The source must be non-null, since the initials and colour are read from its fields. The
     * placeholder is shown before loading, so it stays visible until an image arrives, or for good
     * if none loads.
     */
    public void bindSource(NameSource source, Callback callback) {
        this.source = source;
        text = buildInitials(source).toUpperCase();
        defaultColor = resolveSourceColor(source);
        textDrawable = createTextDrawable();
        setImageDrawable(textDrawable);
        loadImage(callback);
    }

    /**
     * Nothing is loaded when no image path is set, leaving the initials drawable in place.
     */
    private void loadImage(Callback callback) {
        if (source == null || source.imageUrl == null || source.imageUrl.isEmpty()) {
            return;
        }
        // Any path containing an http or https scheme goes to the network loader, and everything
        // else is read as a local file path. Both calls pass the initials drawable as both
        // placeholder drawables.
        if (source.imageUrl.contains("http://") || source.imageUrl.contains("https://")) {
            ImageUtils.loadImageWithPlaceholders(
                    getContext(),
                    source.imageUrl,
                    textDrawable,
                    textDrawable,
                    this,
                    callback
            );
        }
        else {
            ImageUtils.loadFileWithPlaceholders(
                    getContext(),
                    new File(source.imageUrl),
                    textDrawable,
                    textDrawable,
                    this,
                    callback
            );
        }
    }

    /**
     * userModel must be non-null; toSource copies its fields into a fresh NameSource.
     */
    public void setUser(UserModel userModel) {
        bindSource(toSource(userModel),null);
    }

    /**
     * Reads the current text, colour, size, font and dimensions, so those must be updated before
     * calling; buildRound draws the text on a filled circle of defaultColor.
     */
    private TextDrawable createTextDrawable() {
        return TextDrawable.builder()
                .beginConfig()
                .textColor(textColor)
                .fontSize(textSize)
                .useFont(typeface)
                .width(width)
                .height(height)
                .endConfig()
                .buildRound(text, defaultColor);
    }

    /**
     * A non-null key maps through ColorGenerator to the same palette colour on every call, so one
     * user keeps one colour. Null gives a random palette colour that can differ each time.
     */
    private int resolveColor(String value) {
        ColorGenerator generator = ColorGenerator.DEFAULT;
        return value != null ? generator.getColor(value) : generator.getRandomColor();
    }

    /**
     * Priority: explicit placeholder colour, then username, then userId, then random.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private int resolveSourceColor(NameSource source) {
        if (source.placeholderColor != null && !source.placeholderColor.isEmpty()) {
            return Color.parseColor(source.placeholderColor);
        }
        if (source.username != null && !source.username.isEmpty()) {
            return resolveColor(source.username);
        }
        if (source.userId != null && !source.userId.isEmpty()) {
            return resolveColor(source.userId);
        }
        return resolveColor(null);
    }

    /**
     * Placeholder text wins as given. Otherwise it takes the first letters of first and last name,
     * e.g. "alpha" and "beta" give "ab", uppercased by the caller to "AB". The username's first
     * letter is used only when both names are absent, and with nothing set the circle shows no
     * text.
     */
    private String buildInitials(NameSource source) {
        if (source.placeholderText != null && !source.placeholderText.isEmpty()) {
            return source.placeholderText;
        }
        String initials = "";
        if (source.firstName != null && !source.firstName.isEmpty()) {
            initials += source.firstName.charAt(0);
        }
        if (source.lastName != null && !source.lastName.isEmpty()) {
            initials += source.lastName.charAt(0);
        }
        if (initials.isEmpty() && source.username != null && !source.username.isEmpty()) {
            initials += source.username.charAt(0);
        }
        return initials;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public TextDrawable getTextDrawable() {
        return textDrawable;
    }

    private NameSource toSource(UserModel userModel) {
        NameSource source = new NameSource();
        source.firstName = userModel.firstname;
        source.lastName = userModel.lastname;
        source.username = userModel.username;
        source.imageUrl = userModel.getImageurl();
        source.userId = userModel.userId;
        source.placeholderColor = userModel.imagePlaceHolderColor;
        source.placeholderText = userModel.imagePlaceholderText;
        return source;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawable is rebuilt at the measured size. With a source bound, a measure pass that
        // changes the size calls setSource, which also starts the image load again.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth == width && measuredHeight == height) {
            return;
        }
        // Without a bound source only the stored size changes, and the new size takes effect at
        // the next bind.
        width = measuredWidth;
        height = measuredHeight;
        if (source != null) {
            setSource(source);
        }
    }
}
