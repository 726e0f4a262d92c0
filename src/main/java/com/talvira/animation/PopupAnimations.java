package com.talvira.animation;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.talvira.android.R;

/**
 * Pop-up style view animations.
 */
public final class PopupAnimations {

    private PopupAnimations() {
    }

    /**
     * Shows the view with the pop-up enter animation.
     */
    public static void reveal(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.popup_enter));
    }
}
