package com.talvira.ui.listeners;

import android.view.View;

/**
 * Ignores every click; useful where a listener is required.
 */
public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // This is a no-op listener.
    }
}
