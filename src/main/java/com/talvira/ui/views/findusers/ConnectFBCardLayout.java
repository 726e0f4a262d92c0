/*
 * Card that wraps a Facebook-friends layout and a progress bar, forwarding the friend list and the
 * listener to the inner layout. A click on the card reports the inner layout's connected flag, and
 * showLoading and hideLoading swap the visible child.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;
import com.talvira.models.articlerecommendation.UserModel;

import java.util.ArrayList;

public class ConnectFBCardLayout extends CardView {

    private ConnectFBCardListener listener = null;

    @BindView(R.id.layout_fb_connect)
    ConnectFBLayout mConnectFbLayout;

    @BindView(R.id.progress_bar_connect_fb)
    ProgressBar mProgressBar;

    public ConnectFBCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to precede ButterKnife.bind, because the bound fields come from the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.card_layout_connect_fb, this, true);
        ButterKnife.bind(this, this);

        setUpClickListener();
    }

    public void setFriends(ArrayList<UserModel> users) {
        mConnectFbLayout.setFriends(users);
    }

    public void setListener(ConnectFBCardListener listener) {
        this.listener = listener;
        mConnectFbLayout.setListener(this.listener);
    }

    private void setUpClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener has been called are ignored.
                if (listener != null) {
                    listener.onConnectFacebookClicked(mConnectFbLayout.isConnected());
                }
            }
        });
    }

    public void showLoading() {
        // INVISIBLE keeps the inner layout's space, so the card does not shrink while the progress
        // bar shows.
        mConnectFbLayout.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mConnectFbLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Extends the inner layout's listener, so one object given to setListener covers the card
     * click and the inner layout's callbacks.
     */
    public interface ConnectFBCardListener extends ConnectFBLayout.ConnectFBListener {
        void onConnectFacebookClicked(boolean isConnected);
    }
}
