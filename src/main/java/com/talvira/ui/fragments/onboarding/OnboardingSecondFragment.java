package com.talvira.ui.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvira.android.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Onboarding page with a one-pass GIF and a circle logo whose visibility is set from outside
 * through setLogoVisible().
 */
public class OnboardingSecondFragment extends OnboardingFragment {

    // region View Variables
    private Unbinder unbinder;

    private GifDrawable gifDrawable;

    @BindView(R.id.image_view_chat_sports_circle_logo)
    ImageView mTalviRaCircleLogoImageView;

    @BindView(R.id.gif_image_view)
    GifImageView mGifImageView;
    // endregion View Variables

    // region Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_onbaording_second, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);

        // Setup Gif
        gifDrawable = (GifDrawable) mGifImageView.getDrawable();
        // Must come after the cast above. A null drawable throws NullPointerException here, and a
        // non-GIF drawable fails the cast before that.
        setUpGifListener();

        return fragmentView;
    }

    /**
     * After unbinding, both the logo and the GIF view are null, which makes setupContent() and
     * setLogoVisible() do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbind views
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    // endregion Lifecycle Methods

    private void setUpGifListener() {

        // Set Gif animation listener
        gifDrawable.addAnimationListener(new AnimationListener() {
            // Stopping when a loop completes keeps playback to one pass until setupContent()
            // restarts it.
            @Override
            public void onAnimationCompleted(int loopNumber) {
                // Stop the gif once a loop completes
                gifDrawable.stop();
            }
        });
    }

    /**
     * Only the view is checked. gifDrawable stays null until onCreateView, so an earlier call
     * throws.
     */
    @Override
    public void setupContent() {

        // Animate
        if (mGifImageView != null) {

            // Reset and Start gif animation
            gifDrawable.reset();
            gifDrawable.start();
        }
    }

    /**
     * Callers may use this at any time. It returns without effect while views are unbound, both
     * before onCreateView and after onDestroyView().
     */
    public void setLogoVisible(boolean visible) {

        if (mTalviRaCircleLogoImageView == null) {
            return;
        }

        // Set logo's visibility (INVISIBLE keeps the logo's space in the layout)
        if (visible) {
            mTalviRaCircleLogoImageView.setVisibility(View.VISIBLE);
        } else {
            mTalviRaCircleLogoImageView.setVisibility(View.INVISIBLE);
        }
    }

}
