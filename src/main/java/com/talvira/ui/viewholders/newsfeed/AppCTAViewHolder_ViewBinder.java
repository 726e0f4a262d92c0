/*
 * Binds an AppCTAViewHolder by creating its unbinder. The unbinder's constructor does all the view
 * lookups, and it is returned so they can be released later.
 */
package com.talvira.ui.viewholders.newsfeed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppCTAViewHolder_ViewBinder implements ViewBinder<AppCTAViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppCTAViewHolder target, Object source) {
    return new AppCTAViewHolderUnbinder<>(target, finder, source);
  }
}
