// Stands in for TextDrawable (com.amulyakhare:com.amulyakhare.textdrawable), which no registry here
// serves: a round drawable with centred text, as NameInitialsCircleImageView builds it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A filled circle of one colour with the text drawn in its centre.
 */
public class TextDrawable extends Drawable {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;
    private final int width;
    private final int height;

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text;
        this.fontSize = builder.fontSize;
        this.width = builder.width;
        this.height = builder.height;
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawOval(new RectF(r), shapePaint);
        if (text == null || text.isEmpty()) {
            return;
        }
        // Without a font size the text takes half of the shorter side.
        int size = fontSize < 0 ? Math.min(r.width(), r.height()) / 2 : fontSize;
        textPaint.setTextSize(size);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * The library's builder chain: beginConfig(), the settings, endConfig(), then buildRound.
     */
    public static class Builder {
        private int textColor = 0xffffffff;
        private int fontSize = -1;
        private Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private int width = -1;
        private int height = -1;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * In this stub the builder makes only the round shape; the library's builder also has
         * buildRect and buildRoundRect, and config settings for a border, bold text and upper-case
         * text, none of which exist here.
         */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
