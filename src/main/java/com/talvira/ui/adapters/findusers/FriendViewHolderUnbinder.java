/*
 * Finds each of the five subviews of a friend row by id when constructed and stores them straight
 * into the holder's fields. unbind later nulls those same fields and drops its reference to the
 * holder. It can run only once.
 */
package com.talvira.ui.adapters.findusers;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.general.FollowUnfollowImageView;
import com.talvira.ui.views.general.NameInitialsCircleImageView;

public class FriendViewHolderUnbinder<T extends FriendsListRecyclerViewAdapter.FriendViewHolder> implements Unbinder {
  protected T target;

  public FriendViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType reports an error naming the quoted field if the id is absent or the
    // view is not of the given class, so the constructor either fills every field or fails.
    target.nameInitialsCircleImageView = finder.findRequiredViewAsType(source, R.id.name_initials_circle_image_view, "field 'nameInitialsCircleImageView'", NameInitialsCircleImageView.class);
    target.nameTextView = finder.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", TextView.class);
    target.usernameTextView = finder.findRequiredViewAsType(source, R.id.text_view_username, "field 'usernameTextView'", TextView.class);
    target.friendTypeTextView = finder.findRequiredViewAsType(source, R.id.text_view_friend_type_text, "field 'friendTypeTextView'", TextView.class);
    target.followUnfollowImage = finder.findRequiredViewAsType(source, R.id.follow_unfollow_image_view, "field 'followUnfollowImage'", FollowUnfollowImageView.class);

  }

  @Override
  public void unbind() {
    // A second call, after target has been cleared, throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameInitialsCircleImageView = null;
    target.nameTextView = null;
    target.usernameTextView = null;
    target.friendTypeTextView = null;
    target.followUnfollowImage = null;

    // Clearing target is what makes the guard above reject any repeated unbind.
    this.target = null;
  }
}
