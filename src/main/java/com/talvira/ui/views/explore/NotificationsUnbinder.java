/*
 * Connects a NotificationsLayout to its views. The constructor finds each required view in source
 * by id, stores it in the matching layout field, and routes clicks on the see-more card to the
 * layout's onClick. unbind reverses this once by nulling the fields and detaching the click
 * listener; a second call throws.
 */
package com.talvira.ui.views.explore;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talvira.android.R;
import com.talvira.ui.views.RecyclerViewNoScrolling;

public class NotificationsUnbinder<T extends NotificationsLayout> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the layout's field so that unbind can still reach the card and remove its
   * listener after the layout's references are cleared.
   */
  private View seeMoreView;

  public NotificationsUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mUnreadNotificationsTextView = finder.findRequiredViewAsType(source, R.id.text_view_unread_notifications, "field 'mUnreadNotificationsTextView'", TextView.class);
    target.mNotificationsListLinearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout_notifications_list, "field 'mNotificationsListLinearLayout'", LinearLayout.class);
    target.mNotificationsRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_notifications, "field 'mNotificationsRecyclerView'", RecyclerViewNoScrolling.class);
    // The see-more view is fetched untyped first because it serves two bindings: the typed
    // CardView field and the click handler.
    seeMoreView = finder.findRequiredView(source, R.id.card_view_see_more, "field 'mSeeMoreCardView' and method 'onClick'");
    target.mSeeMoreCardView = finder.castView(seeMoreView, R.id.card_view_see_more, "field 'mSeeMoreCardView'", CardView.class);
    // Clicks go through ButterKnife's debouncing listener, which drops taps arriving in quick
    // succession, and then reach the layout's onClick with the tapped view.
    seeMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mSeeMoreTextView = finder.findRequiredViewAsType(source, R.id.text_view_see_more, "field 'mSeeMoreTextView'", TextView.class);
    target.mNoNotificationsPlaceHolderCardView = finder.findRequiredViewAsType(source, R.id.card_view_no_notifications_place_holder, "field 'mNoNotificationsPlaceHolderCardView'", CardView.class);
    target.mNoNotificationsPlaceHolderViewTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_no_notifications_place_holder_view_title, "field 'mNoNotificationsPlaceHolderViewTitleTextView'", TextView.class);
    target.mNoNotificationsPlaceHolderViewSubTitleTextView = finder.findRequiredViewAsType(source, R.id.text_view_no_notifications_place_holder_view_subtitle, "field 'mNoNotificationsPlaceHolderViewSubTitleTextView'", TextView.class);
    target.mNoNotificationsPlaceHolderViewButton = finder.findRequiredViewAsType(source, R.id.button_notifications_place_holder_view, "field 'mNoNotificationsPlaceHolderViewButton'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnreadNotificationsTextView = null;
    target.mNotificationsListLinearLayout = null;
    target.mNotificationsRecyclerView = null;
    target.mSeeMoreCardView = null;
    target.mSeeMoreTextView = null;
    target.mNoNotificationsPlaceHolderCardView = null;
    target.mNoNotificationsPlaceHolderViewTitleTextView = null;
    target.mNoNotificationsPlaceHolderViewSubTitleTextView = null;
    target.mNoNotificationsPlaceHolderViewButton = null;

    // The anonymous listener captures target, so removing it here releases that link, even though
    // the layout's own fields were already nulled above.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
