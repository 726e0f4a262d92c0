/*
 * Pie chart whose filled fraction is the share of a time span, given in seconds, that is still
 * left before its end time. The constructor starts with a span from ten hours ago to now, so the
 * chart begins empty.
 */
package com.talvira.ui.views.explore;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.ui.views.general.PieChartView;
import com.talvira.util.AppUtils;

public class RecommendedArticleTimerView extends PieChartView {

    private Double startTime;
    private Double endTime;

    public RecommendedArticleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The end time equals the current moment, so the remaining time is about zero or already
        // negative, and the fraction clamps to 0.
        setTimeRange(getColor(10), getColor(0));
    }

    public Double getStartTime() {
        return startTime;
    }

    public void setTimeRange(Double startTime, Double endTime) {

        this.startTime = startTime;
        this.endTime = endTime;

        // A start after the end draws an empty pie.
        if(startTime > endTime) {
            setFraction(0f);
        } else {
            long totalTime = AppUtils.toMillis(endTime - startTime);
            float remainingTime = (float) AppUtils.toMillis(endTime) - System.currentTimeMillis();

            // Remaining time over the whole span: a 10-hour span with 2.5 hours left gives 0.25.
            // Before the start the ratio exceeds 1, and after the end it is negative; both are
            // clamped below.
            float fraction = remainingTime / totalTime;

            if(fraction < 0f) {
                fraction = 0f;
            } else if(fraction > 1f) {
                fraction = 1f;
            }

            setFraction(fraction);
        }
    }

    // current time in seconds, shifted back by the given number of hours
    private Double getColor(int hoursSubtract) {
        Double nowDate = System.currentTimeMillis() / 1000.0;
        nowDate = nowDate - 60 * 60 * hoursSubtract;

        return nowDate;
    }

    public Double getEndTime() {
        return endTime;
    }
}
