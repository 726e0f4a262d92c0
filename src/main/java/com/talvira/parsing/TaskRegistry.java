package com.talvira.parsing;

/**
 * A simple registry system where Listeners can register/unregister themselves
 * 
 */
public interface TaskRegistry {

    public void register(CancellableTaskListener whoami);
    
    /**
     * May be called twice for one task, and off the main thread.
     */
    public void unregister(CancellableTaskListener whoami);
    
}
