/*
 * Draws a pie indicator: a full circle in the background colour, with a filled wedge on top whose
 * angle is in proportion to a fraction between 0 and 1. Size, colours and starting fraction come
 * from XML attributes, and setFraction replaces the wedge shape and redraws.
 */
package com.talvira.ui.views.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvira.android.R;
import com.talvira.ui.activities.ActivityStyleables;

public class PieChartView extends View {

    private static final String LOG_TAG = PieChartView.class.getCanonicalName();

    private ShapeDrawable backgroundDrawable;
    private ShapeDrawable sweepDrawable;
    private int diameter;
    private int backgroundColor;
    private int sweepColor;
    private float fraction;

    public PieChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, ActivityStyleables.ExploreStyleables.PieChartView, 0, 0);
        try {
            // Attribute indexes: 0 is the sweep colour, 1 the background colour, 2 the diameter
            // and 3 the fraction; the diameter defaults to 100 pixels.
            diameter = (int) typedArray.getDimension(2, 100);
            backgroundColor = typedArray.getColor(1, getColor(R.color.grey_light));
            sweepColor = typedArray.getColor(0, getColor(R.color.black));
            fraction = typedArray.getFloat(3, 0);
        }
        finally {
            typedArray.recycle();
        }
        initDrawables();
    }

    private int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    private void initDrawables() {
        backgroundDrawable = new ShapeDrawable(new OvalShape());
        backgroundDrawable.getPaint().setColor(backgroundColor);
        // Both drawables share the same square bounds at the view's top-left, so the wedge lies
        // exactly over the circle.
        backgroundDrawable.setBounds(0, 0, diameter, diameter);
        sweepDrawable = new ShapeDrawable(new ArcShape(-90, getSweepingAngle()));
        sweepDrawable.getPaint().setColor(sweepColor);
        sweepDrawable.setBounds(0, 0, diameter, diameter);
    }

    /**
     * Start angle -90 is the top of the circle and a negative sweep runs counter-clockwise;
     * fraction 0.25 gives -90 degrees, a quarter wedge from 12 o'clock to 9 o'clock.
     */
    private float getSweepingAngle() {
        return (-360) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(LOG_TAG, "onDraw()");
        // Background first so the wedge is painted over it.
        backgroundDrawable.draw(canvas);
        sweepDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes a diameter-sized square.
        super.setMeasuredDimension(diameter, diameter);
    }

    public void setFraction(float fraction) {
        Log.v(LOG_TAG, "setFraction(" + fraction + ")");
        // Only 0 to 1 inclusive is accepted, and an out-of-range value throws before any state
        // changes.
        if (fraction < 0 || fraction > 1) {
            throw new IllegalArgumentException("Fraction out of range: " + fraction);
        }
        if (fraction != this.fraction) {
            this.fraction = fraction;
            sweepDrawable.setShape(new ArcShape(-90, getSweepingAngle()));
            invalidate();
            requestLayout();
        } else {
            Log.v(LOG_TAG, "fraction has not changed, doing nothing");
        }
    }
}
