/*
 * Animates a progress bar from 0 to a target percent. It grows the weight of a view inside a
 * LinearLayout, updates a label with the current percent, and fades in while it runs.
 */
package com.talvira.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvira.util.AppUtils;

public class ProgressAnimation extends Animation {
    private int endValue;
    private View view;
    private int startValue;
    private TextView textView;
    private LinearLayout.LayoutParams layoutParams;
    private boolean useHtml = false;

    public ProgressAnimation(View view, TextView textView, int endValue) {
        this.view = view;
        this.textView = textView;
        this.startValue = 0;
        // The cast requires the view's parent to be a LinearLayout; any other layout params type
        // throws ClassCastException here.
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        this.endValue = endValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation with truncation: endValue 75 at interpolatedTime 0.5 gives 37, not
        // 38.
        int newVal = startValue + (int) ((endValue - startValue) * interpolatedTime);
        layoutParams.weight = newVal;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
        if (!useHtml) {
            textView.setText(newVal + "%");
        } else {
            textView.setText(AppUtils.fromHtml("<b>" + newVal + "%</b>"));
        }
        // Alpha follows time from 0 to 1, so the view fades in as it grows.
        t.setAlpha(interpolatedTime);
        textView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    /**
     * Read on every frame, so calling this after the animation starts changes the label format
     * mid-run.
     */
    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }
}
