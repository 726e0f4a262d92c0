package com.talvira.ui.views.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvira.android.R;
import com.talvira.models.explore.UserNotification;
import com.talvira.models.explore.UserNotifications;
import com.talvira.models.explore.UserReadHolder;
import com.talvira.parsing.WeakCallbackTask;
import com.talvira.ui.adapters.explore.NotificationGroupAdapter;
import com.talvira.ui.decorations.SpacingItemDecoration;
import com.talvira.ui.views.RecyclerViewNoScrolling;
import com.talvira.ui.views.general.BaseLinearLayout;
import com.talvira.util.NotificationGrouper;

import java.util.ArrayList;

/**
 * Explore-tab section with grouped user notifications, an unread badge, a "see more" card, and a
 * placeholder card shown instead of the list when it is empty.
 */
public class NotificationsLayout extends BaseLinearLayout {

    @BindView(R.id.linear_layout_notifications_list) LinearLayout mNotificationsListLinearLayout;
    @BindView(R.id.recycler_view_notifications) RecyclerViewNoScrolling mNotificationsRecyclerView;

    @BindView(R.id.card_view_see_more) CardView mSeeMoreCardView;
    @BindView(R.id.text_view_see_more) TextView mSeeMoreTextView;

    @BindView(R.id.text_view_unread_notifications) TextView mUnreadNotificationsTextView;

    @BindView(R.id.card_view_no_notifications_place_holder) CardView mNoNotificationsPlaceHolderCardView;
    @BindView(R.id.text_view_no_notifications_place_holder_view_title) TextView mNoNotificationsPlaceHolderViewTitleTextView;
    @BindView(R.id.text_view_no_notifications_place_holder_view_subtitle) TextView mNoNotificationsPlaceHolderViewSubTitleTextView;
    @BindView(R.id.button_notifications_place_holder_view) Button mNoNotificationsPlaceHolderViewButton;

    /**
     * The adapter is built over these same two lists, so they are cleared and refilled in place
     * and never replaced.
     */
    private ArrayList<UserReadHolder> readHolders = new ArrayList<>();
    private ArrayList<Integer> itemFlags = new ArrayList<>();

    private NotificationGroupAdapter adapter;

    private NotificationActionListener listener;
    private boolean userLoggedIn = false;

