/*
 * Binds the search text field and the suggestions progress bar of a SearchLayout from the given
 * source by resource id. unbind later nulls both fields and the target so the views can be
 * released.
 */
package com.talvira.ui.views.findusers;

import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class SearchLayoutBinding<T extends SearchLayout> implements Unbinder {
  protected T target;

  public SearchLayoutBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.edit_text_search, "field 'mSearchEditText'", EditText.class);
    target.mSuggestionsProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_suggestions, "field 'mSuggestionsProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEditText = null;
    target.mSuggestionsProgressBar = null;

    this.target = null;
  }
}
