/*
 * Binds the ConnectFBLayout child and the progress bar of a ConnectFBCardLayout, then unbinds
 * them. The constructor must find both ids in source. Unbind clears both fields and the stored
 * target, so it can run only once.
 */
package com.talvira.ui.views.findusers;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ConnectFBCardUnbinder<T extends ConnectFBCardLayout> implements Unbinder {
  protected T target;

  public ConnectFBCardUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The nested layout is matched by class here, so the view with this id must be a
    // ConnectFBLayout.
    target.mConnectFbLayout = finder.findRequiredViewAsType(source, R.id.layout_fb_connect, "field 'mConnectFbLayout'", ConnectFBLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_connect_fb, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConnectFbLayout = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
