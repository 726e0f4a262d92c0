/*
 * A NestedScrollView whose getNestedScrollAxes reports SCROLL_AXIS_NONE, whatever nested scroll
 * its children have started.
 */
package com.talvira.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollViewHack extends NestedScrollView {

    public NestedScrollViewHack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_NONE;
    }
}
