/*
 * Looks up the title text view and list view of a FriendsRecommendedArticlesLayout by resource id
 * and stores them in the layout's fields. unbind clears those fields and can only run once.
 */
package com.talvira.ui.views.explore;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class FriendsRecommendedArticlesUnbinder<T extends FriendsRecommendedArticlesLayout>
    implements Unbinder {
  protected T target;

  public FriendsRecommendedArticlesUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call fails here
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
  }
}
