/*
 * Icon-title card fixed to the invite icon and the invite-other-friends title, both set in the
 * constructor after super has bound the views.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.android.R;

public class InviteOtherFriendsCardLayout extends IconTitleCardLayout {

    public InviteOtherFriendsCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setIcon(R.drawable.ic_invite);
        setTitleText(R.string.invite_other_friends);
    }
}
