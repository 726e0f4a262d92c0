/*
 * Binds a ProgressViewHolder by creating its unbinder, which assigns the progress bar field at
 * once.
 */
package com.talvira.ui.viewholders.newsfeed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressViewHolder_ViewBinder implements ViewBinder<ProgressViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProgressViewHolder target, Object source) {
    return new ProgressViewHolderUnbinder<>(target, finder, source);
  }
}
