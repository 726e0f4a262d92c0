/*
 * Wires Dagger member injection for the app's activities, fragments and spinner helpers. It adapts
 * one AppComponent into Provider factories, one per getter, and into a MembersInjector for each
 * target type. A caller gets a Builder from builder(), passes the component to appComponent(...),
 * then calls build(). build() rejects a missing component and runs initialize once. initialize
 * creates the factories and hands them to the matching MembersInjector.create calls, so a provider
 * field must be assigned before any injector that names it. After that, each inject overload
 * forwards its target to one stored injector, and component values are fetched only when a
 * factory's get() runs.
 */
package com.talvira.di.component;

import com.talvira.data.findusers.ProfileActions;
import com.talvira.data.findusers.QueryController;
import com.talvira.data.findusers.RecommendationController;
import com.talvira.data.findusers.SearchController;
import com.talvira.data2.ExploreController;
import com.talvira.data2.NewsFeedController;
import com.talvira.data2.ScoresController;
import com.talvira.data.ArticleActions;
import com.talvira.data.ArticleController;
import com.talvira.events.teams.TeamEventPoster;
import com.talvira.events.users.UserEventPoster;
import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;
import com.talvira.services.apis.ScoresAPI;
import com.talvira.ui.activities.NotificationsActivity;
import com.talvira.ui.activities.NotificationsActivityMembersInjector;
import com.talvira.ui.activities.ScoresDetailActivity;
import com.talvira.ui.activities.ScoresDetailActivityMembersInjector;
import com.talvira.ui.activities.findusers.FindUsersActivity;
import com.talvira.ui.activities.findusers.FindUsersActivityMembersInjector;
import com.talvira.ui.activities.findusers.PeopleToFollowActivity;
import com.talvira.ui.activities.findusers.PeopleToFollowActivityMembersInjector;
import com.talvira.ui.activities.findusers.SearchResultsActivity;
import com.talvira.ui.activities.findusers.SearchResultsActivityMembersInjector;
import com.talvira.ui.activities.home.ArticleViewActivity;
import com.talvira.ui.activities.home.ArticleViewActivity_MembersInjector;
import com.talvira.ui.activities.home.MainActivity;
import com.talvira.ui.activities.home.MainActivityMembersInjector;
import com.talvira.ui.activities.home.NavDrawerActivity;
import com.talvira.ui.activities.home.NavDrawerActivityMembersInjector;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivity;
import com.talvira.ui.activities.onboarding.ChooseLeagueActivityMembersInjector;
import com.talvira.ui.activities.onboarding.CreateProfileActivity;
import com.talvira.ui.activities.onboarding.CreateProfileActivityMembersInjector;
import com.talvira.ui.activities.onboarding.LogInActivity;
import com.talvira.ui.activities.onboarding.LogInActivityMembersInjector;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivity;
import com.talvira.ui.activities.onboarding.LogInWithEmailActivityMembersInjector;
import com.talvira.ui.activities.onboarding.LoginInfoActivity;
import com.talvira.ui.activities.onboarding.LoginInfoActivityMembersInjector;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivity;
import com.talvira.ui.activities.onboarding.OnboardingFindUsersActivityMembersInjector;
import com.talvira.ui.activities.onboarding.SignUpActivity;
import com.talvira.ui.activities.onboarding.SignUpActivityMembersInjector;
import com.talvira.ui.activities.onboarding.SignUpWithEmailActivity;
import com.talvira.ui.activities.onboarding.SignUpWithEmailActivityMembersInjector;
import com.talvira.ui.activities.onboarding.SplashScreenActivity;
import com.talvira.ui.activities.onboarding.SplashScreenActivityMembersInjector;
import com.talvira.ui.activities.settings.AppViewSettingsActivity;
import com.talvira.ui.activities.settings.AppViewSettingsActivityMembersInjector;
import com.talvira.ui.activities.settings.PushNotificationSettingsActivity;
import com.talvira.ui.activities.settings.PushNotificationSettingsActivityMembersInjector;
import com.talvira.ui.activities.teampages.TeamPageActivity;
import com.talvira.ui.activities.teampages.TeamPageActivityMembersInjector;
import com.talvira.ui.activities.userprofile.EditProfileActivity;
import com.talvira.ui.activities.userprofile.EditProfileActivity_MembersInjector;
import com.talvira.ui.activities.userprofile.UserProfileActivity;
import com.talvira.ui.activities.userprofile.UserProfileActivity_MembersInjector;
import com.talvira.ui.adapters.scorehub.DivisionSpinnerAdapter_MembersInjector;
import com.talvira.ui.adapters.scorehub.DivisionSpinnerAdapter;
import com.talvira.ui.fragments.home.ArticleAppViewFragment;
import com.talvira.ui.fragments.home.ArticleAppViewFragment_MembersInjector;
import com.talvira.ui.fragments.home.ExploreFragment;
import com.talvira.ui.fragments.home.ExploreFragment_MembersInjector;
import com.talvira.ui.fragments.home.NewsFeedFragment;
import com.talvira.ui.fragments.home.NewsFeedFragment_MembersInjector;
import com.talvira.ui.fragments.home.ScoresFragment;
import com.talvira.ui.fragments.home.ScoresFragmentMembersInjector;
import com.talvira.ui.fragments.profile.UserTeamsFragment;
import com.talvira.ui.fragments.profile.UserTeamsFragmentMembersInjector;
import com.talvira.ui.fragments.scores.ScoresDetailSummaryFragment;
import com.talvira.ui.fragments.scores.ScoresDetailSummaryFragmentMembersInjector;
import com.talvira.ui.fragments.scores.ScoresNewsFragment;
import com.talvira.ui.fragments.scores.ScoresNewsFragment_MembersInjector;
import com.talvira.ui.fragments.scores.ScoresPbpFragment;
import com.talvira.ui.fragments.scores.ScoresPbpFragment_MembersInjector;
import com.talvira.ui.fragments.scores.ScoresStatsFragment;
import com.talvira.ui.fragments.scores.ScoresStatsFragment_MembersInjector;
import com.talvira.ui.views.spinner.DivisionSpinnerListener;
import com.talvira.ui.views.spinner.DivisionSpinnerListener_MembersInjector;
import com.talvira.ui.views.spinner.StringSpinnerListener;
import com.talvira.ui.views.spinner.StringSpinnerListener_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityInjector with one inject overload per target type. Its only state is the
 * fields filled by initialize, and injection reaches the AppComponent only through those fields.
 */
