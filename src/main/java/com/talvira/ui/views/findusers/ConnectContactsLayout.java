/*
 * Row that shows how many of the user's contacts were found, with either avatars or an invite
 * link. setContacts copies the list, hands it to the avatar strip, marks the row connected and
 * redraws. refreshView then picks the connect prompt or the connected view, and the connected view
 * shows avatars when the list has entries and the invite link when it is empty. The listener set
 * here is also passed down to the avatar strip.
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

public class ConnectContactsLayout extends LinearLayout {

    @BindView(R.id.layout_images_friends)
    FriendImagesLayout mFriendImagesLayout;

    @BindView(R.id.text_view_title_text)
    TextView mTitleTextView;

    @BindView(R.id.text_view_contacts_on_talvira_count)
    TextView mContactsOnTalviRaCountTextView;

    @BindView(R.id.text_view_invite_contacts)
    TextView mInviteContactsTextView;

    /**
     * Own copy of the last list given to setContacts; the caller's list object is not kept.
     */
    private ArrayList<UserModel> users = new ArrayList<>();
    /**
     * The enclosing card reads this on click; setConnected stores it without redrawing anything.
     */
    private boolean connected = false;

    private ConnectContactsListener listener;

    public ConnectContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_connect_contacts, this, true);
        ButterKnife.bind(this, this);
        setUpInviteClickListener();

        // Passes 6 as the avatar limit once the strip has been bound.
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

        mContactsOnTalviRaCountTextView.setVisibility(VISIBLE);
        mContactsOnTalviRaCountTextView.setText(String.valueOf(users.size()));

        // Example: 0 contacts shows count 0 in grey with the invite link; 4 contacts shows count 4
        // in black with the avatars.
        if (users.size() > 0) {
            showFriendAvatars();
        }
        else {
            showInviteButton();
        }
    }

    private String getTitleText() {
        // Only counts above one take the plural string, so both 0 and 1 use the singular one.
        if (users.size() > 1) {
            return getContext().getString(R.string.contacts_on_chat_sports);
        }
        else {
            return getContext().getString(R.string.contact_on_chat_sports);
        }
    }

    private void showFriendAvatars() {
        mContactsOnTalviRaCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        mFriendImagesLayout.setVisibility(View.VISIBLE);
        mInviteContactsTextView.setVisibility(View.GONE);
    }

    private void showInviteButton() {
        mContactsOnTalviRaCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_app_color));
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_app_color));

        mFriendImagesLayout.setVisibility(View.GONE);
        mInviteContactsTextView.setVisibility(View.VISIBLE);
    }

    private void showConnectPrompt() {
        mTitleTextView.setText(getContext().getString(R.string.connect_contacts_text));

        mContactsOnTalviRaCountTextView.setVisibility(View.GONE);
        mFriendImagesLayout.setVisibility(View.GONE);
        mInviteContactsTextView.setVisibility(View.GONE);
    }

    public void setListener(ConnectContactsListener listener) {
        this.listener = listener;
        mFriendImagesLayout.setListener(this.listener);
    }

    public void setContacts(ArrayList<UserModel> userModels) {
        // Clearing and then adding copies the caller's items; a null list makes addAll throw after
        // the clear, which leaves this row's list empty.
        this.users.clear();
        this.users.addAll(userModels);
        mFriendImagesLayout.setUsers(users);
        // Connected is set before refreshView so that the connected branch is the one taken.
        setConnected(true);
        refreshView();
    }

    private void setUpInviteClickListener() {
        mInviteContactsTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setListener are ignored.
                if (listener != null) {
                    listener.onInviteContactsClicked();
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
     * Extends the avatar strip's listener so the same object can be passed on to it in
     * setListener.
     */
    public interface ConnectContactsListener extends FriendImagesLayout.FriendActionListener {
        void onInviteContactsClicked();
    }
}
