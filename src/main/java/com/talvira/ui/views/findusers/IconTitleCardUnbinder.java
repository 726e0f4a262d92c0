/*
 * Binds the icon image and title text views of an IconTitleCardLayout from source, and nulls both
 * in unbind. The stored target is released last, so a second unbind throws.
 */
package com.talvira.ui.views.findusers;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class IconTitleCardUnbinder<T extends IconTitleCardLayout> implements Unbinder {
  protected T target;

  public IconTitleCardUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must be present in source with the stated view types, otherwise binding fails at
    // that field.
    target.mIconImageView = finder.findRequiredViewAsType(source, R.id.image_view_icon, "field 'mIconImageView'", ImageView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconImageView = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
