/*
 * Declares one void inject overload per UI class that receives @Inject fields: activities, one
 * adapter, fragments, and spinner listeners. Each call fills the fields of the object it is given.
 * Java picks the overload from the argument's compile-time type. A variable typed as a supertype
 * therefore selects that supertype's overload, or does not compile if none is declared. Declaring
 * an @Inject field in a new UI class needs a matching overload here before any caller can inject
 * it.
 */
package com.talvira.di.component;

import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.findusers.PeopleToFollowActivity;
import com.talvira.ui.activities.findusers.SearchResultsActivity;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.onboarding.CreateProfileActivity;
import com.talvira.ui.activities.onboarding.LogInActivity;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivity;
import com.talvira.ui.activities.onboarding.LoginInfoActivity;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivity;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.onboarding.SignUpWithEmailActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.ui.activities.settings.AppViewSettingsActivity;
import com.talvira.ui.activities.settings.PushNotificationSettingsActivity;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.userprofile.EditProfileActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.adapters.scorehub.DivisionSpinnerAdapter;
import com.talvira.ui.fragments.home.ArticleAppViewFragment;
import com.talvira.ui.fragments.home.ExploreFragment;
import com.talvira.ui.fragments.home.NewsFeedFragment;
import com.talvira.ui.fragments.home.ScoresFragment;
import com.talvira.ui.fragments.profile.UserTeamsFragment;
import com.talvira.ui.fragments.scores.ScoresDetailSummaryFragment;
import com.talvira.ui.fragments.scores.ScoresNewsFragment;
import com.talvira.ui.fragments.scores.ScoresPbpFragment;
import com.talvira.ui.fragments.scores.ScoresStatsFragment;
import com.talvira.ui.views.spinner.DivisionSpinnerListener;
import com.talvira.ui.views.spinner.StringSpinnerListener;

/**
 * Nothing here is generic, so every class that needs injection has its own exact-type method.
 */
public interface ActivityInjector {

    /**
     * Callers must invoke this before they read an injected field, because those fields stay null
     * until then.
     */
    void inject(NotificationsActivity notificationsActivity);

    void inject(ScoresDetailActivity scoresDetailActivity);

    void inject(FindUsersActivity findUsersActivity);

    void inject(PeopleToFollowActivity peopleToFollowActivity);

    void inject(SearchResultsActivity searchResultsActivity);

    void inject(ArticleViewActivity articleViewActivity);

    /**
     * The argument's static type must be MainActivity to select this overload rather than another
     * one.
     */
    void inject(MainActivity mainActivity);

    /**
     * NavDrawerActivity has its own entry, so its fields are filled when a variable of exactly
     * that type is passed in.
     */
    void inject(NavDrawerActivity navDrawerActivity);

    void inject(ChooseLeagueActivity chooseLeagueActivity);

    void inject(CreateProfileActivity createProfileActivity);

    void inject(LogInActivity logInActivity);

    void inject(LogInWithEmailActivity logInWithEmailActivity);

    /**
     * LoginInfoActivity and LogInActivity are separate types, and each needs its own call with the
     * matching static type.
     */
    void inject(LoginInfoActivity loginInfoActivity);

    void inject(OnboardingFindUsersActivity onboardingFindUsersActivity);

    void inject(SignUpActivity signUpActivity);

    void inject(SignUpWithEmailActivity signUpWithEmailActivity);

    /**
     * As with the others, the fields are filled only once this call returns.
     */
    void inject(SplashScreenActivity splashScreenActivity);

    void inject(AppViewSettingsActivity appViewSettingsActivity);

    void inject(PushNotificationSettingsActivity pushNotificationSettingsActivity);

    void inject(TeamPageActivity teamPageActivity);

    void inject(EditProfileActivity editProfileActivity);

    /**
     * This is the last activity overload. The adapter, fragment and listener overloads follow the
     * same rule of one exact type per method.
     */
    void inject(UserProfileActivity userProfileActivity);

    //Adapters//////////////////////////////////////////////////////////////////////////////////

    void inject(DivisionSpinnerAdapter divisionSpinnerAdapter);

    //Fragments/////////////////////////////////////////////////////////////////////////////////

    void inject(ScoresNewsFragment scoresNewsFragment);

    /**
     * A fragment must call this before any injected field is used in its lifecycle methods.
     */
    void inject(ScoresPbpFragment scoresPbpFragment);

    void inject(ScoresStatsFragment scoresStatsFragment);

    void inject(ScoresDetailSummaryFragment scoresDetailSummaryFragment);

    void inject(UserTeamsFragment userTeamsFragment);

    void inject(ArticleAppViewFragment articleAppViewFragment);

    void inject(ExploreFragment exploreFragment);

    void inject(NewsFeedFragment newsFeedFragment);

    /**
     * ScoresFragment, like the other home fragments here, has a separate overload chosen by its
     * exact type.
     */
    void inject(ScoresFragment scoresFragment);

    //Views and Listeners///////////////////////////////////////////////////////////////////////

    void inject(DivisionSpinnerListener divisionSpinnerListener);

    /**
     * Listeners are plain objects, so whoever creates one must call this before the listener uses
     * its injected fields.
     */
    void inject(StringSpinnerListener stringSpinnerListener);
}
