package com.talvira.ui.listeners;

/**
 * An adapter for branch callbacks with empty default implementations.
 */
public abstract class BranchCallbackAdapter implements io.branch.referral.d_2.c_2 {
    /**
     * No-op defaults let subclasses override only the callbacks they need.
     */
    @Override
    public void a(String result) {
        // intentionally empty
    }

    @Override
    public void a() {
        // intentionally empty
    }

    @Override
    public void b() {
        // intentionally empty
    }
}
