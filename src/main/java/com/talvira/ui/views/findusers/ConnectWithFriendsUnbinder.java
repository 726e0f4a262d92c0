/*
 * Binds the Facebook card, the contacts card and the invite view of a ConnectWithFriendsLayout,
 * then clears them on unbind. The two cards are matched by class. Unbind nulls all three fields
 * and the stored target.
 */
package com.talvira.ui.views.findusers;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ConnectWithFriendsUnbinder<T extends ConnectWithFriendsLayout> implements Unbinder {
  protected T target;

  public ConnectWithFriendsUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mConnectFBCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout_connect_fb, "field 'mConnectFBCardLayout'", ConnectFBCardLayout.class);
    target.mConnectContactsCardLayout = finder.findRequiredViewAsType(source, R.id.card_layout_connect_contacts, "field 'mConnectContactsCardLayout'", ConnectContactsCardLayout.class);
    // Unlike the two lines above, no class is given, so the view is only required to exist and is
    // stored as a plain View.
    target.mInviteOtherFriendsView = finder.findRequiredView(source, R.id.card_layout_invite_other_friends, "field 'mInviteOtherFriendsView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConnectFBCardLayout = null;
    target.mConnectContactsCardLayout = null;
    target.mInviteOtherFriendsView = null;

    this.target = null;
  }
}
