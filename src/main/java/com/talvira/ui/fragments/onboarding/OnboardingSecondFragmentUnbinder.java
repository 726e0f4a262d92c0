/*
 * Fills an onboarding fragment's GIF view and logo ImageView from a view source by id, and later
 * clears them. The constructor does both lookups at once, so the fields are set as soon as it
 * returns. unbind() nulls both fields and the stored target, and a second unbind() throws
 * IllegalStateException.
 */
package com.talvira.ui.fragments.onboarding;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

import pl.droidsonroids.gif.GifImageView;

public class OnboardingSecondFragmentUnbinder<T extends OnboardingSecondFragment> implements Unbinder {
  protected T target;

  public OnboardingSecondFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mGifImageView = finder.findRequiredViewAsType(source, R.id.gif_image_view, "field 'mGifImageView'", GifImageView.class);
    target.mTalviRaCircleLogoImageView = finder.findRequiredViewAsType(source, R.id.image_view_chat_sports_circle_logo, "field 'mTalviRaCircleLogoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mGifImageView = null;
    target.mTalviRaCircleLogoImageView = null;

    this.target = null;
  }
}
