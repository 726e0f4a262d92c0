package com.talvira.ui.activities;

import com.talvira.android.R;

/**
 * Attribute sets of the custom views, for obtainStyledAttributes. The views read each value by
 * its index in the array, so the order of every array is fixed; like aapt's arrays, each is in
 * ascending id order, which older platforms need to find the layout's values.
 */
public final class ActivityStyleables {

    private ActivityStyleables() {
    }

    public static final class ExploreStyleables {

        private ExploreStyleables() {
        }

        /** text size, text colour, text, font path. */
        public static final int[] NameInitialsCircleImageView = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.text,
                R.attr.fontPath
        };

        /** sweep colour, background colour, diameter, fraction. */
        public static final int[] PieChartView = {
                R.attr.sweepColor,
                R.attr.pieBackgroundColor,
                R.attr.diameter,
                R.attr.fraction
        };
    }

    public static final class Styleable {

        private Styleable() {
        }

        /** initial recommendations count. */
        public static final int[] RecommendationsCountLayout = {
                R.attr.recommendationsCount
        };
    }
}
