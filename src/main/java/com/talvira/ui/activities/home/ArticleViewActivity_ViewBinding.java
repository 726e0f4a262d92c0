/*
 * Binds five views of an ArticleViewActivity's layout to its fields by resource id, and clears
 * them again later. The constructor looks each view up in source through the Finder and casts it
 * to the field's type. A missing or wrongly typed view fails right there, with an error that
 * quotes the field description. unbind nulls the same five fields and drops target, so a second
 * unbind throws IllegalStateException.
 */
package com.talvira.ui.activities.home;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.fabs.RecommendArticleFab;
import com.google.android.material.tabs.TabLayout;

public class ArticleViewActivity_ViewBinding<T extends ArticleViewActivity> implements Unbinder {
  protected T target;

  public ArticleViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout_article_view, "field 'tabLayout'", TabLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_article_view, "field 'toolbar'", Toolbar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager_article_view, "field 'viewPager'", ViewPager.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_article_view, "field 'mProgressBar'", ProgressBar.class);
    target.mRecommendArticleFab = finder.findRequiredViewAsType(source, R.id.fab_article_view, "field 'mRecommendArticleFab'", RecommendArticleFab.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.mProgressBar = null;
    target.mRecommendArticleFab = null;

    // Dropping target is what lets the null check at the top of unbind detect a repeated call.
    this.target = null;
  }
}
