/*
 * Shows a four-step onboarding progress strip of circles joined by lines, with a label per step,
 * and animates steps to their activated colours as progress advances. The constructor inflates the
 * layout into this view, binds the child views, reads the colour pairs and prepares three shared
 * colour animators. setProgressValue stores the value, and updateViews then starts the animations
 * for every step reached.
 */
package com.talvira.ui.views.onboarding;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvira.android.R;

public class OnboardingProgressBarLayout extends LinearLayout {

    @BindView(R.id.circle1)
    View mCircle1View;

    @BindView(R.id.circle2)
    View mCircle2View;

    @BindView(R.id.circle3)
    View mCircle3View;

    @BindView(R.id.circle4)
    View mCircle4View;

    @BindView(R.id.line1)
    View mLine1View;

    @BindView(R.id.line2)
    View mLine2View;

    @BindView(R.id.line3)
    View mLine3View;

    @BindView(R.id.text_view_profile)
    TextView mProfileTextView;

    @BindView(R.id.text_view_photo)
    TextView mPhotoTextView;

    @BindView(R.id.text_view_teams)
    TextView mTeamsTextView;

    @BindView(R.id.text_view_finalize)
    TextView mFinalizeTextView;

    private int progressValue;
    /**
     * Each pair gives the start and end colour one animator blends between.
     */
    private final int lineNotActivatedColor;
    private final int lineActivatedColor;
    private final int circleNotActivatedColor;
    private final int circleActivatedColor;
    private final int textNotActivatedColor;
    private final int textActivatedColor;
    /**
     * Each animator is reused for every view of its kind: activated views register listeners on
     * it, and one run recolours all of them.
     */
    private ValueAnimator lineAnimator;
    private ValueAnimator circleAnimator;
    private ValueAnimator textAnimator;

    public OnboardingProgressBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Inflation must come before ButterKnife.bind, since binding looks the child views up
        // inside this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_onboarding_progress_bar, this, true);
        ButterKnife.bind(this, this);

        lineNotActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_line_not_activated_color);
        lineActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_line_activated_color);
        circleNotActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_circle_not_activated_color);
        circleActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_circle_activated_color);
        textNotActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_circle_not_activated_color);
        textActivatedColor = ContextCompat.getColor(getContext(), R.color.layout_onboarding_progress_bar_circle_activated_color);


        // ArgbEvaluator blends the two colours channel by channel; lines take 1500 ms, and circles
        // and labels 2000 ms.
        lineAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), lineNotActivatedColor, lineActivatedColor);
        lineAnimator.setDuration(1500);
        circleAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), circleNotActivatedColor, circleActivatedColor);
        circleAnimator.setDuration(2000);
        textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), textNotActivatedColor, textActivatedColor);
        textAnimator.setDuration(2000);
    }

    public int getProgressValue() {
        return progressValue;
    }

    /**
     * Each call runs the animations again from the not-activated colour for all steps up to the
     * value.
     */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        updateViews();
    }

    /**
     * Steps are cumulative: 1 animates nothing, 2 activates the photo step, and 3 adds the teams
     * step. Any other value, including 0 and 4, runs all three, and 4 then also animates the third
     * line and fourth circle once more.
     */
    private void updateViews() {
        if (progressValue == 1) {
            return;
        }
        activateStepOne();

        if (progressValue == 2) {
            return;
        }
        activateStepTwo();

        if (progressValue == 3) {
            return;
        }
        activateStepThree();

        if (progressValue == 4) {
            animateLine(mLine3View);
            animateCircle(mCircle4View);
        }
    }

    private void activateStepOne() {
        animateLine(mLine1View);
        animateCircle(mCircle2View);
        animateText(mPhotoTextView);
    }

    private void activateStepTwo() {
        animateLine(mLine2View);
        animateCircle(mCircle3View);
        animateText(mTeamsTextView);
    }

    private void activateStepThree() {
        animateLine(mLine3View);
        animateCircle(mCircle4View);
        animateText(mFinalizeTextView);
    }

    /**
     * Adds a listener and starts the shared animator. Earlier listeners stay registered, so a run
     * also recolours lines passed in before; at progress 3, line1 and line2 change together.
     */
    private void animateLine(final View view) {
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor(((Integer) animator.getAnimatedValue()));
            }
        });
        lineAnimator.start();
    }

    private void animateCircle(final View view) {
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                ((GradientDrawable)view.getBackground()).setColor(((Integer) (animator.getAnimatedValue())));
            }
        });
        // The background is swapped before the animator starts, so the listener recolours the
        // activated drawable; the cast needs that resource to be a GradientDrawable.
        view.setBackgroundResource(R.drawable.circle_onboarding_progress_bar_activated);
        circleAnimator.start();
    }
    /**
     * Same shared-animator pattern as the lines, driving the label's text colour.
     */
    private void animateText(final TextView textView) {
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                textView.setTextColor(((Integer) (animator.getAnimatedValue())));
            }
        });

        textAnimator.start();
    }
}
