/*
 * Wires the four views of a most-recommended-article row (recommendation count, image, timer,
 * headline) into the view holder's fields and clears them again on unbind. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws when the id is missing or the view has
 * another type, naming the field in the message.
 */
package com.talvira.ui.adapters.explore;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.explore.RecommendationsCountLayout;
import com.talvira.ui.views.explore.RecommendedArticleTimerView;

public class MostRecommendedArticleUnbinder<T extends MostRecommendedArticlesRecyclerAdapter.MostRecommendedArticleViewHolder> implements Unbinder {
  protected T target;

  public MostRecommendedArticleUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recommendationsCountLayout = finder.findRequiredViewAsType(source, R.id.layout_recommendations_count, "field 'recommendationsCountLayout'", RecommendationsCountLayout.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.image_view_recommended_article, "field 'imageView'", ImageView.class);
    target.timerView = finder.findRequiredViewAsType(source, R.id.recommend_article_timer_view, "field 'timerView'", RecommendedArticleTimerView.class);
    target.headlineTextView = finder.findRequiredViewAsType(source, R.id.text_view_recommended_article_headline, "field 'headlineTextView'", TextView.class);
  }

  /**
   * Works once per binding; a second call finds target already null and throws, and clearing the
   * fields lets the holder drop its views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendationsCountLayout = null;
    target.imageView = null;
    target.timerView = null;
    target.headlineTextView = null;

    this.target = null;
  }
}