public final class DaggerActivityInjector implements ActivityInjector {
    /**
     * Each Provider field wraps a single AppComponent getter, and the MembersInjector fields are
     * what the inject overloads call. None is final, but the shown code assigns each exactly once,
     * inside initialize, which the constructor runs before build() returns the instance.
     */
    private Provider<Bus> busProvider;
    private Provider<DjangoApi> djangoApiProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    /**
     * MainActivity's injector is the only one that also takes settingsStoreProvider.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<NewsFeedController> newsFeedControllerProvider;
    private MembersInjector<NewsFeedFragment> newsFeedFragmentMembersInjector;
    private Provider<RecommendationController> recommendationControllerProvider;
    private MembersInjector<FindUsersActivity> findUsersActivityMembersInjector;
    /**
     * Typed Provider<TeamEventPoster> and filled from AppComponent.getTeamEventPoster(). The
     * TeamPageActivity injector is its only consumer in this class.
     */
    private Provider<TeamEventPoster> teamControllerProvider;
    private MembersInjector<TeamPageActivity> teamPageActivityMembersInjector;
    private MembersInjector<NavDrawerActivity> navDrawerActivityMembersInjector;
    private Provider<ExploreController> exploreControllerProvider;
    private MembersInjector<ExploreFragment> exploreFragmentMembersInjector;
    /**
     * Typed Provider<UserEventPoster>. Both the SplashScreenActivity and UserTeamsFragment
     * injectors share it.
     */
    private Provider<UserEventPoster> userControllerProvider;
    private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;
    /**
     * The ScoresAPI source, read only by the ScoresDetailActivity injector.
     */
    private Provider<ScoresAPI> scoresApiProvider;
    private MembersInjector<ScoresDetailActivity> scoresDetailActivityMembersInjector;
    private MembersInjector<ScoresNewsFragment> scoresNewsFragmentMembersInjector;
    private MembersInjector<ScoresPbpFragment> scoresPbpFragmentMembersInjector;
    private MembersInjector<ScoresStatsFragment> scoresStatsFragmentMembersInjector;
    private MembersInjector<ScoresDetailSummaryFragment>
            scoresDetailSummaryFragmentMembersInjector;
    private Provider<ScoresController> scoresControllerProvider;
    private MembersInjector<ScoresFragment> scoresFragmentMembersInjector;
    private MembersInjector<UserTeamsFragment> userTeamsFragmentMembersInjector;
    private Provider<ArticleController> articleControllerProvider;
    private MembersInjector<ArticleAppViewFragment> articleAppViewFragmentMembersInjector;
    private Provider<ArticleActions> articleActionsProvider;
    private MembersInjector<ArticleViewActivity> articleViewActivityMembersInjector;
    private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;
    private MembersInjector<ChooseLeagueActivity> chooseLeagueActivityMembersInjector;
    private MembersInjector<DivisionSpinnerAdapter> divisionSpinnerAdapterMembersInjector;
    private MembersInjector<DivisionSpinnerListener> divisionSpinnerListenerMembersInjector;
    private MembersInjector<StringSpinnerListener> stringSpinnerListenerMembersInjector;
    private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;
    private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;
    private MembersInjector<SignUpWithEmailActivity> signUpWithEmailActivityMembersInjector;
    private MembersInjector<SignUpActivity> signUpActivityMembersInjector;
    private MembersInjector<LogInActivity> logInActivityMembersInjector;
    private MembersInjector<com.talvira.ui.activities.onboarding.LogInWithEmailActivity>
            logInWithEmailActivityMembersInjector;
    private MembersInjector<AppViewSettingsActivity> appViewSettingsActivityMembersInjector;
    private Provider<ProfileActions> profileActionsProvider;
    private MembersInjector<PeopleToFollowActivity> peopleToFollowActivityMembersInjector;
    private MembersInjector<PushNotificationSettingsActivity>
            pushNotificationSettingsActivityMembersInjector;
    private Provider<SearchController> searchControllerProvider;
    private MembersInjector<OnboardingFindUsersActivity>
            onboardingFindUsersActivityMembersInjector;
    private MembersInjector<CreateProfileActivity> createProfileActivityMembersInjector;
    private MembersInjector<LoginInfoActivity> loginInfoActivityMembersInjector;
    private Provider<QueryController> queryControllerProvider;
    /**
     * Last field that initialize assigns. inject(SearchResultsActivity) is its sole reader.
     */
    private MembersInjector<SearchResultsActivity> searchResultsActivityMembersInjector;

