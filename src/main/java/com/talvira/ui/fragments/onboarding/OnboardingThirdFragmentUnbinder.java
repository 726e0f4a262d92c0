/*
 * Sets an onboarding fragment's GIF view from a view source by id when constructed. unbind() nulls
 * that field and the stored target, and calling it twice throws IllegalStateException.
 */
package com.talvira.ui.fragments.onboarding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

import pl.droidsonroids.gif.GifImageView;

public class OnboardingThirdFragmentUnbinder<T extends OnboardingThirdFragment> implements Unbinder {
  protected T target;

  public OnboardingThirdFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mGifImageView = finder.findRequiredViewAsType(source, R.id.gif_image_view, "field 'mGifImageView'", GifImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so each instance can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mGifImageView = null;

    this.target = null;
  }
}
