/*
 * Binds the two child views of a ConnectContactsCardLayout into its fields at construction and
 * clears them in unbind. Each id is looked up in source through the Finder. Unbind also drops the
 * stored target, so each binding can be cleared only once.
 */
package com.talvira.ui.views.findusers;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ConnectContactsCardUnbinder<T extends ConnectContactsCardLayout> implements Unbinder {
  protected T target;

  public ConnectContactsCardUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used to describe the failure when the id is missing from
    // source or the view is not of the given class.
    target.mConnectContactsLayout = finder.findRequiredViewAsType(source, R.id.layout_contacts_connect, "field 'mConnectContactsLayout'", ConnectContactsLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_connect_contacts, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConnectContactsLayout = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