    /**
     * Only reachable through Builder.build(), which has already checked that an
     * AppComponent is set.
     */
    private DaggerActivityInjector(Builder builder) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null builder
        // surfaces as a NullPointerException at the first builder.appComponent read, when
        // initialize creates the Bus factory.
        assert builder != null;
        // All wiring happens here, once, so the injector is fully usable as soon as the
        // constructor returns.
        initialize(builder);
    }

    /**
     * Entry point for construction. The returned Builder must receive appComponent(...) before
     * build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds fifteen factories and all member injectors in a fixed order. Each
     * MembersInjector.create call receives the current value of the provider fields it names.
     * Moving an injector above the assignment of one of its providers would therefore hand it null
     * instead of a factory. Example: moving the TeamEventPoster factory block below the
     * TeamPageActivity injector would pass null as the third argument to
     * TeamPageActivityMembersInjector.create.
     */
    private void initialize(final Builder builder) {
        // busProvider is the most widely shared provider. Almost every injector below takes
        // it, so it must stay first.
        this.busProvider =
                new Factory<Bus>() {
                    // The AppComponent is copied into the factory when the factory is created.
                    // Calling appComponent(...) on the same Builder after build() does not change
                    // an existing component.
                    private final AppComponent appComponent = builder.appComponent;

                    // get() does no caching. Every call goes to appComponent.getBus() again, so
                    // whether callers see one Bus or several depends only on AppComponent.
                    @Override
                    public Bus get() {
                        // A null from the component getter becomes a NullPointerException with
                        // this message and is never handed on as a value. The same check guards
                        // every factory in this method.
                        return Preconditions.checkNotNull(
                                appComponent.getBus(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same shape as the Bus factory: it captures the AppComponent at creation and calls
        // getDjangoApi() on every get(). Many activity injectors below take this provider, and
        // several of them take it without busProvider.
        this.djangoApiProvider =
                new Factory<DjangoApi>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public DjangoApi get() {
                        return Preconditions.checkNotNull(
                                appComponent.getDjangoApi(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // SettingsStore is read only by MainActivity's injector, which is created right after
        // this.
        this.settingsStoreProvider =
                new Factory<SettingsStore>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public SettingsStore get() {
                        return Preconditions.checkNotNull(
                                appComponent.getSettingsStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Needs all three providers above, so it cannot move before the SettingsStore factory
        // assignment.
        this.mainActivityMembersInjector =
                MainActivityMembersInjector.create(
                        busProvider, djangoApiProvider, settingsStoreProvider);

        // Built just before the NewsFeedFragment injector, its only user here.
        this.newsFeedControllerProvider =
                new Factory<NewsFeedController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public NewsFeedController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getNewsFeedController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Uses the same busProvider instance as MainActivity, but every value is still fetched
        // through AppComponent.getBus() on each injection.
        this.newsFeedFragmentMembersInjector =
                NewsFeedFragment_MembersInjector.create(busProvider, newsFeedControllerProvider);

        // Feeds only FindUsersActivity. The separate SearchController and QueryController
        // factories further down serve OnboardingFindUsersActivity and SearchResultsActivity.
        this.recommendationControllerProvider =
                new Factory<RecommendationController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RecommendationController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getRecommendationController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.findUsersActivityMembersInjector =
                FindUsersActivityMembersInjector.create(
                        busProvider, recommendationControllerProvider);

        // Created only at this point because TeamPageActivity, the next injector, is the first to
        // need TeamEventPoster values.
        this.teamControllerProvider =
                new Factory<TeamEventPoster>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TeamEventPoster get() {
                        return Preconditions.checkNotNull(
                                appComponent.getTeamEventPoster(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // busProvider and djangoApiProvider are reused here rather than rebuilt. Only the
        // TeamEventPoster factory is new at this point.
        this.teamPageActivityMembersInjector =
                TeamPageActivityMembersInjector.create(
                        busProvider, djangoApiProvider, teamControllerProvider);

        // NavDrawerActivity needs only busProvider, so this line could sit anywhere after that
        // provider is assigned.
        this.navDrawerActivityMembersInjector =
                NavDrawerActivityMembersInjector.create(busProvider);

        // The ExploreController source, read only by the ExploreFragment injector.
        this.exploreControllerProvider =
                new Factory<ExploreController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ExploreController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getExploreController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The argument order here differs from the other injectors: djangoApiProvider comes before
        // busProvider. That is correct only as long as it matches
        // ExploreFragment_MembersInjector.create, so keep them in step when either changes.
        this.exploreFragmentMembersInjector =
                ExploreFragment_MembersInjector.create(
                        djangoApiProvider, busProvider, exploreControllerProvider);

        this.userControllerProvider =
                new Factory<UserEventPoster>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserEventPoster get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserEventPoster(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // SplashScreenActivity receives no Bus, only UserEventPoster values.
        this.splashScreenActivityMembersInjector =
                SplashScreenActivityMembersInjector.create(userControllerProvider);

        this.scoresApiProvider =
                new Factory<ScoresAPI>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ScoresAPI get() {
                        return Preconditions.checkNotNull(
                                appComponent.getScoresApi(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Pairs the shared Bus with the ScoresAPI factory created just above.
        this.scoresDetailActivityMembersInjector =
                ScoresDetailActivityMembersInjector.create(busProvider, scoresApiProvider);

        // The four score detail fragments each need only busProvider. Each still gets its own
        // injector so that each inject method keeps its own type.
        this.scoresNewsFragmentMembersInjector =
                ScoresNewsFragment_MembersInjector.create(busProvider);

        this.scoresPbpFragmentMembersInjector =
                ScoresPbpFragment_MembersInjector.create(busProvider);

        this.scoresStatsFragmentMembersInjector =
                ScoresStatsFragment_MembersInjector.create(busProvider);

        this.scoresDetailSummaryFragmentMembersInjector =
                ScoresDetailSummaryFragmentMembersInjector.create(busProvider);

        // Separate from scoresApiProvider: this one wraps getScoresController() and goes only to
        // ScoresFragment.
        this.scoresControllerProvider =
                new Factory<ScoresController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ScoresController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getScoresController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.scoresFragmentMembersInjector =
                ScoresFragmentMembersInjector.create(busProvider, scoresControllerProvider);

        // Reuses the UserEventPoster provider assigned for SplashScreenActivity. A second factory
        // for the same getter is not needed.
        this.userTeamsFragmentMembersInjector =
                UserTeamsFragmentMembersInjector.create(userControllerProvider);

        // ArticleController values come from AppComponent.getArticleController(). Changing that
        // getter's return type or meaning affects ArticleAppViewFragment.
        this.articleControllerProvider =
                new Factory<ArticleController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ArticleController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getArticleController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // ArticleAppViewFragment takes Bus and ArticleController, while ArticleViewActivity below
        // takes Bus and ArticleActions. Apart from busProvider, the two share no factory.
        this.articleAppViewFragmentMembersInjector =
                ArticleAppViewFragment_MembersInjector.create(busProvider, articleControllerProvider);

        // ArticleActions values come from AppComponent.getArticleActions(). ArticleViewActivity is
        // the only consumer in this class.
        this.articleActionsProvider =
                new Factory<ArticleActions>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ArticleActions get() {
                        return Preconditions.checkNotNull(
                                appComponent.getArticleActions(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.articleViewActivityMembersInjector =
                ArticleViewActivity_MembersInjector.create(busProvider, articleActionsProvider);

        // From here until ProfileActions, every injector reuses only busProvider and
        // djangoApiProvider, so no new factory is needed.
        this.notificationsActivityMembersInjector =
                NotificationsActivityMembersInjector.create(busProvider, djangoApiProvider);

        this.chooseLeagueActivityMembersInjector =
                ChooseLeagueActivityMembersInjector.create(busProvider, djangoApiProvider);

        // The spinner adapter and both spinner listeners take busProvider alone, like the score
        // detail fragments.
        this.divisionSpinnerAdapterMembersInjector =
                DivisionSpinnerAdapter_MembersInjector.create(busProvider);

        this.divisionSpinnerListenerMembersInjector =
                DivisionSpinnerListener_MembersInjector.create(busProvider);

        this.stringSpinnerListenerMembersInjector =
                StringSpinnerListener_MembersInjector.create(busProvider);

        this.userProfileActivityMembersInjector =
                UserProfileActivity_MembersInjector.create(busProvider, djangoApiProvider);

        this.editProfileActivityMembersInjector =
                EditProfileActivity_MembersInjector.create(busProvider, djangoApiProvider);

        // SignUpWithEmailActivity and LogInWithEmailActivity take djangoApiProvider without
        // busProvider. SignUpActivity and LogInActivity take both.
        this.signUpWithEmailActivityMembersInjector =
                SignUpWithEmailActivityMembersInjector.create(djangoApiProvider);

        this.signUpActivityMembersInjector =
                SignUpActivityMembersInjector.create(busProvider, djangoApiProvider);

        this.logInActivityMembersInjector =
                LogInActivityMembersInjector.create(busProvider, djangoApiProvider);

        this.logInWithEmailActivityMembersInjector =
                LogInWithEmailActivityMembersInjector.create(djangoApiProvider);

        this.appViewSettingsActivityMembersInjector =
                AppViewSettingsActivityMembersInjector.create(busProvider, djangoApiProvider);

        // ProfileActions feeds PeopleToFollowActivity and nothing else in this class.
        this.profileActionsProvider =
                new Factory<ProfileActions>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ProfileActions get() {
                        return Preconditions.checkNotNull(
                                appComponent.getProfileActions(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // PeopleToFollowActivity is injected with Bus and ProfileActions only.
        this.peopleToFollowActivityMembersInjector =
                PeopleToFollowActivityMembersInjector.create(busProvider, profileActionsProvider);

        this.pushNotificationSettingsActivityMembersInjector =
                PushNotificationSettingsActivityMembersInjector.create(
                        busProvider, djangoApiProvider);

        // SearchController goes only to OnboardingFindUsersActivity.
        this.searchControllerProvider =
                new Factory<SearchController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public SearchController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getSearchController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.onboardingFindUsersActivityMembersInjector =
                OnboardingFindUsersActivityMembersInjector.create(
                        busProvider, searchControllerProvider);

        // CreateProfileActivity and LoginInfoActivity need only djangoApiProvider, which has been
        // set since near the start of this method.
        this.createProfileActivityMembersInjector =
                CreateProfileActivityMembersInjector.create(djangoApiProvider);

        this.loginInfoActivityMembersInjector =
                LoginInfoActivityMembersInjector.create(djangoApiProvider);

        // QueryController is the last factory created. Its only consumer is the
        // SearchResultsActivity injector in the next statement, which ends the method.
        this.queryControllerProvider =
                new Factory<QueryController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public QueryController get() {
                        return Preconditions.checkNotNull(
                                appComponent.getQueryController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.searchResultsActivityMembersInjector =
                SearchResultsActivityMembersInjector.create(busProvider, queryControllerProvider);
    }

    /**
     * Each inject overload forwards in one line to the matching injector field. No caller can
     * reach these before wiring completes, because instances come only from build(), which returns
     * after the constructor has set every field.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Java picks the overload from the argument's compile-time type, so a caller must hold the
     * NewsFeedFragment type to land here.
     */
    @Override
    public void inject(NewsFeedFragment fragment) {
        newsFeedFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FindUsersActivity activity) {
        findUsersActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TeamPageActivity activity) {
        teamPageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NavDrawerActivity activity) {
        navDrawerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ExploreFragment fragment) {
        // This injector receives DjangoApi, Bus and ExploreController values, in the order its
        // create call was given.
        exploreFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SplashScreenActivity activity) {
        splashScreenActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ScoresDetailActivity activity) {
        scoresDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The four score detail fragment overloads differ only in parameter type, and each injector
     * supplies just the Bus.
     */
    @Override
    public void inject(ScoresNewsFragment scoresNewsFragment) {
        scoresNewsFragmentMembersInjector.injectMembers(scoresNewsFragment);
    }

    @Override
    public void inject(ScoresPbpFragment scoresPbpFragment) {
        scoresPbpFragmentMembersInjector.injectMembers(scoresPbpFragment);
    }

    @Override
    public void inject(ScoresStatsFragment scoresStatsFragment) {
        scoresStatsFragmentMembersInjector.injectMembers(scoresStatsFragment);
    }

    @Override
    public void inject(ScoresDetailSummaryFragment scoresDetailSummaryFragment) {
        scoresDetailSummaryFragmentMembersInjector.injectMembers(scoresDetailSummaryFragment);
    }

    /**
     * ScoresFragment receives Bus and ScoresController values, not the ScoresAPI that
     * ScoresDetailActivity gets.
     */
    @Override
    public void inject(ScoresFragment scoresFragment) {
        scoresFragmentMembersInjector.injectMembers(scoresFragment);
    }

    /**
     * Values come from the same UserEventPoster factory that SplashScreenActivity uses.
     */
    @Override
    public void inject(UserTeamsFragment userTeamsFragment) {
        userTeamsFragmentMembersInjector.injectMembers(userTeamsFragment);
    }

    @Override
    public void inject(ArticleAppViewFragment articleAppViewFragment) {
        articleAppViewFragmentMembersInjector.injectMembers(articleAppViewFragment);
    }

    @Override
    public void inject(ArticleViewActivity articleViewActivity) {
        articleViewActivityMembersInjector.injectMembers(articleViewActivity);
    }

    @Override
    public void inject(NotificationsActivity notificationsActivity) {
        notificationsActivityMembersInjector.injectMembers(notificationsActivity);
    }

    @Override
    public void inject(ChooseLeagueActivity chooseLeagueActivity) {
        chooseLeagueActivityMembersInjector.injectMembers(chooseLeagueActivity);
    }

    /**
     * Plain objects are handled the same way as activities. Nothing here depends on a lifecycle,
     * only on the declared parameter type.
     */
    @Override
    public void inject(DivisionSpinnerAdapter divisionSpinnerAdapter) {
        divisionSpinnerAdapterMembersInjector.injectMembers(divisionSpinnerAdapter);
    }

    @Override
    public void inject(DivisionSpinnerListener divisionSpinnerListener) {
        divisionSpinnerListenerMembersInjector.injectMembers(divisionSpinnerListener);
    }

    @Override
    public void inject(StringSpinnerListener stringSpinnerListener) {
        stringSpinnerListenerMembersInjector.injectMembers(stringSpinnerListener);
    }

    @Override
    public void inject(UserProfileActivity userProfileActivity) {
        userProfileActivityMembersInjector.injectMembers(userProfileActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
        editProfileActivityMembersInjector.injectMembers(editProfileActivity);
    }

    @Override
    public void inject(SignUpWithEmailActivity signUpWithEmailActivity) {
        signUpWithEmailActivityMembersInjector.injectMembers(signUpWithEmailActivity);
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
        signUpActivityMembersInjector.injectMembers(signUpActivity);
    }

    @Override
    public void inject(LogInActivity logInActivity) {
        logInActivityMembersInjector.injectMembers(logInActivity);
    }

    /**
     * The parameter type is the same LogInWithEmailActivity class that the field names with its
     * fully qualified type argument.
     */
    @Override
    public void inject(LogInWithEmailActivity logInWithEmailActivity) {
        logInWithEmailActivityMembersInjector.injectMembers(logInWithEmailActivity);
    }

    @Override
    public void inject(AppViewSettingsActivity appViewSettingsActivity) {
        appViewSettingsActivityMembersInjector.injectMembers(appViewSettingsActivity);
    }

    @Override
    public void inject(PeopleToFollowActivity peopleToFollowActivity) {
        peopleToFollowActivityMembersInjector.injectMembers(peopleToFollowActivity);
    }

    @Override
    public void inject(PushNotificationSettingsActivity pushNotificationSettingsActivity) {
        pushNotificationSettingsActivityMembersInjector.injectMembers(pushNotificationSettingsActivity);
    }

    @Override
    public void inject(OnboardingFindUsersActivity onboardingFindUsersActivity) {
        onboardingFindUsersActivityMembersInjector.injectMembers(onboardingFindUsersActivity);
    }

    @Override
    public void inject(CreateProfileActivity createProfileActivity) {
        createProfileActivityMembersInjector.injectMembers(createProfileActivity);
    }

    @Override
    public void inject(LoginInfoActivity loginInfoActivity) {
        loginInfoActivityMembersInjector.injectMembers(loginInfoActivity);
    }

    /**
     * Last overload. A new target type needs an ActivityInjector method, a field, a create call in
     * initialize placed after its providers, and an overload like this one.
     */
    @Override
    public void inject(SearchResultsActivity searchResultsActivity) {
        searchResultsActivityMembersInjector.injectMembers(searchResultsActivity);
    }

    /**
     * Collects the single required input, the AppComponent, before construction. build() may be
     * called more than once, and each call makes a new injector from the component set at that
     * moment.
     */
    public static final class Builder {
        /**
         * Starts null and becomes non-null only through appComponent(...). build() reads it on
         * each call, and each factory copies it when created.
         */
        private AppComponent appComponent;

        /**
         * Private so that instances come only from DaggerActivityInjector.builder().
         */
        private Builder() {
        }

        public ActivityInjector build() {
            // A Builder that never had appComponent called fails here with an IllegalStateException
            // naming AppComponent. That is the only way appComponent can still be null at this
            // point.
            if (appComponent == null) {
                // getCanonicalName() puts the fully qualified AppComponent name in the message.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call yields a separate DaggerActivityInjector with its own factories and
            // injectors. Two built instances share nothing except the AppComponent they were
            // given.
            return new DaggerActivityInjector(this);
        }

        /**
         * Returns this so calls chain, as in builder().appComponent(component).build().
         */
        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected immediately with a NullPointerException, so appComponent
            // is null only if this method was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
