/*
 * Fills the title and recycler view fields of a MostRecommendedArticlesLayout from views found in
 * source, and empties them again on unbind.
 */
package com.talvira.ui.views.explore;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class MostRecommendedArticlesUnbinder<T extends MostRecommendedArticlesLayout>
    implements Unbinder {
  protected T target;

  public MostRecommendedArticlesUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, so binding fails at once.
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
  }
}
