/*
 * One onboarding page that plays its GIF once each time it is shown. onCreateView binds the
 * GifImageView, takes its drawable and attaches a listener that stops playback as soon as a loop
 * completes. The setupContent override rewinds and replays that drawable, but only while the view
 * is bound; before onCreateView or after the unbind in onDestroyView it does nothing. The
 * gifDrawable field is not cleared on unbind, so setupContent relies on the bound view, not the
 * drawable, as its sign that the page is alive.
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

public class OnboardingFirstFragment extends OnboardingFragment {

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

        View fragmentView = inflater.inflate(R.layout.fragment_onbaording_first, container, false);

        // Setup butter knife unbinder
        unbinder = ButterKnife.bind(this, fragmentView);

        // Setup Gif
        gifDrawable = (GifDrawable) mGifImageView.getDrawable();
        // The listener must be registered before any setupContent call, since it is what limits
        // each replay to a single pass.
        setUpGifListener();

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbind views
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    // endregion Lifecycle Methods

    private void setUpGifListener() {

        // Set Gif animation listener
        gifDrawable.addAnimationListener(new AnimationListener() {
            // loopNumber is ignored; stopping on the first completion makes the GIF play through
            // once instead of looping.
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
            // reset rewinds to the first frame before start, so a page shown again replays from
            // the beginning instead of resuming mid-animation.
            gifDrawable.start();
        }

    }

}
