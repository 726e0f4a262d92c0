/*
 * Links the friends-recommended-article view holder to ButterKnife: bind hands the target and
 * finder to a new FriendsRecommendedArticleUnbinder, which fills the fields at once and is
 * returned for later unbinding.
 */
package com.talvira.ui.adapters.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsRecommendedArticlesRecyclerAdapter$FriendsRecommendedArticleViewHolder_ViewBinder implements ViewBinder<FriendsRecommendedArticlesRecyclerAdapter.FriendsRecommendedArticleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FriendsRecommendedArticlesRecyclerAdapter.FriendsRecommendedArticleViewHolder target, Object source) {
    return new FriendsRecommendedArticleUnbinder<>(target, finder, source);
  }
}
