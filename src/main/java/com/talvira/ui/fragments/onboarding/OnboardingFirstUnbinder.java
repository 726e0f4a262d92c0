/*
 * Binds the single GIF view into an OnboardingFirstFragment on construction and nulls it on
 * unbind; clearing the target afterwards makes a second unbind throw IllegalStateException.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

import pl.droidsonroids.gif.GifImageView;

public class OnboardingFirstUnbinder <T extends OnboardingFirstFragment> implements Unbinder {

    protected T target;

    public OnboardingFirstUnbinder(T target, Finder finder, Object source){

        this.target = target;

        target.mGifImageView = finder.findRequiredViewAsType(source, R.id.gif_image_view, "field 'mGifImageView'", GifImageView.class);

    }

    @Override
    public void unbind() {

        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view is released here; the fragment's gifDrawable field keeps its value.
        target.mGifImageView = null;

        this.target = null;
    }
}
