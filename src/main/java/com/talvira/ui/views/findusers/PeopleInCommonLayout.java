/*
 * People-to-follow list with no title, the people header image and the people-you-may-know header
 * text, passing type 3 to the base class.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.android.R;

public class PeopleInCommonLayout extends PeopleToFollowLayout {

    public PeopleInCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleText(null);
        setHeaderImageResId(R.drawable.ic_people);
        setHeaderTitleText(getContext().getString(R.string.people_you_may_know));
        setPeopleToFollowType(3);
    }
}
