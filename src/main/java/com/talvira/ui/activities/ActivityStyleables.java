package com.talvira.ui.activities;

import com.talvira.android.R;

/**
 * Attribute sets of the custom views, for obtainStyledAttributes. The views read each value by
 * its index in the array, so the order of every array is fixed.
 */
public final class ActivityStyleables {

    private ActivityStyleables() {
    }

    public static final class ExploreStyleables {

        private ExploreStyleables() {
        }

        /** text, text colour, font path, text size. */
        public static final int[] NameInitialsCircleImageView = {
                android.R.attr.text,
                android.R.attr.textColor,
                R.attr.fontPath,
                android.R.attr.textSize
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
