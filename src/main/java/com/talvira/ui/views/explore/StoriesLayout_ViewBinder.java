/*
 * Plugs StoriesLayout into ButterKnife's binding: bind delegates to createUnbinder, which builds a
 * StoriesUnbinder that finds the views and is returned so they can later be released.
 */
package com.talvira.ui.views.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoriesLayout_ViewBinder implements ViewBinder<StoriesLayout> {
  @Override
  public Unbinder bind(Finder finder, StoriesLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, StoriesLayout target, Object source) {
    return new StoriesUnbinder<>(target, finder, source);
  }
}
