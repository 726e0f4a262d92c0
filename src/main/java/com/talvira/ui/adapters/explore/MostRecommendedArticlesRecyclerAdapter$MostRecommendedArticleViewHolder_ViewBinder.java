/*
 * Links the most-recommended-article view holder to ButterKnife: bind hands the target and finder
 * to a new MostRecommendedArticleUnbinder, which fills the fields at once and is returned for
 * later unbinding.
 */
package com.talvira.ui.adapters.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostRecommendedArticlesRecyclerAdapter$MostRecommendedArticleViewHolder_ViewBinder implements ViewBinder<MostRecommendedArticlesRecyclerAdapter.MostRecommendedArticleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MostRecommendedArticlesRecyclerAdapter.MostRecommendedArticleViewHolder target, Object source) {
    return new MostRecommendedArticleUnbinder<>(target, finder, source);
  }
}
