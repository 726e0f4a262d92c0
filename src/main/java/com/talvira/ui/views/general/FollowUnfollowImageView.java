/*
 * Image view that keeps a following flag and shows one of two drawables for it. Each change
 * through setFollowing or toggleFollowing redraws through updateImage, so the image never lags
 * behind the flag.
 */
package com.talvira.ui.views.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvira.android.R;

public class FollowUnfollowImageView extends ImageView {
    private boolean following = false;

    public FollowUnfollowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts out showing the not-following drawable, since the flag begins false.
        updateImage();
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        updateImage();
    }

    public void toggleFollowing() {
        this.following = !this.following;
        updateImage();
    }

    private void updateImage() {
        if (following) {
            setImageResource(R.drawable.ic_added);
        } else {
            setImageResource(R.drawable.ic_add);
        }
    }
}
