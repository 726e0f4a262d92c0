/*
 * Implements Butter Knife's ViewBinder for SearchLayout. Bind creates a SearchLayoutBinding from
 * the Finder, target and source, and returns it as the Unbinder.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public final class SearchLayout_ViewBinder implements ViewBinder<SearchLayout> {
  @Override public Unbinder bind(final Finder finder, final SearchLayout target, Object source) {
    return new SearchLayoutBinding<>(target, finder, source);
  }
}
