/*
 * Onboarding page that replays its GIF exactly once whenever setupContent is called. onCreateView
 * binds the GifImageView, keeps its drawable as a GifDrawable and attaches a listener that stops
 * the drawable when a loop ends. setupContent resets and starts the drawable only if mGifImageView
 * is still bound, skipping calls made before onCreateView or after onDestroyView. The drawable
 * reference is never cleared on unbind, so the bound view is what guards the replay.
 */
package com.talvira.ui.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvira.android.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class OnboardingThirdFragment extends OnboardingFragment {

    // region View Variables
    private Unbinder unbinder;

    private GifDrawable gifDrawable;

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

        View fragmentView = inflater.inflate(R.layout.fragment_onbaording_third, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);

        // Setup Gif
        gifDrawable = (GifDrawable) mGifImageView.getDrawable();
        // This listener has to be in place before setupContent first starts playback, or the GIF
        // would keep looping.
        setUpGifListener();

        return fragmentView;
    }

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
            // loopNumber goes unused; halting on the first finished loop turns the GIF into a
            // single pass per showing.
            @Override
            public void onAnimationCompleted(int loopNumber) {
                // Stop the gif once a loop completes
                gifDrawable.stop();
            }
        });
    }

    @Override
    public void setupContent() {

        // Animate
        if (mGifImageView != null) {

            // Reset and Start gif animation
            gifDrawable.reset();
            // Starting only after reset means a page revisited after a finished pass begins again
            // at the first frame.
            gifDrawable.start();
        }

    }

}
