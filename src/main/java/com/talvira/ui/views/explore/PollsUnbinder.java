/*
 * Binds a PollsLayout's eight view fields (header image, title, share message input, options list,
 * submit and next-poll text, action-button row and share button layout) to views found by id in
 * source, and releases them all on unbind. The bind and unbind lists must stay in step: a field
 * added to only one of them is either never filled or left holding its view.
 */
package com.talvira.ui.views.explore;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.RecyclerViewNoScrolling;

public class PollsUnbinder<T extends PollsLayout> implements Unbinder {
  protected T target;

  public PollsUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so a layout lacking
    // any of these views cannot be bound.
    target.mPollHeaderImageView = finder.findRequiredViewAsType(source, R.id.image_view_poll_header, "field 'mPollHeaderImageView'", ImageView.class);
    target.mPollTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_poll_title, "field 'mPollTitleTextView'", TextView.class);
    target.mShareMsgEditText = finder.findRequiredViewAsType(source, R.id.edit_text_share_message, "field 'mShareMsgEditText'", EditText.class);
    target.mPollOptionsRecyclerViewNoScrolling = finder.findRequiredViewAsType(source, R.id.recycler_view_poll_options, "field 'mPollOptionsRecyclerViewNoScrolling'", RecyclerViewNoScrolling.class);
    target.mSubmitPollTextView = finder.findRequiredViewAsType(source, R.id.text_view_poll_submit, "field 'mSubmitPollTextView'", TextView.class);
    target.mActionButtonsLayout = finder.findRequiredViewAsType(source, R.id.relative_layout_action_buttons, "field 'mActionButtonsLayout'", RelativeLayout.class);
    target.mNextPollTextView = finder.findRequiredViewAsType(source, R.id.text_view_next_poll, "field 'mNextPollTextView'", TextView.class);
    target.mSharePollButtonLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_poll_share_button, "field 'mSharePollButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the exception makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollHeaderImageView = null;
    target.mPollTitleTextView = null;
    target.mShareMsgEditText = null;
    target.mPollOptionsRecyclerViewNoScrolling = null;
    target.mSubmitPollTextView = null;
    target.mActionButtonsLayout = null;
    target.mNextPollTextView = null;
    target.mSharePollButtonLayout = null;
  }
}
