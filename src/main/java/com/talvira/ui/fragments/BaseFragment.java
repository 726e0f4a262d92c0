/*
 * Serves as a TaskRegistry for fragment subclasses, tying registered task listeners to the
 * fragment's start and stop callbacks, so a listener is served for at most one start/stop cycle.
 * It also stores the host activity once onActivityCreated runs, and reaches the activity-level
 * injector through the CSApplication. Subclasses that override onStart or onStop must call super
 * for this handling to run.
 */
package com.talvira.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talvira.di.component.ActivityInjector;
import com.talvira.parsing.CancellableTaskListener;
import com.talvira.parsing.TaskRegistry;
import com.talvira.ui.activities.CSApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks task listeners: onStart() calls their onTaskStart, and onStop() cancels all of them and forgets
 * them.
 */
public class BaseFragment extends Fragment implements TaskRegistry {
    /**
     * Null until onActivityCreated assigns it.
     */
    protected androidx.fragment.app.FragmentActivity activity;
    /**
     * Copy-on-write, so listeners may register or unregister while onStart() or onStop() iterates.
     */
    private final CopyOnWriteArrayList<CancellableTaskListener> listeners = new CopyOnWriteArrayList<CancellableTaskListener>();
    private static final int STATE_DESTROYED = 0;
    private static final int STATE_STARTED = 2;
    private static final int STATE_STOPPED = 3;
    /**
     * onStart, onStop and onDestroy overwrite this with the matching constant.
     */
    private int lifecycleState = STATE_STOPPED;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = STATE_DESTROYED;
    }

    protected ActivityInjector getAppComponent() {
        // Throws if the fragment is detached, since getActivity() is then null, or if the
        // application class is not CSApplication.
        return ((CSApplication) getActivity().getApplication()).getActivityComponent();
    }

    @Override
    public void register(CancellableTaskListener taskListener) {
        // A listener added twice is kept twice, so it is started and cancelled twice.
        listeners.add(taskListener);
    }

    @Override
    public void unregister(CancellableTaskListener taskListener) {
        // Removes only the first equal entry.
        listeners.remove(taskListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleState = STATE_STARTED;
        for(CancellableTaskListener taskListener : listeners) {
            taskListener.onTaskStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleState = STATE_STOPPED;
        for (CancellableTaskListener listener : listeners) {
            listener.cancelTask();
        }
        // After this, listeners must register again to be notified by the next onStart().
        listeners.clear();
    }
}
