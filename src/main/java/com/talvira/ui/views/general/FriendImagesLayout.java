/*
 * Shows a row of circular user avatars, with a trailing "+N" count when there are more users than
 * fit. setUsers copies the given list into an internal one, and refreshViews rebuilds all children
 * from it; refreshViews also runs again when the maximum changes. Clicks on an avatar or on the
 * count go to an optional FriendActionListener. In the layout editor the view fills itself with
 * sample users so the preview has content.
 */
package com.talvira.ui.views.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendImagesLayout extends LinearLayout {
    /**
     * Upper bound on the children shown, counting the "+N" view when one is needed.
     */
    private int maxImagesToShow = 5;
    private final ArrayList<CircleImageView> imageViews = new ArrayList<>();
    private final ArrayList<UserModel> users = new ArrayList<>();

    private FriendActionListener listener;

    public FriendImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            addSampleUsers();
        }
    }

    public void setUsers(ArrayList<UserModel> users) {
        this.users.clear();
        this.users.addAll(users);

        refreshViews();

        // INVISIBLE rather than GONE keeps the row's space in the layout when there are no users.
        if (this.users.isEmpty()) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void addSampleUsers() {
        final UserModel user = createSampleUser();

        // Fifteen copies of one sample user, so at the default maximum the editor preview shows 4
        // avatars and "+11".
        for (int i = 0; i < 15; i++) {
            users.add(user);
        }
        refreshViews();
    }

    private UserModel createSampleUser() {
        final UserModel user = new UserModel();
        user.username = "sample";
        user.firstname = "Sample";
        user.lastname = "Sample";
        user.userId = "123";
        return user;
    }

    private void refreshViews() {
        // Clears all child views and the avatar list before rebuilding, so repeated calls never
        // stack duplicates.
        imageViews.clear();
        removeAllViews();

        if (users.isEmpty()) {
            return;
        }

        int moreCount = 0;
        int imageCount = users.size();

        List<UserModel> imagesToShow = users;
        // When users exceed the maximum, one slot goes to the count. With a maximum of 5 and 7
        // users, the first 4 avatars show and moreCount is 7 - 4 = 3, giving "+3". Exactly 5 users
        // show all five with no count.
        if (imageCount > maxImagesToShow) {
            imagesToShow = users.subList(0, maxImagesToShow - 1);
            moreCount = imageCount - (maxImagesToShow - 1);
        }

        addUserViews(imagesToShow);
        addMoreCountView(moreCount);
    }

    private void addMoreCountView(int moreCount) {
        if (moreCount > 0) {
            final TextView moreCountQuantityView = createMoreCountView();
            moreCountQuantityView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after the views exist
                    // still receives clicks.
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
            moreCountQuantityView.setText("+" + moreCount);
            addView(moreCountQuantityView);
        }
    }

    private void addUserViews(List<UserModel> imagesToShow) {
        for (final UserModel user : imagesToShow) {
            final NameInitialsCircleImageView userView = createUserView();
            userView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFriendClick(user);
                    }
                }
            });
            userView.setUser(user);
            imageViews.add(userView);
            addView(userView);
        }
    }

    private NameInitialsCircleImageView createUserView() {
        // Inflated with this as parent but not attached, so the layout's parameters apply before
        // addView.
        return (NameInitialsCircleImageView) LayoutInflater.from(getContext()).inflate(R.layout.circle_image_view, this, false);
    }

    private TextView createMoreCountView() {
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.text_view_grey_rectangle_recommended_article_users_count, this, false);
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public int getMaxImagesToShow() {
        return maxImagesToShow;
    }

    public void setMaxImagesToShow(int maxImagesToShow) {
        this.maxImagesToShow = maxImagesToShow;
        refreshViews();
    }

    public interface FriendActionListener {
        public void onFriendClick(UserModel user);

        public void onMoreClick();
    }
}
