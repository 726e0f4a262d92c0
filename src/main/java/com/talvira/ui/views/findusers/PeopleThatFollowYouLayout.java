/*
 * People-to-follow list with no title, the follow-you header image and the people-that-follow-you
 * header text, passing type 2 to the base class.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.android.R;

public class PeopleThatFollowYouLayout extends PeopleToFollowLayout {

    public PeopleThatFollowYouLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleText(null);
        setHeaderImageResId(R.drawable.ic_follow_you);
        setHeaderTitleText(getContext().getString(R.string.people_that_follow_you));
        setPeopleToFollowType(2);
    }
}
