/*
 * Runs the pre-login tutorial: a ViewPager over five fragments with a dot indicator, a skip label
 * and a logo. Page callbacks drive three things: the selected fragment is told to set up its
 * content, the indicator animates out on the last page and back in elsewhere, and the logo moves
 * from the activity into the second fragment once scrolling reaches it. Skip jumps to the last
 * page or, from there, leaves for MainActivity with login marked as skipped. Between onCreate and
 * onDestroy the activity is registered on the event bus and finishes when a sign-in event arrives.
 */
package com.talvira.ui.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvira.android.R;
import com.talvira.bus.BusProvider;
import com.talvira.selection.SignedInEvent;
import com.talvira.preferences.SessionSettings;
import com.talvira.ui.activities.BaseActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.adapters.onboarding.FragmentListPagerAdapter;
import com.talvira.ui.fragments.onboarding.OnboardingFirstFragment;
import com.talvira.ui.fragments.onboarding.OnboardingFourthFragment;
import com.talvira.ui.fragments.onboarding.OnboardingFragment;
import com.talvira.ui.fragments.onboarding.OnboardingGetStartedFragment;
import com.talvira.ui.fragments.onboarding.OnboardingSecondFragment;
import com.talvira.ui.fragments.onboarding.OnboardingThirdFragment;
import com.talvira.ui.views.general.CustomCirclePagerIndicator;
import com.talvira.util.Analytics;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity {

    public static final String TAG = "OnboardingActivity";
    /**
     * The order matters: index 1 must stay OnboardingSecondFragment for updateSecondFragment's
     * cast, every entry must be an OnboardingFragment for notifyFragmentSelected, and the last
     * index decides isLastPage.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private CustomCirclePagerIndicator circlePagerIndicator;
    private TextView skipTextView;
    private ImageView logoImageView;
    /**
     * Loaded once and reused; their listeners set the indicator's visibility only when an
     * animation ends, so during an enter animation the indicator still reports INVISIBLE.
     */
    private Animation exitAnimation, enterAnimation;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        viewPager = (ViewPager) findViewById(R.id.view_pager_onboarding);
        circlePagerIndicator = (CustomCirclePagerIndicator) findViewById(R.id.circle_pager_indicator_onboarding);
        skipTextView = (TextView) findViewById(R.id.text_view_skip);
        logoImageView = (ImageView) findViewById(R.id.image_view_chat_sports_circle_logo);

        fragments.add(new OnboardingFirstFragment());
        fragments.add(new OnboardingSecondFragment());
        fragments.add(new OnboardingThirdFragment());
        fragments.add(new OnboardingFourthFragment());
        fragments.add(new OnboardingGetStartedFragment());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The indicator is tied to the pager here, and page events are received through the
        // indicator's listener set in setupListeners.
        circlePagerIndicator.setViewPager(viewPager);

        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_exit);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_enter);

        setupListeners();
        // Paired with unregister in onDestroy. Until then, any posted SignedInEvent closes
        // this screen.
        BusProvider.getBus().register(this);
    }

    /**
     * listeners
     */
    private void setupListeners() {
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSkipClicked();
            }
        });
        // Setting the pager listener on the indicator rather than the ViewPager keeps the
        // indicator's own page tracking and still lets the activity react to each page event.
        circlePagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                OnboardingActivity.this.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                Analytics.trackEvent(OnboardingActivity.this, "Onboarding Landing Screen", "Tutorial Swipe");
                // The fragment is told it is selected before the indicator reacts, so content
                // setup and the indicator animation run in the same callback.
                notifyFragmentSelected(position);
                handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circlePagerIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circlePagerIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * skip clicked
     */
    private void onSkipClicked() {
        // With five pages, index 4 is last: skip there leaves the tutorial, while skip from index
        // 0 to 3 only scrolls to index 4.
        if (isLastPage(viewPager.getCurrentItem())) {
            Analytics.trackEvent(this, "Onboarding Landing Screen", "Sign Up/In Skip");
            finishOnboarding();
        } else {
            Analytics.trackEvent(this, "Onboarding Landing Screen", "Tutorials Skip");
            scrollToLastPage();
        }
    }

    /**
     * finish the onboarding; navigate to main screen
     */
    private void finishOnboarding() {
        // The skipped-login flag is stored before MainActivity starts, and finish removes the
        // tutorial from the back stack.
        SessionSettings.setSkippedLogin(getApplicationContext(), true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * scroll to last page
     */
    private void scrollToLastPage() {
        // Smooth scrolling to index 4 fires onPageSelected like a swipe, so the indicator exit
        // animation also runs on skip.
        viewPager.setCurrentItem(fragments.size() - 1, true);
    }

    private boolean isLastPage(int index) {
        return index == fragments.size() - 1;
    }

    /**
     * let the fragment know that it is selected
     *
     * @param position
     */
    private void notifyFragmentSelected(int position) {
        ((OnboardingFragment) fragments.get(position)).setupContent();
    }

    /**
     * Only indicator visibility changes here; fragment content is handled separately in
     * notifyFragmentSelected.
     */
    private void handlePageSelected(int position) {
        updateIndicatorVisibility(position);
    }


    /**
     * update the page indicator's visibility; hides or shows its; based on the position
     *
     * @param position
     */
    private void updateIndicatorVisibility(int position) {
        // With five pages, reaching index 4 while the indicator is visible or still entering
        // animates it out. Leaving the last page while it is invisible animates it back in.
        if (isLastPage(position) && (circlePagerIndicator.getVisibility() == View.VISIBLE
                || (circlePagerIndicator.getAnimation() == enterAnimation && !enterAnimation.hasEnded()))) {
            showIndicatorExit();
        } else if (circlePagerIndicator.getVisibility() == View.INVISIBLE) {
            showIndicatorEnter();
        }
    }

    /**
     * The exit listener makes the indicator INVISIBLE when this animation ends, which later lets
     * updateIndicatorVisibility trigger the enter animation.
     */
    private void showIndicatorExit() {
        circlePagerIndicator.setAnimation(exitAnimation);
        exitAnimation.start();
    }

    private void showIndicatorEnter() {
        circlePagerIndicator.setAnimation(enterAnimation);
        enterAnimation.start();
    }

    private void setLogoVisible(boolean value) {
        if (value)
            logoImageView.setVisibility(View.VISIBLE);
        else
            logoImageView.setVisibility(View.INVISIBLE);
    }

    private void onPageScrolled(int position, float positionOffset) {
        // position is the left page and positionOffset the offset toward the next one. At
        // position=0, positionOffset=0.3 the sum is 0.3, so the activity logo stays visible. From
        // 1.0 on, the logo is shown in the second fragment instead.
        float scrollingPosition = position + positionOffset;
        //show the second fragment
        if (scrollingPosition >= 1.0f) {
            // Example: at position=1 and positionOffset=0 the sum is 1.0, so the second fragment
            // shows its logo and the activity hides its own.
            updateSecondFragment(true);
            setLogoVisible(false);
        } else {
            updateSecondFragment(false);
            setLogoVisible(true);
        }
    }

    /**
     * The cast assumes the second page stays OnboardingSecondFragment; reordering the list in
     * onCreate would break this cast.
     */
    private void updateSecondFragment(boolean isSelected) {
        ((OnboardingSecondFragment) fragments.get(1)).setLogoVisible(isSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Onboarding Landing Screen");
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.welmelio.sdk.l.i().a();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.welmelio.sdk.l.i().b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; after this, no SignedInEvent reaches the
        // destroyed activity.
        BusProvider.getBus().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_onboarding, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSuccessfulSignInSignUp(SignedInEvent signedInEvent) {
        finish();
    }

}
