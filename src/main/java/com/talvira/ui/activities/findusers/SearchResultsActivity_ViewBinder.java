/*
 * Routes Butter Knife's bind call for a SearchResultsActivity to SearchResultsActivityUnbinder,
 * which does the view lookups and is returned so the bindings can be cleared later.
 */
package com.talvira.ui.activities.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchResultsActivity_ViewBinder implements ViewBinder<SearchResultsActivity> {
  @Override public Unbinder bind(Finder finder, SearchResultsActivity target, Object source) {
    return new SearchResultsActivityUnbinder<>(target, finder, source);
  }
}
