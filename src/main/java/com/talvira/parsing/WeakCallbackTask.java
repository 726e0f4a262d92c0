package com.talvira.parsing;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * AsyncTask that meets several requirements
 * 
 * 1. Holds the registry in a weak reference so the task doesn't prevent it from being garbage collected
 * 2. Registers itself with the registry and unregisters once it is done or cancelled
 */
public abstract class WeakCallbackTask<Params, Result> extends AsyncTask<Params, Void, Result>
                                                       implements CancellableTaskListener {

    /**
     * Weak, so a pending task never keeps the registry alive; once it is collected, unregister
     * does nothing.
     */
    private final WeakReference<TaskRegistry> listenerRef;
    
    public WeakCallbackTask(TaskRegistry registry) {
        // registry must be non-null, and it sees the task before the weak reference is set.
        registry.register(this); // register before the task can be executed
        listenerRef = new WeakReference<TaskRegistry>(registry);
    }
    
    @Override
    public void cancelTask() {
        // false: a running runInBackground is not interrupted and stops early only if it checks
        // isCancelled.
        cancel(false);
    }
    
    private void unregister() {
        TaskRegistry listener = listenerRef.get();
        if (listener != null) {
            listener.unregister(this);
        }
    }

    @Override
    protected void onCancelled(Result result) {
        super.onCancelled(result);
        unregister();
        onTaskCancelled();
    }
    
    @Override
    protected Result doInBackground(Params... params) {
        if (isCancelled()) {
            // A cancelled task unregisters here and again in onCancelled, so unregister runs twice
            // and once on the worker thread.
            unregister();
            return null;
        }
        try {
            return runInBackground(params);
        }
        catch (Throwable e) {
            // Unregister before rethrowing because no completion callback follows a failed
            // background step.
            unregister();
            throw e;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        unregister();
        if (isCancelled()) return;
        deliverResult(result);
    }

    public abstract Result runInBackground(Params... params);

    @Override
    public void onTaskStart() {
        
    }

    public abstract void deliverResult(Result result);

    public void onTaskCancelled() {
        
    }
    
}
