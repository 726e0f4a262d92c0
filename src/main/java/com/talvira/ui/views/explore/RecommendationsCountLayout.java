/*
 * Shows a count as text on a green rectangle. The count starts from the first styleable attribute,
 * or 0 if none. Inflating the layout adds children to this view, and the constructor takes the
 * child at index 1 as the text. The constructor shows any starting value, even 0, while
 * setRecommendationsCount hides the view for values of 0 or less.
 */
package com.talvira.ui.views.explore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvira.android.R;
import com.talvira.ui.activities.ActivityStyleables;

/**
 * Displays a recommendations count on a rectangular background.
 */

public class RecommendationsCountLayout extends LinearLayout {

    private int recommendationsCount = 0;
    private TextView countTextView;

    public RecommendationsCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                ActivityStyleables.Styleable.RecommendationsCountLayout,
                0, 0
        );

        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        try {
            recommendationsCount = a.getInteger(0, 0);
        }finally {
            a.recycle();
        }


        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        this.setBackgroundResource(R.drawable.rectangle_green);

        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_recommendations_count, this, true);

        // Relies on the inflated layout putting the count TextView second among this view's
        // children.
        int countTextViewIndex = 1;
        countTextView = (TextView) this.getChildAt(countTextViewIndex);

        updateCountText();
    }

    public void setRecommendationsCount(int recommendationsCount) {

        // Zero or negative hides the view and keeps the old count. A later positive value makes
        // it visible again.
        if(recommendationsCount <= 0) {
            this.setVisibility(GONE);
            return;
        }

        this.recommendationsCount = recommendationsCount;
        this.setVisibility(VISIBLE);
        updateCountText();
    }

    public int getRecommendationsCount() {
        return this.recommendationsCount;
    }

    /**
     * Counts above 99 are capped: 150 shows "99+", while 99 shows "99" and 0 shows "0". The view
     * is invalidated and relaid out because the text width can change, as between "5" and "99+".
     */
    private void updateCountText() {

        String countText = recommendationsCount > 99 ? ( 99 + "+") : ("" + recommendationsCount);

        countTextView.setText(countText);

        invalidate();
        requestLayout();
    }
}
