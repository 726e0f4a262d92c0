/*
 * Wires the views of a PeopleToFollowLayout into its fields and later releases them, following the
 * Butter Knife Unbinder contract. The constructor finds each view by resource id in the given
 * source through the Finder and assigns it to the target. unbind clears those same fields and
 * drops the target, so the constructor must run first and unbind only once.
 */
package com.talvira.ui.views.findusers;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

public class PeopleToFollowLayoutBinding<T extends PeopleToFollowLayout> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so a missing id fails here with the quoted field name in the
   * error instead of leaving a null field.
   */
  public PeopleToFollowLayoutBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title_text, "field 'mTitleTextView'", TextView.class);
    target.mHeaderView = finder.findRequiredView(source, R.id.linear_layout_header, "field 'mHeaderView'");
    target.mHeaderSeparatorView = finder.findRequiredView(source, R.id.view_header_separator, "field 'mHeaderSeparatorView'");
    target.mHeaderImageView = finder.findRequiredViewAsType(source, R.id.image_view_header, "field 'mHeaderImageView'", ImageView.class);
    target.mHeaderTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_header_title, "field 'mHeaderTitleTextView'", TextView.class);
    target.mPeopleCountTextView = finder.findRequiredViewAsType(source, R.id.text_view_people_count, "field 'mPeopleCountTextView'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_people_to_follow, "field 'mRecyclerView'", RecyclerView.class);
    target.mSeeAllTextView = finder.findRequiredViewAsType(source, R.id.text_view_see_all, "field 'mSeeAllTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mHeaderView = null;
    target.mHeaderSeparatorView = null;
    target.mHeaderImageView = null;
    target.mHeaderTitleTextView = null;
    target.mPeopleCountTextView = null;
    target.mRecyclerView = null;
    target.mSeeAllTextView = null;

    this.target = null;
  }
}