    public NotificationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_explore_notifications, this, true);
        ButterKnife.bind(this, this);

        // In the layout editor, stop after inflating and binding, before the Activity cast and the
        // adapter setup below.
        if(isInEditMode()) {
            return;
        }

        // Hidden first; updatePlaceholderVisibility at the end picks either the placeholder or the
        // list.
        mNoNotificationsPlaceHolderCardView.setVisibility(View.GONE);

        setUpRecyclerView();
        setUpPlaceholderButton();
        updatePlaceholderVisibility();
    }

    private void setUpRecyclerView() {

        // The context must be an Activity or this cast throws ClassCastException. Limited mode
        // shows only part of the items until the "see more" card grows the count.
        adapter = new NotificationGroupAdapter(readHolders, itemFlags, (Activity) this.getContext());
        adapter.setLimited(true);
        mNotificationsRecyclerView.addItemDecoration(new SpacingItemDecoration(10));
        mNotificationsRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mNotificationsRecyclerView.setLayoutManager(layoutManager);
    }

    private void updateSeeMoreVisibility() {

        // The card shows only when there is at least one item and the adapter still hides some.
        if(readHolders.size() > 0 && !adapter.allVisible()) {
            mSeeMoreCardView.setVisibility(VISIBLE);
        }else {
            mSeeMoreCardView.setVisibility(GONE);
        }
    }

    public void setPlaceholderListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    private void setUpPlaceholderButton() {
        mNoNotificationsPlaceHolderViewButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if(listener != null) {
                    listener.onPlaceholderAction(v);
                }
            }
        });
    }

    /**
     * While isLimitReached is false, each tap shows 3 more items, and the label switches to the
     * see_all string once the limit is hit. After that, taps go to listener.onSeeMore instead.
     */
    @OnClick (R.id.card_view_see_more) public void onClick(View v) {

        if(adapter.allVisible()) {
            mSeeMoreCardView.setVisibility(GONE);
        }

        if(adapter.isLimitReached()) {

            if(listener != null) {
                listener.onSeeMore(v);
            }

        }else {
            adapter.increaseVisibleCount(3);
            adapter.notifyDataSetChanged();

            if(adapter.isLimitReached()) {
                mSeeMoreTextView.setText(this.getContext().getString(R.string.see_all));
            }
        }
    }

    private void updateUnreadCount(Integer unreadCount) {

        // Zero or negative counts hide the badge rather than show 0.
        if(unreadCount > 0) {
            mUnreadNotificationsTextView.setText(String.valueOf(unreadCount));
            mUnreadNotificationsTextView.setVisibility(VISIBLE);
        }else {
            mUnreadNotificationsTextView.setVisibility(GONE);
        }
    }

    /**
     * Exactly one of the placeholder card and the list is visible. See-more state is only
     * recomputed when there are items, and placeholder text only when there are none.
     */
    private void updatePlaceholderVisibility() {

        if(!readHolders.isEmpty()) {

            mNoNotificationsPlaceHolderCardView.setVisibility(GONE);
            mNotificationsListLinearLayout.setVisibility(VISIBLE);
            updateSeeMoreVisibility();

        }else {

            mNoNotificationsPlaceHolderCardView.setVisibility(VISIBLE);
            mNotificationsListLinearLayout.setVisibility(GONE);
            updatePlaceholderText();
        }
    }

    private void updatePlaceholderText() {

        if(userLoggedIn) {
            mNoNotificationsPlaceHolderViewTitleTextView.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_title_text_for_user_logged_in));

            mNoNotificationsPlaceHolderViewSubTitleTextView.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_sub_title_text_for_user_logged_in));

            mNoNotificationsPlaceHolderViewButton.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_button_text_for_user_logged_in));
        }else {
            mNoNotificationsPlaceHolderViewTitleTextView.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_title_text_for_user_not_logged_in));

            mNoNotificationsPlaceHolderViewSubTitleTextView.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_sub_title_text_for_user_not_logged_in));

            mNoNotificationsPlaceHolderViewButton.setText(
                    this.getContext().getString(R.string.explore_fragment_no_notifications_place_holder_view_button_text_for_user_not_logged_in));
        }
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
        // Re-run so the placeholder text follows the new login state at once.
        updatePlaceholderVisibility();
    }

    /**
     * A null argument is ignored and the current list stays. Otherwise the visible count is reset
     * before grouping starts, so a new load begins again in limited view, and both lists are
     * replaced when grouping ends.
     */
    public void loadNotifications(final UserNotifications notifications) {

        if(notifications == null) {
            return;
        }

        // Grouped into new lists off the main thread; the adapter's lists change in deliverResult.
        final ArrayList<UserReadHolder> groupedHolders = new ArrayList<>();
        final ArrayList<Integer> groupedFlags = new ArrayList<>();
        adapter.resetVisibleCount();

        // Grouping runs through WeakCallbackTask. deliverResult then refreshes the adapter, the
        // badge and the placeholder with the unread total.
        new WeakCallbackTask<Void, Integer>(this) {

            @Override
            public Integer runInBackground(Void... params) {

                int unreadCount = 0;

                if(notifications.getUnread() != null) {
                    for(UserNotification n : notifications.getUnread()) {
                        // Only unread notifications add to the count. Read ones pass true, and
                        // their return value is dropped.
                        unreadCount += NotificationGrouper.groupNotification(n, false, groupedHolders);
                        // One flag is added per source notification, not per group produced.
                        groupedFlags.add(1);
                    }
                }

                if(notifications.getRead() != null) {
                    for(UserNotification n : notifications.getRead()) {
                        NotificationGrouper.groupNotification(n, true, groupedHolders);
                        groupedFlags.add(1);
                    }
                }

                return unreadCount;
            }

            @Override
            public void deliverResult(Integer unreadCount) {
                readHolders.clear();
                readHolders.addAll(groupedHolders);
                itemFlags.clear();
                itemFlags.addAll(groupedFlags);
                adapter.notifyDataSetChanged();
                updateUnreadCount(unreadCount);
                updatePlaceholderVisibility();
            }
        }.execute();
    }


    /**
     * Saved view state holding the holders as a typed list, the flags as Serializable and the
     * login flag as one byte. Reads must follow the same order as writes.
     */
    static class SavedState extends BaseSavedState {
        ArrayList<UserReadHolder> readHolders;
        ArrayList<Integer> itemFlags;
        boolean userLoggedIn;

        protected SavedState(Parcel in) {
            super(in);
            //noinspection unchecked
            this.readHolders = in.createTypedArrayList(UserReadHolder.CREATOR);
            this.itemFlags = (ArrayList) in.readSerializable();
            this.userLoggedIn = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(readHolders);
            out.writeSerializable(itemFlags);
            out.writeByte(this.userLoggedIn ? (byte) 1 : (byte) 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) { return new SavedState(in); }
                    public SavedState[] newArray(int size) { return new SavedState[size]; }
                };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * onPlaceholderAction comes from the placeholder button. onSeeMore comes from the see-more
     * card once the adapter limit is reached.
     */
    public interface NotificationActionListener {
        void onPlaceholderAction(View v);
        void onSeeMore(View v);
    }
}
