/*
 * People-to-follow list set up for onboarding, with a title taken from resources, the follow-you
 * header image and no header title. It also passes type 7 and a limit of 5000 users to the base
 * class.
 */
package com.talvira.ui.views.findusers;

import android.content.Context;
import android.util.AttributeSet;

import com.talvira.android.R;

public class OnboardingRecommendedPeopleToFollowLayout extends PeopleToFollowLayout {

    public OnboardingRecommendedPeopleToFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTitleText(getContext().getString(R.string.onboarding_user_recommendations_list_title_text));
        setHeaderImageResId(R.drawable.ic_follow_you);
        setHeaderTitleText(null);
        setPeopleToFollowType(7);
        setMaxUsersToShow(5000);
    }
}
