/*
 * Assigns the ProgressViewHolder's progress bar from the source by id and type on construction.
 * unbind() clears it and the stored target, and a second unbind() throws.
 */
package com.talvira.ui.viewholders.newsfeed;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class ProgressViewHolderUnbinder<T extends ProgressViewHolder> implements Unbinder {
  protected T target;

  public ProgressViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_load_more, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.progressBar = null;

    this.target = null;
  }
}
