package com.talvira.parsing;

/**
 * Define a listener that can also be told to shut off its task
 */
public interface CancellableTaskListener {

    /**
     * No-op unless overridden
     */
    public void onTaskStart();

    /**
     * Cancels the task
     */
    public void cancelTask();
    
}
