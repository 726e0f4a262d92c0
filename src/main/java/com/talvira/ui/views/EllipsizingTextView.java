/*
 * A TextView that trims its own text to the max line count by dropping words from the middle and
 * putting "..." where they were, then shows the result as HTML. Text from setText or setFullText
 * is kept as fullText and marks the view for relayout. At the next onDraw, ellipsizeText measures
 * candidates with StaticLayout at the current width, padding, paint and line spacing, and sets the
 * trimmed text while updatingText stops onTextChanged from overwriting fullText. Listeners hear
 * when the trimmed state flips.
 */
package com.talvira.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EllipsizingTextView extends TextView {
    private final List<EllipsizeListener> listeners = new ArrayList<>();
    private boolean ellipsized;
    /**
     * -1 means no limit, and ellipsizeText then shows fullText untouched; the constructor replaces
     * this with the attribute value.
     */
    private int maxLines = -1;
    private String fullText;
    private boolean needsRelayout;
    /**
     * True only while ellipsizeText calls setText, so the trimmed text never replaces the
     * untrimmed fullText.
     */
    private boolean updatingText;
    /**
     * Only the measuring layouts read these; setLineSpacing updates them along with the superclass
     * so measurement and drawing agree.
     */
    private float lineSpacingMultiplier = 0.95f;
    private float lineSpacingExtra = 0.1f;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
        // Reads android:maxLines, falling back to 2, and goes through the override so the field
        // and relayout flag are set too.
        setMaxLines(a.getInt(0, 2));
        a.recycle();
    }

    /**
     * @param fullText The text to ellipsize (if too long to fit).
     */
    public void setFullText(String fullText) {
        // The shown text does not change here; it is applied at the next onDraw.
        this.fullText = fullText;
        needsRelayout = true;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        needsRelayout = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected.
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!updatingText) {
            // Text set from outside becomes the new untrimmed source; the view's own trimmed
            // setText is skipped by the flag.
            fullText = text.toString();
            needsRelayout = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (needsRelayout) {
            // Platform ellipsizing is turned off so only this class trims; the public setEllipsize
            // override ignores callers.
            super.setEllipsize(null);
            ellipsizeText();
        }

        super.onDraw(canvas);
    }

    /**
     * Splits fullText on spaces and removes the middle word until the remaining text plus "..."
     * fits in maxLines, then puts "..." where the last word was removed.
     */
    private void ellipsizeText() {
        String mTextFull = fullText;
        String mTextOriginal = fullText;
        int maxLines = getMaxLines();
        boolean reflow = false;
        if (maxLines != -1) {
            // Words are split on single spaces, so HTML such as "<b>" stays glued to its word.
            ArrayList<String> myTextList = new ArrayList<>(Arrays.asList(mTextFull.split(" ")));
            int indexOfWord = -1;
            // Measured once from the full text and not remeasured inside the loop, so the loop
            // ends through the second condition.
            Layout mLayout = createStaticLayout(mTextFull);

            // Drop words from the middle until the text plus an ellipsis fits
            while (mLayout.getLineCount() > maxLines
                    && createStaticLayout(mTextOriginal + "...").getLineCount() > maxLines) {
                // Middle index, e.g. 5 words gives (5-1)/2 = 2, the third word.
                indexOfWord = (myTextList.size() - 1)/2;
                Log.i("Ellip", myTextList.get(indexOfWord));
                // When the middle word holds part of a bold tag or quote entity, the word to its
                // left is removed instead, if there is one.
                if(indexOfWord > 0 && (myTextList.get(indexOfWord).contains("b>") || myTextList.get(indexOfWord).contains("quo;")))
                    indexOfWord--;
                myTextList.remove(indexOfWord);
                mTextOriginal = TextUtils.join(" ", myTextList);
            }

            // E.g. "a b c d e" with "c" removed becomes "a b ... d e"; with no removal the text is
            // rejoined unchanged.
            if (indexOfWord != -1) {
                myTextList.add(indexOfWord, "...");
            }
            mTextFull = TextUtils.join(" ", myTextList);
            reflow = true;
        }

        // Only set the text if it has changed.
        if (!mTextFull.equals(getText())) {
            // setText fires onTextChanged, and the flag stops that from overwriting fullText;
            // finally clears the flag even if setText throws.
            updatingText = true;
            try {
                setText(Html.fromHtml(mTextFull));
            } finally {
                updatingText = false;
            }
        }

        // Later draws skip measuring until the text or max lines change again.
        needsRelayout = false;

        // Listeners are told only when the flag changes, not on every relayout.
        if (reflow != ellipsized) {
            ellipsized = reflow;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeChanged(reflow);
            }
        }
    }

    /**
     * Only bold tags and curly-quote entities are removed for measuring; any other markup is
     * measured as raw characters.
     */
    private String stripMarkup(String string) {
        return string.replace("<b>", "").replace("</b>", "").replace("&ldquo;", "").replace("&rdquo;", "");
    }

    private Layout createStaticLayout(String text) {
        // Measured width is the view width minus left and right padding, with no extra font
        // padding.
        final Layout layout = new StaticLayout(stripMarkup(text),
                getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false);
        return layout;
    }

    public interface EllipsizeListener {
        /**
         * Called when the ellipsized state changes.
         */
        void onEllipsizeChanged(boolean ellipsized);
    }
}
