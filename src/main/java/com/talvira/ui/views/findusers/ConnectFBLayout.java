/*
 * Row that shows how many Facebook friends were found, with avatars or an invite link. setFriends
 * copies the list, marks the row connected, hands the list to the avatar strip and redraws.
 * refreshView then picks the connect prompt or the connected view, and the connected view shows
 * avatars for a non-empty list and the invite link for an empty one. The listener is also passed
 * down to the avatar strip.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;
import com.talvira.ui.views.general.FriendImagesLayout;

import java.util.ArrayList;

public class ConnectFBLayout extends LinearLayout {

    @BindView(R.id.layout_images_friends)
    FriendImagesLayout mFriendImagesLayout;

    @BindView(R.id.text_view_title_text)
    TextView mTitleTextView;

    @BindView(R.id.text_view_friends_count)
    TextView mFriendsCountTextView;

    @BindView(R.id.text_view_invite_facebook_friends)
    TextView mInviteFacebookFriendsTextView;

    /**
     * Own copy of the last list given to setFriends; the caller's list object is not kept.
     */
    private ArrayList<UserModel> users = new ArrayList<>();
    /**
     * The enclosing card reads this on click; setConnected stores it without redrawing.
     */
    private boolean connected = false;

    private ConnectFBListener listener;

    public ConnectFBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_connect_fb, this, true);
        ButterKnife.bind(this, this);
        setUpInviteClickListener();

        // Passes 6 as the avatar limit once the strip is bound.
        mFriendImagesLayout.setMaxImagesToShow(6);
    }

    private void refreshView() {
        if (isConnected()) {
            updateConnectedView();
        }
        else {
            showConnectPrompt();
        }
    }

    private void updateConnectedView() {
        mTitleTextView.setText(getTitleText());

        mFriendsCountTextView.setVisibility(VISIBLE);
        mFriendsCountTextView.setText(String.valueOf(users.size()));

        // Example: 0 friends shows count 0 in grey with the invite link; 3 friends shows count 3
        // in black with the avatars.
        if (users.size() > 0) {
            showFriendAvatars();
        }
        else {
            showInviteButton();
        }
    }

    private String getTitleText() {
        // Only counts above one use the plural string, so 0 and 1 both get the singular one.
        if (users.size() > 1) {
            return getContext().getString(R.string.facebook_friends_on_chat_sports);
        }
        else {
            return getContext().getString(R.string.facebook_friend_on_chat_sports);
        }
    }

    private void showFriendAvatars() {
        mFriendsCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        mFriendImagesLayout.setVisibility(View.VISIBLE);
        mInviteFacebookFriendsTextView.setVisibility(View.GONE);
    }

    private void showInviteButton() {
        mFriendsCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_app_color));
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_app_color));

        mFriendImagesLayout.setVisibility(View.GONE);
        mInviteFacebookFriendsTextView.setVisibility(View.VISIBLE);
    }

    private void showConnectPrompt() {
        mTitleTextView.setText(getContext().getString(R.string.connect_fb_text));

        mFriendsCountTextView.setVisibility(View.GONE);
        mFriendImagesLayout.setVisibility(View.GONE);
        mInviteFacebookFriendsTextView.setVisibility(View.GONE);
    }

    public void setListener(ConnectFBListener listener) {
        this.listener = listener;
        mFriendImagesLayout.setListener(this.listener);
    }

    public void setFriends(ArrayList<UserModel> userModels) {
        // Clear followed by addAll copies the items; a null list makes addAll throw after the
        // clear, leaving this row's list empty.
        this.users.clear();
        this.users.addAll(userModels);
        // Must run before refreshView, which reads the flag to choose the connected branch.
        setConnected(true);
        mFriendImagesLayout.setUsers(users);
        refreshView();
    }

    private void setUpInviteClickListener() {
        mInviteFacebookFriendsTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setListener are ignored.
                if (listener != null) {
                    listener.onInviteFacebookFriendsClicked();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Extends the avatar strip's listener so setListener can pass the same object on to the strip.
     */
    public interface ConnectFBListener extends FriendImagesLayout.FriendActionListener {
        void onInviteFacebookFriendsClicked();
    }
}
