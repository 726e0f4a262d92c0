/*
 * ButterKnife ViewBinder for ExploreFragment: bind returns a new ExploreFragmentViewBinder built
 * from the target, finder and source, which serves as the Unbinder.
 */
package com.talvira.ui.fragments.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExploreFragment_ViewBinder implements ViewBinder<ExploreFragment> {
  @Override
  public Unbinder bind(final Finder finder, final ExploreFragment target, Object source) {
    return new ExploreFragmentViewBinder<>(target, finder, source);
  }
}
