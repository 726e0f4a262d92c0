/*
 * Vertical container of the Facebook card, the contacts card and an invite-other-friends view. It
 * passes user lists, loading states and one shared listener down to the cards. Each visibility
 * setter re-runs updateVisibility, so the container hides itself once all three children are GONE.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;

import java.util.ArrayList;

public class ConnectWithFriendsLayout extends LinearLayout {

    public static final String TAG = "ConnectWithFriendsLayout";

    /**
     * Null until setListener is called; taps on the invite view before then are ignored.
     */
    private ConnectWithFriendsListener listener;

    @BindView(R.id.card_layout_connect_fb)
    ConnectFBCardLayout mConnectFBCardLayout;

    @BindView(R.id.card_layout_connect_contacts)
    ConnectContactsCardLayout mConnectContactsCardLayout;

    @BindView(R.id.card_layout_invite_other_friends)
    View mInviteOtherFriendsView;

    public ConnectWithFriendsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_connect_with_friends, this, true);
        ButterKnife.bind(this, this);
        setUpInviteClickListener();
    }

    public void setFacebookUsers(ArrayList<UserModel> userModels) {
        mConnectFBCardLayout.setFriends(userModels);
    }

    public void setContactUsers(ArrayList<UserModel> userModels) {
        mConnectContactsCardLayout.setContacts(userModels);
    }

    private void setUpInviteClickListener() {
        mInviteOtherFriendsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteOtherFriendsClicked();
                }
            }
        });
    }

    public void setListener(ConnectWithFriendsListener listener) {
        this.listener = listener;
        // The listener type extends both card listener interfaces, so the same object serves both
        // cards and, through them, their inner layouts.
        mConnectFBCardLayout.setListener(this.listener);
        mConnectContactsCardLayout.setListener(this.listener);
    }

    public void setInviteOtherFriendsCardLayoutVisibility(boolean visible) {
        if (visible) {
            mInviteOtherFriendsView.setVisibility(VISIBLE);
        }
        else {
            mInviteOtherFriendsView.setVisibility(GONE);
        }

        // Re-checking after every change keeps the container's own visibility in step, so showing
        // one child again makes the container VISIBLE.
        updateVisibility();
    }

    public void setConnectFBCardLayoutVisibility(boolean visible) {
        if (visible) {
            mConnectFBCardLayout.setVisibility(VISIBLE);
        }
        else {
            mConnectFBCardLayout.setVisibility(GONE);
        }

        updateVisibility();
    }

    public void setConnectContactsCardLayoutVisibility(boolean visible) {
        if (visible) {
            mConnectContactsCardLayout.setVisibility(VISIBLE);
        }
        else {
            mConnectContactsCardLayout.setVisibility(GONE);
        }

        updateVisibility();
    }

    // Hides the whole layout when none of its cards is shown
    public void updateVisibility() {
        // Only GONE counts as hidden, so a child left INVISIBLE keeps the container visible.
        // Example: Facebook and contacts cards GONE with the invite view VISIBLE gives VISIBLE;
        // all three GONE gives GONE.
        if (mConnectContactsCardLayout.getVisibility() == GONE
            && mConnectFBCardLayout.getVisibility() == GONE
            && mInviteOtherFriendsView.getVisibility() == GONE) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
        }
    }

    public void setFacebookLoading(boolean isLoading) {
        if (isLoading) {
            // True shows the Facebook card's progress bar in place of its content; false restores
            // the content.
            mConnectFBCardLayout.showLoading();
        }
        else {
            mConnectFBCardLayout.hideLoading();
        }
    }

    public void setContactsLoading(boolean isLoading) {
        if (isLoading) {
            // Same swap for the contacts card.
            mConnectContactsCardLayout.showLoading();
        }
        else {
            mConnectContactsCardLayout.hideLoading();
        }
    }

    /**
     * One implementation covers the card clicks, the inner-layout invite links, the avatar-strip
     * actions and the invite-other-friends tap.
     */
    public interface ConnectWithFriendsListener extends ConnectContactsCardLayout.ConnectContactsCardListener,
                                                              ConnectFBCardLayout.ConnectFBCardListener {
        void onInviteOtherFriendsClicked();
    }
}
