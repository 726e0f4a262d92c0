/*
 * Card that wraps a contacts layout and a progress bar, passing contacts and the listener down to
 * the inner layout. A click on the card itself reports the inner layout's connected flag, and
 * showLoading and hideLoading swap which of the two children is on screen.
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

public class ConnectContactsCardLayout extends CardView {

    private ConnectContactsCardListener listener = null;

    @BindView(R.id.layout_contacts_connect)
    ConnectContactsLayout mConnectContactsLayout;

    @BindView(R.id.progress_bar_connect_contacts)
    ProgressBar mProgressBar;

    public ConnectContactsCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before ButterKnife.bind, because the bound fields are looked up
        // among the inflated children; in the other order binding would find no views.
        LayoutInflater.from(getContext()).inflate(R.layout.card_layout_connect_contacts, this, true);
        ButterKnife.bind(this, this);

        setUpClickListener();
    }

    public void setContacts(ArrayList<UserModel> userModels) {
        mConnectContactsLayout.setContacts(userModels);
    }

    public void setListener(ConnectContactsCardListener listener) {
        this.listener = listener;
        mConnectContactsLayout.setListener(this.listener);
    }

    private void setUpClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener has been called are ignored.
                if (listener != null) {
                    listener.onConnectContactsClicked(mConnectContactsLayout.isConnected());
                }
            }
        });
    }

    public void showLoading() {
        // INVISIBLE keeps the inner layout's space, so the card keeps its size while the progress
        // bar shows.
        mConnectContactsLayout.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mConnectContactsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Extends the inner layout's listener, so the one object given to setListener serves both the
     * card click and the inner layout's callbacks.
     */
    public interface ConnectContactsCardListener extends ConnectContactsLayout.ConnectContactsListener {
        void onConnectContactsClicked(boolean isConnected);
    }
}
