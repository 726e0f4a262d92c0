/*
 * People-to-follow list with no title, the same-teams header image and the three-plus-same-teams
 * header text, passing type 4 to the base class.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.android.R;

public class PeopleThatFollowThreePlusSameTeamsLayout extends PeopleToFollowLayout {

    public PeopleThatFollowThreePlusSameTeamsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleText(null);
        setHeaderImageResId(R.drawable.ic_same_teams);
        setHeaderTitleText(getContext().getString(R.string.people_that_follow_three_plus_same_teams));
        setPeopleToFollowType(4);
    }
}
