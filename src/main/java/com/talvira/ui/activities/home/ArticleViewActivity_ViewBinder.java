/*
 * Gives ButterKnife a binder for ArticleViewActivity: bind builds an
 * ArticleViewActivity_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.talvira.ui.activities.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleViewActivity_ViewBinder implements ViewBinder<com.talvira.ui.activities.home.ArticleViewActivity> {
  @Override
  public Unbinder bind(Finder finder,  com.talvira.ui.activities.home.ArticleViewActivity target,
      Object source) {
    return new ArticleViewActivity_ViewBinding<>(target, finder, source);
  }
}
