/*
 * Binds the single RecyclerView field of a TopTeamsLayout from the source by resource id. unbind
 * nulls that field and the target, and throws if called again after the target is cleared.
 */
package com.talvira.ui.views.findusers;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class TopTeamsLayoutBinding<T extends TopTeamsLayout> implements Unbinder {
  protected T target;

  public TopTeamsLayoutBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_top_teams, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
