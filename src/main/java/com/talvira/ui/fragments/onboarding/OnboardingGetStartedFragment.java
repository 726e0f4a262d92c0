package com.talvira.ui.fragments.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvira.android.R;
import com.talvira.ui.activities.onboarding.LogInActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;

/**
 * Last onboarding page. It animates the logo and opens LogInActivity from the sign-in text or
 * SignUpActivity from the get-started button.
 */
public class OnboardingGetStartedFragment extends OnboardingFragment {

    // region View Variables
    private Unbinder unbinder;

    private Animation animation;

    @BindView(R.id.image_view_cs_logo)
    ImageView mCsLogoImageView;

    @BindView(R.id.button_get_started)
    Button mGetStartedButton;

    @BindView(R.id.text_view_sign_in)
    TextView mSignInTextView;
    // endregion View Variables

    // region Lifecycle Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The click listeners set just after binding depend on mSignInTextView and
        // mGetStartedButton already being assigned.
        View fragmentView = inflater.inflate(R.layout.fragment_get_started_onboarding, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);

        // Setup click listeners
        setUpClickListeners();
        return fragmentView;
    }

    /**
     * Unbinding nulls the three views, but animation is kept, so restartLogoAnimation() only
     * checks the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbind views
        unbinder.unbind();
    }

    /**
     * animation is created only here. Calling setupContent() before onActivityCreated() runs throws
     * NullPointerException in restartLogoAnimation().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup animation
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_enter_slow);
        // setAnimation only attaches the animation without starting it; setupContent() does the
        // reset and start.
        mCsLogoImageView.setAnimation(animation);
    }

    // endregion Lifecycle Methods

    // region Setup Click Listeners
    private void setUpClickListeners() {

        mSignInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit outer-instance call to the private method from the anonymous listener.
                OnboardingGetStartedFragment.this.openLogIn();
            }
        });

        mGetStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingGetStartedFragment.this.openSignUp();
            }
        });

    }
    // endregion Setup Click Listeners

    private void openLogIn() {
        Intent i = new Intent(getActivity(), LogInActivity.class);
        startActivity(i);
    }

    private void openSignUp() {
        Intent i = new Intent(getActivity(), SignUpActivity.class);
        startActivity(i);
    }

    @Override
    public void setupContent() {
        restartLogoAnimation();
    }

    private void restartLogoAnimation() {

        // The view is null once onDestroyView() has unbound, and then the restart is skipped.
        if (mCsLogoImageView != null) {

            // Reset and start logo animation
            animation.reset();
            animation.start();
        }
    }

}
