package com.talvira.ui.listeners;

/**
 * An adapter for branch callbacks with empty default implementations.
 */
public abstract class BranchCallbackAdapter implements io.branch.referral.Branch.BranchLinkShareListener {
    /**
     * No-op defaults let subclasses override only the callbacks they need.
     */
    @Override
    public void onChannelSelected(String result) {
        // intentionally empty
    }

    @Override
    public void onShareLinkDialogLaunched() {
        // intentionally empty
    }

    @Override
    public void onShareLinkDialogDismissed() {
        // intentionally empty
    }
}
