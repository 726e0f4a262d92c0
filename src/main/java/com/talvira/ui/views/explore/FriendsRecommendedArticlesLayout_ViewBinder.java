/*
 * A ButterKnife ViewBinder for the friends section: bind casts the target to that layout and
 * bindViews builds a FriendsRecommendedArticlesUnbinder from target, finder and source.
 */
package com.talvira.ui.views.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsRecommendedArticlesLayout_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (FriendsRecommendedArticlesLayout) target, source);
    }

    public Unbinder bindViews(Finder finder, FriendsRecommendedArticlesLayout target, Object source) {
        return new FriendsRecommendedArticlesUnbinder<>(target, finder, source);
    }
}
