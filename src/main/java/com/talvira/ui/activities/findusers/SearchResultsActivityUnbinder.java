/*
 * Binds three view fields of a SearchResultsActivity from a layout source, failing if any id is
 * missing or of another type, and clears them on unbind. After the first unbind the target is
 * null, so a second call throws IllegalStateException.
 */
package com.talvira.ui.activities.findusers;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.findusers.SearchLayout;

public class SearchResultsActivityUnbinder<T extends SearchResultsActivity> implements Unbinder {
  protected T target;

  public SearchResultsActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title_text, "field 'mTitleTextView'", TextView.class);
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.layout_search, "field 'mSearchLayout'", SearchLayout.class);
    // No toolbar is bound here; the activity finds its toolbar itself with findViewById.
    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mSearchLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
