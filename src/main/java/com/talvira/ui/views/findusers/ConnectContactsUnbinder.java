/*
 * Fills the four view fields of a ConnectContactsLayout from views found in source, and nulls them
 * again in unbind. The fields are set in a fixed order at construction, and unbind releases both
 * the fields and this object's own reference to the target.
 */
package com.talvira.ui.views.findusers;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.general.FriendImagesLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ConnectContactsUnbinder<T extends ConnectContactsLayout> implements Unbinder {
  protected T target;

  public ConnectContactsUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must succeed, so a missing id or a view of another type stops binding at that
    // field. The title and friend images ids are the same ones ConnectFBUnbinder uses, and they
    // resolve within whichever source is passed.
    target.mContactsOnTalviRaCountTextView = finder.findRequiredViewAsType(source, R.id.text_view_contacts_on_talvira_count, "field 'mContactsOnTalviRaCountTextView'", TextView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_title_text, "field 'mTitleTextView'", TextView.class);
    target.mFriendImagesLayout = finder.findRequiredViewAsType(source, R.id.layout_images_friends, "field 'mFriendImagesLayout'", FriendImagesLayout.class);
    target.mInviteContactsTextView = finder.findRequiredViewAsType(source, R.id.text_view_invite_contacts, "field 'mInviteContactsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; the second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactsOnTalviRaCountTextView = null;
    target.mTitleTextView = null;
    target.mFriendImagesLayout = null;
    target.mInviteContactsTextView = null;

    // Nulling target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
