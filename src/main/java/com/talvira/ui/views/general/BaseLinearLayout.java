package com.talvira.ui.views.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvira.parsing.CancellableTaskListener;
import com.talvira.parsing.TaskRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Linear layout that holds registered task listeners and cancels all of them when it leaves the
 * window.
 */
public class BaseLinearLayout extends LinearLayout implements TaskRegistry {
    /**
     * The list of {@link CancellableTaskListener}s.
     */
    private final CopyOnWriteArrayList<CancellableTaskListener> listeners = new CopyOnWriteArrayList<CancellableTaskListener>();

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void register(CancellableTaskListener taskListener) {
        listeners.add(taskListener);
    }

    @Override
    public void unregister(CancellableTaskListener taskListener) {
        listeners.remove(taskListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The copy-on-write list lets a task unregister itself during onTaskStart or cancelTask
        // without breaking this loop. Listeners are not removed here and stay registered after
        // detaching.
        for (CancellableTaskListener task : listeners) {
            task.onTaskStart();
            task.cancelTask();
        }
    }
}
