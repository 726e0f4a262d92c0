/*
 * Binds the logo image, get-started button and sign-in text of an OnboardingGetStartedFragment
 * during construction and nulls them in unbind. The fragment's click listener setup and logo
 * animation restart read these fields, so they work only until unbind runs. The target is cleared
 * after the first unbind, so a second one throws IllegalStateException.
 */
package com.talvira.ui.fragments.onboarding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class OnboardingGetStartedUnbinder <T extends OnboardingGetStartedFragment> implements Unbinder {

    protected T target;

    public OnboardingGetStartedUnbinder(T target, Finder finder, Object source){

        this.target = target;

        target.mCsLogoImageView = finder.findRequiredViewAsType(source, R.id.image_view_cs_logo, "field 'mCsLogoImageView'", ImageView.class);
        target.mGetStartedButton = finder.findRequiredViewAsType(source, R.id.button_get_started, "field 'mGetStartedButton'", Button.class);
        target.mSignInTextView = finder.findRequiredViewAsType(source, R.id.text_view_sign_in, "field 'mSignInTextView'", TextView.class);

    }

    @Override
    public void unbind() {

        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the logo is the signal the fragment's restartLogoAnimation checks before it
        // touches the animation.
        target.mCsLogoImageView = null;
        target.mGetStartedButton = null;
        target.mSignInTextView = null;

        this.target = null;
    }
}
