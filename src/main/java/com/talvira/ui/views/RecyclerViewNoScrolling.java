/*
 * Returning false from onInterceptTouchEvent leaves each gesture with the child it started on, so
 * the list does not take over drags that begin on an item.
 */
package com.talvira.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that never intercepts touch events from its children.
 */
public class RecyclerViewNoScrolling extends RecyclerView {

    public RecyclerViewNoScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return false;
    }

}
