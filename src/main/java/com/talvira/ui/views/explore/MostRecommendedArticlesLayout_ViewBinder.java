/*
 * A ButterKnife ViewBinder for the most-recommended section: bind casts the target to that layout
 * and bindViews builds a MostRecommendedArticlesUnbinder from target, finder and source.
 */
package com.talvira.ui.views.explore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostRecommendedArticlesLayout_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (MostRecommendedArticlesLayout) target, source);
    }

    public Unbinder bindViews(Finder finder, MostRecommendedArticlesLayout target, Object source) {
        return new MostRecommendedArticlesUnbinder<>(target, finder, source);
    }
}
