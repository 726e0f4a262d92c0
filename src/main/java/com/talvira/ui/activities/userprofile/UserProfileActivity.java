/*
 * Shows a user's profile screen: a header with name, username, avatar and follower and followee
 * counts, a toolbar with follow, unfollow or settings controls, and two tabs for activity and
 * teams. The user id comes from a "userId" extra or from the last path segment of a view deep
 * link. handleIntent then builds the tabs and the toolbar and starts loading. For the session
 * user, values stored in SessionSettings are shown first, and the DjangoApi response later
 * repaints the same views through showUser. Follow and unfollow calls switch the toolbar buttons
 * and update the stored UserProfile, which setupToolbar reads to choose which button to show.
 */
package com.talvira.ui.activities.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvira.android.R;
import com.talvira.models.onboarding.UserProfile;
import com.talvira.models.users.User;
import com.talvira.models.users.UserInfoModel;
import com.talvira.preferences.SessionSettings;
import com.talvira.services.apis.DjangoApi;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.adapters.home.FragmentTabPagerAdapter;
import com.talvira.ui.fragments.profile.UserActivityFragment;
import com.talvira.ui.fragments.profile.UserTeamsFragment;
import com.talvira.ui.views.general.NameInitialsCircleImageView;
import com.talvira.util.Analytics;
import com.talvira.util.AppUtils;
import com.talvira.util.DeepLinkUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserProfileActivity extends NavDrawerActivity {

    public final static String TAG = "UserProfileActivity";
    /**
     * Filled by getAppComponent().inject(this) in onCreate; used for the profile load and for the
     * follow and unfollow calls.
     */
    @Inject public DjangoApi djangoApi;
    /**
     * Application context, set in onCreate and used for the SessionSettings lookups.
     */
    private Context context;
    /**
     * Null until handleIntent accepts an intent; isOwnProfile dereferences it, so callers must
     * check it first, as onPostResume does.
     */
    private String userId;
    private UserTeamsFragment teamsFragment;
    private UserActivityFragment activityFragment;
    /**
     * Set after the first showUser, so later refreshes repaint the views without repeating the
     * fade-in.
     */
    private boolean hasFadedIn;
    /**
     * Passed to AppUtils.isNetworkAvailable alongside the context on every network check.
     */
    private TextView followersCountView;
    /**
     * Assigned in showUser, so it is still null until the first showUser; openEditProfile uses it
     * as the shared element.
     */
    private NameInitialsCircleImageView profileImageView;
    /**
     * Read from the "is_opened_directly_from_nav_drawer" extra; when true, setupToolbar adds the
     * drawer toggle.
     */
    private boolean openedFromNavDrawer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Injection runs after setContentView and before handleIntent, because handleIntent can
        // start a request on djangoApi.
        getAppComponent().inject(this);
        context = getApplicationContext();
        followersCountView = (TextView) findViewById(R.id.followers_count);
        handleIntent(getIntent());
    }

    /**
     * Without a userId extra or a view intent, nothing is set up and userId stays null. The order
     * below matters: userId must be set before the tabs and toolbar use it, and teamsFragment must
     * exist before loadUserInfo can reach showUser.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || (intent.getStringExtra("userId") == null && !DeepLinkUtils.isViewIntent(intent))) {
            return;
        }
        userId = getUserIdFromIntent(intent);
        openedFromNavDrawer = getIntent().getBooleanExtra("is_opened_directly_from_nav_drawer", false);
        setupTabs();
        setupToolbar(openedFromNavDrawer);
        loadUserInfo();
    }

    /**
     * When an intent is both a view intent and carries a userId extra, the deep link wins.
     */
    private String getUserIdFromIntent(Intent intent) {
        if (DeepLinkUtils.isViewIntent(intent)) {
            return getUserIdFromDeepLink(intent);
        } else {
            return intent.getStringExtra("userId");
        }
    }

    /**
     * Takes the last path segment of the link. Example: a data string ending in "users/42/" loses
     * its trailing slash, and the text after the last slash gives "42". With no slash at all,
     * lastIndexOf returns -1 and the whole string is returned.
     */
    private String getUserIdFromDeepLink(Intent intent) {
        String url = intent.getDataString();
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        int lastSlash = url.lastIndexOf("/");
        return url.substring(lastSlash + 1);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, String.format("Options item selected: %s", item.getTitle()));
        // The follow item and the settings item both open the edit screen, and the home item acts
        // as back.
        switch (item.getItemId()) {
            case R.id.menu_item_user_follow:
                openEditProfile();
                return true;
            case R.id.menu_item_user_settings:
                openEditProfile();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openEditProfile() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        // The profile image is the shared element, paired by its transition name with a view in
        // the started screen.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, profileImageView,
                        getString(R.string.transition_name_shared_element_profile_image));
        ActivityCompat.startActivity(this, intent, options.toBundle());

    }

    /**
     * Compares the shown user with the session user id; userId must be non-null here.
     */
    private boolean isOwnProfile() {
        return this.userId.equals(SessionSettings.getUserId(context));
    }

    private void loadUserInfo() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar_user_profile);
        progressBar.setVisibility(View.VISIBLE);
        // For the session user, stored values are drawn at once, so the screen has data while the
        // request runs and also when offline.
        if (isOwnProfile()) {
            // this is the user, show all of their teams
            showStoredOwnProfile();
        }
        // When offline, the spinner is hidden and nothing is requested. The session user keeps the
        // stored data, and any other user gets no loaded data.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), this.followersCountView)) {
            // no internet connection, so no information to be had
            progressBar.setVisibility(View.GONE);
            return;
        }
        Log.i(TAG, String.format("Loading User Info"));
        // The callback repaints through showUser. This method also runs on every onPostResume, so
        // coming back to the screen fetches the data again.
        this.djangoApi.loadUserInfo(userId, new UserInfoCallback());
    }

    private void showStoredOwnProfile() {
        User user = new UserInfoModel().user;
        String firstname = SessionSettings.getFirstName(context);
        // Null names become empty strings so the full-name line never contains "null". For
        // example, a set first name with a null last name gives "First " in showUser, and trim
        // removes the trailing space.
        if (firstname == null) {
            firstname = "";
        }
        user.firstname = firstname;
        String lastname = SessionSettings.getLastName(context);
        if (lastname == null) {
            lastname = "";
        }
        user.lastname = lastname;
        user.username = SessionSettings.getUsername(context);
        user.imageurl = SessionSettings.getProfileImageUrl(context);
        user.setFollowersCount(SessionSettings.getFollowerCount(context));
        user.setFolloweesCount(SessionSettings.getFolloweeCount(context));
        // Copies the stored team list into a new ArrayList for the User object.
        user.teams = new ArrayList(SessionSettings.getTeamListOrNull(context));
        showUser(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this,"User Profile");
    }

    private void showUser(final User user) {
        Log.i(TAG, String.format("Showing User info: %s", user));
        final Context context = getApplicationContext();

        final TextView followersView = (TextView) findViewById(R.id.followers_count);
        // Example: 12 followers and a "Followers" string give "<b>12</b> Followers". The whole
        // string, tags included, is then upper-cased before Html.fromHtml renders the bold count.
        String followersText = String.format("<b>%d</b> %s", user.getFollowersCount(), this.getString(R.string.Followers));
        followersView.setText(Html.fromHtml(followersText.toUpperCase()));

        // The list is captured now and sent as a Serializable extra. Each later showUser call
        // replaces the listener with one that holds the newer list.
        final ArrayList followers = user.followers;
        final Activity activity = this;
        followersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserFollowersListActivity.class);
                intent.putExtra("followers", followers);
                activity.startActivity(intent);
            }
        });

        final TextView followingView = (TextView) findViewById(R.id.following_count);
        String followingText = String.format("<b>%d</b> %s", user.getFolloweesCount(), this.getString(R.string.Following));
        followingView.setText(Html.fromHtml(followingText.toUpperCase()));
        final ArrayList followees = user.followees;
        followingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserFolloweesListActivity.class);
                intent.putExtra("followees", followees);
                activity.startActivity(intent);
            }
        });

        TextView userFullNameView = (TextView) findViewById(R.id.user_full_name);
        // Joining the names and then trimming drops the stray space when either name is empty.
        userFullNameView.setText(String.format("%s %s", user.firstname, user.lastname).trim());

        TextView userName = (TextView) findViewById(R.id.user_name);
        // No "@" is shown when the username is missing.
        userName.setText(user.username != null ? "@" + user.username : "");

        profileImageView = (NameInitialsCircleImageView) findViewById(R.id.profile_image);
        profileImageView.setUser(AppUtils.toUserModel(user));


        // teamsFragment is created in setupTabs, which handleIntent runs before any load, so it is
        // set by the time showUser runs.
        teamsFragment.updateTeams(user.teams);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar_user_profile);
        progressBar.setVisibility(View.GONE);
        // The fade runs once per activity instance, and hasFadedIn is set on every call after it.
        if (!hasFadedIn) {
            View userInfoContainer = findViewById(R.id.user_info_container);
            Log.d(TAG, "Starting fade-in animation");
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1.0f);
            fadeIn.setDuration(1000);
            fadeIn.setFillAfter(true);
            // The view's own alpha is set to full because the animation's alpha multiplies with
            // it. With full alpha the fade ends fully opaque, and setFillAfter keeps that last
            // frame.
            userInfoContainer.setAlpha(1.0f);
            userInfoContainer.startAnimation(fadeIn);
            Log.d(TAG, "Started fade-in animation");
        }
        hasFadedIn = true;
    }

    private void setupToolbar(boolean isOpenedDirectlyFromNavDrawer) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_user_profile);
        // Without the toolbar the method returns early, and none of the follow, unfollow or
        // settings listeners are set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            return;
        }
        // The drawer toggle is added only when the screen was opened from the nav drawer;
        // otherwise the up arrow set above stays.
        if (isOpenedDirectlyFromNavDrawer) {
            super.setupDrawerToggle(toolbar);
        }
        final String className = this.getClass().getSimpleName();

        final Button followButton = (Button) toolbar.findViewById(R.id.menu_item_user_follow);
        final Button unfollowButton = (Button) toolbar.findViewById(R.id.menu_item_user_unfollow);
        final View settingsButton = toolbar.findViewById(R.id.menu_item_user_settings);
        // Read once here; the click handlers reuse this value for every follow and unfollow call.
        final String currentUserId = SessionSettings.getUserId(context);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditProfile();
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(className, "Follow Button Clicked");
                // When offline, a click does nothing beyond the network check.
                if (!AppUtils.isNetworkAvailable(getApplicationContext(), followersCountView)) {
                    return;
                }
                // Retrofit delivers the body as an Object, which is cast to Response before
                // onSuccess is called.
                Callback callback = new Callback() {
                    @Override
                    public void success(Object data, Response response) {
                        onSuccess((Response) data, response);
                    }

                    public void onSuccess(Response response, Response response2) {
                        AppUtils.showToast(getApplicationContext(),"Follow successful.");
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.VISIBLE);
                        // Recording the follow in the stored UserProfile makes the next
                        // setupToolbar show the unfollow button for this user.
                        UserProfile profile = SessionSettings.getUserProfile(getApplicationContext());
                        profile.addFollowedUser(userId);
                        SessionSettings.updateUserProfile(getApplicationContext(), profile);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppUtils.showToast(getApplicationContext(), error.getLocalizedMessage());
                    }
                };
                djangoApi.followUser(userId, currentUserId,
                        SessionSettings.getApiToken(context), "", callback);

            }
        });

        unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(className, "Unfollow Button Clicked");
                if (!AppUtils.isNetworkAvailable(getApplicationContext(), followersCountView)) {
                    return;
                }
                // Mirrors the follow callback with the buttons and the stored list change
                // reversed.
                Callback callback = new Callback() {
                    @Override
                    public void success(Object data, Response response) {
                        onSuccess((Response) data, response);
                    }

                    public void onSuccess(Response response, Response response2) {
                        AppUtils.showToast(getApplicationContext(),"Unfollow successful.");
                        followButton.setVisibility(View.VISIBLE);
                        unfollowButton.setVisibility(View.GONE);
                        UserProfile profile = SessionSettings.getUserProfile(getApplicationContext());
                        // Removing the id keeps the stored profile matching the buttons that were
                        // just switched.
                        profile.removeFollowedUser(userId);
                        SessionSettings.updateUserProfile(getApplicationContext(), profile);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        AppUtils.showToast(getApplicationContext(), error.getLocalizedMessage());
                    }
                };
                djangoApi.unfollowUser(userId, currentUserId,
                        SessionSettings.getApiToken(context), "", callback);
            }
        });

        // The session user sees only the settings button; both follow buttons are hidden and the
        // rest of the method is skipped.
        if (isOwnProfile()) {
            // showing the current user
            Log.d(className, "Showing the info for the current user.");
            settingsButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.GONE);
            return;
        }
        Log.d(className, "Showing the info for another user.");
        settingsButton.setVisibility(View.GONE);

        UserProfile viewer = SessionSettings.getUserProfile(getApplicationContext());
        // With no stored viewer profile, the user counts as not followed, so the follow button
        // shows.
        boolean isFollowing = viewer != null && viewer.isFollowingUserId(this.userId);
        if (isFollowing) {
            Log.d(className, "The current user is already following this user");
            unfollowButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            Log.d(className, "The current user is not following this user");
            followButton.setVisibility(View.VISIBLE);
            unfollowButton.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // The fragment order must match tabNames: index 0 is activity and index 1 is teams.
        List<Fragment> fragments = new ArrayList();
        teamsFragment = new UserTeamsFragment();
        teamsFragment.setUserId(this.userId);
        Log.i(TAG, "initializing fragment tabs for user:" + userId);
        activityFragment = UserActivityFragment.newInstance(userId);
        fragments.add(activityFragment);
        fragments.add(teamsFragment);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_user_profile);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_user_profile);
        String[] tabNames = {getString(R.string.Activity).toUpperCase(),
                getString(R.string.Teams).toUpperCase()};
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabNames));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The null check keeps isOwnProfile from failing when handleIntent rejected the intent.
        if (this.userId != null) {
            loadUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent runs the whole setup again, rebuilding the tabs and toolbar for the new
        // userId and reloading.
        handleIntent(intent);
    }

    /**
     * When the server sends null or empty teams for the session user, the teams stored in the
     * session settings are shown instead.
     */
    private class UserInfoCallback implements Callback {
        @Override
        public void success(Object data, Response response) {
            onUserInfoLoaded((UserInfoModel) data, response);
        }

        public void onUserInfoLoaded(UserInfoModel userInfo, Response response) {
            // This is the inner class's simple name, so these logs carry a different tag than TAG.
            String className = this.getClass().getSimpleName();
            Log.i(className, String.format("User info loading finished."));
            User user = userInfo.user;
            // && binds before ||, so the server data is used as it is when it has at least one
            // team or when this is not the session user. Example: the session user with an empty
            // team list falls through to the stored teams, while another user with null teams goes
            // to showUser unchanged.
            if (user.teams != null && user.teams.size() != 0 || !isOwnProfile()) {
                showUser(user);
                return;
            }
            // fall back to the stored teams
            user.teams = new ArrayList(SessionSettings.getTeamListOrNull(context));
            showUser(user);
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure only logs, and nothing is logged when the error or its message is null.
            if (error == null || error.getLocalizedMessage() == null) {
                return;
            }
            Log.e(this.getClass().getSimpleName(),
                    String.format("Loading User Info failed: %s", error.getLocalizedMessage()));
        }
    }
}
