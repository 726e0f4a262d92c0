/*
 * Builds and holds the app's dependency graph using Dagger's runtime classes. Builder collects an
 * ApplicationModule and a NetworkModule, build() passes them to the constructor, and initialize
 * turns each module factory into a DoubleCheck-wrapped provider and each injectable type into a
 * MembersInjector fed by those providers. Because DoubleCheck keeps the first value it obtains,
 * each provider yields one instance per component, and the getters and every injector given that
 * provider share it. Two Retrofit RestAdapters, one for the Django API and one for the scores API,
 * share the OkHttpClient and Gson providers. Once the component is built, callers either pass
 * objects they already hold to inject or fetch module-provided instances through the getters.
 */
package com.talvira.di.component;

import android.app.Application;
import android.content.Context;

import com.talvira.storage.MemoryCache;
import com.talvira.data2.NewsFeedController;
import com.talvira.data2.NewsFeedController_MembersInjector;
import com.talvira.data2.ScoresController;
import com.talvira.data2.ScoresController_MembersInjector;
import com.talvira.data2.ExploreController;
import com.talvira.data2.ExploreController_MembersInjector;
import com.talvira.data.findusers.ProfileActions;
import com.talvira.data.findusers.ProfileActions_MembersInjector;
import com.talvira.data.findusers.QueryController;
import com.talvira.data.findusers.QueryController_MembersInjector;
import com.talvira.data.findusers.RecommendationController;
import com.talvira.data.findusers.RecommendationController_MembersInjector;
import com.talvira.data.findusers.SearchController;
import com.talvira.data.findusers.SearchController_MembersInjector;
import com.talvira.data.ArticleActions;
import com.talvira.data.ArticleActions_MembersInjector;
import com.talvira.data.ArticleController;
import com.talvira.data.ArticleController_MembersInjector;
import com.talvira.events.teams.TeamEventPoster;
import com.talvira.events.teams.TeamEventPoster_MembersInjector;
import com.talvira.events.users.UserEventPoster;
import com.talvira.events.users.UserEventPoster_MembersInjector;
import com.talvira.friendtasks.ContactsToFollowTask;
import com.talvira.friendtasks.ContactsToFollowTaskMembersInjector;
import com.talvira.friendtasks.FacebookFriendsToFollowTask;
import com.talvira.friendtasks.FacebookFriendsToFollowTaskMembersInjector;
import com.talvira.friendtasks.FollowUsersTask;
import com.talvira.friendtasks.FollowUsersTaskMembersInjector;
import com.talvira.friendtasks.RecommendedUsersTask;
import com.talvira.friendtasks.RecommendedUsersTaskMembersInjector;
import com.talvira.friendtasks.SearchUsersAndTeamsTask;
import com.talvira.friendtasks.SearchUsersAndTeamsTaskMembersInjector;
import com.talvira.friendtasks.TeamFollowersTask;
import com.talvira.friendtasks.TeamFollowersTaskMembersInjector;
import com.talvira.jobs.article.FetchArticleDataJob;
import com.talvira.jobs.article.FetchArticleDataJob_MembersInjector;
import com.talvira.jobs.article.MarkArticleAsReadJob;
import com.talvira.jobs.article.MarkArticleAsReadJob_MembersInjector;
import com.talvira.jobs.article.RecommendArticleJob;
import com.talvira.jobs.article.RecommendArticleJob_MembersInjector;
import com.talvira.jobs.article.UnrecommendArticleJob;
import com.talvira.jobs.article.UnrecommendArticleJob_MembersInjector;
import com.talvira.jobs.article.UpdateNotificationSettingsJob;
import com.talvira.jobs.article.UpdateNotificationSettingsJob_MembersInjector;
import com.talvira.jobs.feed.FetchAppCtaJob_MembersInjector;
import com.talvira.jobs.feed.FetchAppCtaJob;
import com.talvira.jobs.feed.FetchFeedJob;
import com.talvira.jobs.feed.FetchFeedJob_MembersInjector;
import com.talvira.jobs.feed.HideOrClickAppCtaJob;
import com.talvira.jobs.feed.HideOrClickAppCtaJob_MembersInjector;
import com.talvira.jobs.fetch.FetchFriendsRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchFriendsRecommendedArticlesJobMembersInjector;
import com.talvira.jobs.fetch.FetchMostRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchMostRecommendedArticlesJobMembersInjector;
import com.talvira.jobs.fetch.FetchPollsJob;
import com.talvira.jobs.fetch.FetchPollsJobMembersInjector;
import com.talvira.jobs.fetch.FetchTopNewsJob;
import com.talvira.jobs.fetch.FetchTopNewsJobMembersInjector;
import com.talvira.jobs.fetch.FetchUserNotificationsJob;
import com.talvira.jobs.fetch.FetchUserNotificationsJobMembersInjector;
import com.talvira.jobs.fetch.FetchViralNewsJob;
import com.talvira.jobs.fetch.FetchViralNewsJobMembersInjector;
import com.talvira.jobs.fetch.VoteOnPollJob;
import com.talvira.jobs.fetch.VoteOnPollJobMembersInjector;
import com.talvira.jobs.scores.FetchBasketballScoreJob_MembersInjector;
import com.talvira.jobs.scores.FetchBasketballScoreJob;
import com.talvira.jobs.scores.FetchFootballScoreJob;
import com.talvira.jobs.scores.FetchGamesByLeagueJob;
import com.talvira.jobs.scores.FetchLiveGamesJob;
import com.talvira.jobs.scores.FetchMlbScoreJob;
import com.talvira.jobs.scores.FetchNhlScoreJob;
import com.talvira.jobs.scores.FetchFootballScoreJob_MembersInjector;
import com.talvira.jobs.scores.FetchGamesByLeagueJob_MembersInjector;
import com.talvira.jobs.scores.FetchLiveGamesJob_MembersInjector;
import com.talvira.jobs.scores.FetchMlbScoreJob_MembersInjector;
import com.talvira.jobs.scores.FetchNhlScoreJob_MembersInjector;
import com.talvira.jobs2.FetchUserProfileJob;
import com.talvira.jobs2.FetchUserProfileJob_MembersInjector;
import com.talvira.jobs2.FollowTeamJob;
import com.talvira.jobs2.FollowTeamJob_MembersInjector;
import com.talvira.jobs2.FollowUserJob;
import com.talvira.jobs2.FollowUserJob_MembersInjector;
import com.talvira.jobs2.UnfollowTeamJob;
import com.talvira.jobs2.UnfollowTeamJob_MembersInjector;
import com.talvira.jobs2.UnfollowUserJob;
import com.talvira.jobs2.UnfollowUserJob_MembersInjector;
import com.talvira.di.modules.ApplicationContextFactory;
import com.talvira.di.modules.ApplicationFactory;
import com.talvira.di.modules.ApplicationModule;
import com.talvira.di.modules.MemoryCacheFactory;
import com.talvira.di.modules.ArticleControllerFactory;
import com.talvira.di.modules.BusFactory;
import com.talvira.di.modules.UserEventPosterFactory;
import com.talvira.di.modules.QueryControllerFactory;
import com.talvira.di.modules.CSApplicationFactory;
import com.talvira.di.modules.TeamEventPosterFactory;
import com.talvira.di.modules.DjangoApiEndpointFactory;
import com.talvira.di.modules.DjangoApiFactory;
import com.talvira.di.modules.DjangoApiRestAdapterFactory;
import com.talvira.di.modules.DjangoArticleDataFactory;
import com.talvira.di.modules.JobManagerFactory;
import com.talvira.di.modules.ScoresControllerFactory;
import com.talvira.di.modules.ProfileActionsFactory;
import com.talvira.di.modules.GsonFactory;
import com.talvira.di.modules.ArticleActionsFactory;
import com.talvira.di.modules.NetworkModule;
import com.talvira.di.modules.NonCachedOkHttpClientFactory;
import com.talvira.di.modules.SearchControllerFactory;
import com.talvira.di.modules.RecommendationControllerFactory;
import com.talvira.di.modules.ExploreControllerFactory;
import com.talvira.di.modules.ScoresApiEndpointFactory;
import com.talvira.di.modules.ScoresApiFactory;
import com.talvira.di.modules.ScoresApiRestAdapterFactory;
import com.talvira.di.modules.SessionSettingsFactory;
import com.talvira.di.modules.SettingsStoreFactory;
import com.talvira.di.modules.NewsFeedControllerFactory;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;
import com.talvira.services.apis.ScoresAPI;
import com.talvira.ui.activities.CSApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Holds one provider per dependency and one injector per injectable type, all assigned once in
 * initialize. Each inject method hands its argument to the matching injector. Each getter returns
 * whatever its provider's get() yields on that call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Typed to the app's own CSApplication class, while androidApplication below is typed to the
   * framework Application. Each comes from its own module factory and its own DoubleCheck wrapper,
   * and nothing in this class ties the two values together.
   */
  private Provider<CSApplication> application;
  private Provider<Application> androidApplication;
  private Provider<MemoryCache> memoryCache;

  /**
   * Written fully qualified rather than imported. Every members injector created in initialize
   * except queryControllerInjector receives this provider, so those injectors and getBus all work
   * with one bus instance per component.
   */
  private Provider<com.squareup.otto.Bus> bus;
  /**
   * Comes from applicationModule. It is handed to the controller, poster and most job injectors,
   * and because it is cached, each of them sees the same Context object.
   */
  private Provider<Context> context;
  private Provider<DjangoArticleData> articleData;
  /**
   * This and the other controller and poster providers below come from module factories, not from
   * the members injectors. getNewsFeedController returns the module-provided instance, while
   * inject(NewsFeedController) fills an object the caller already holds. The two paths are
   * independent.
   */
  private Provider<NewsFeedController> newsFeedController;
  private Provider<ExploreController> exploreController;
  private Provider<UserEventPoster> userEventPoster;
  private Provider<ScoresController> scoresController;
  private Provider<TeamEventPoster> teamEventPoster;
  private Provider<ArticleController> articleController;
  private Provider<ArticleActions> articleActions;
  private Provider<SettingsStore> settingsStore;
  private Provider<RecommendationController> recommendationController;
  private Provider<ProfileActions> profileActions;
  private Provider<SearchController> searchController;
  private Provider<QueryController> queryController;
  /**
   * All six score job injectors and getScoresApi hold this same provider, so they share one cached
   * ScoresAPI instance.
   */
  private Provider<ScoresAPI> scoresApi;
  private Provider<DjangoApi> djangoApi;

  /**
   * Base URL for the Django adapter. It has the same type as scoresBaseUrl, so passing one where
   * the other belongs would still compile and would silently point an API at the wrong endpoint.
   */
  private Provider<String> baseUrl;

  /**
   * One non-cached client provider feeds both RestAdapter factories. Since it is
   * DoubleCheck-wrapped, any get() on it, from either adapter factory, returns the same client
   * instance.
   */
  private Provider<OkHttpClient> okHttpClient;
  private Provider<String> scoresBaseUrl;
  private Provider<Gson> gson;
  /**
   * The two RestAdapter fields share a type, so the compiler cannot catch a swap between them in
   * the ScoresApiFactory or DjangoApiFactory calls. Each API factory must receive its own adapter.
   */
  private Provider<RestAdapter> scoresRestAdapter;
  private Provider<RestAdapter> djangoRestAdapter;

  /**
   * Written fully qualified. It is passed to the controller and poster injectors, whose argument
   * order for it differs from one factory to the next.
   */
  private Provider<com.birbit.android.jobqueue.JobManager> jobManager;

  /**
   * Read only by exploreControllerInjector in this class; no getter exposes it.
   */
  private Provider<SessionSettings> sessionSettings;

  /**
   * Only build() calls this, so builder is never null here. The assert is checked only when
   * assertions are enabled, and it does nothing otherwise.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    // All provider and injector fields are assigned here rather than at their declarations, so
    // they cannot be final. Any new field must also be assigned inside initialize.
    initialize(builder);
  }

  /**
   * This is the only way to obtain a Builder, because its constructor is private.
   */
  public static Builder builder() {
    // The new Builder has both module fields unset. Nothing is validated until build(), so an
    // incomplete builder fails only at that call.
    return new Builder();
  }

  /**
   * The suppression covers every statement in initialize, so any unchecked warning caused by a
   * line added here would also go unreported.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters throughout this method: each create call reads the current value of the
    // provider fields passed to it, so a field still unassigned at that point is passed as null.
    // Any provider must therefore be assigned above every line that hands it on.
    this.bus = dagger.internal.DoubleCheck.provider(BusFactory.create(builder.applicationModule));

    // Like every provider in this method, DoubleCheck wraps the module factory so that it is
    // invoked at most until a value is obtained. After that the cached Context is returned,
    // including to every injector holding this provider.
    this.context = dagger.internal.DoubleCheck.provider(ApplicationContextFactory.create(builder.applicationModule));

    // Assigned before the first poster injector, since most injectors created below take
    // jobManager alongside bus and context.
    this.jobManager = dagger.internal.DoubleCheck.provider(JobManagerFactory.create(builder.applicationModule));

    // Injectors are not DoubleCheck-wrapped, but the providers they hold are. Any get() an
    // injector makes therefore returns the component's single bus, context or JobManager, however
    // many objects it injects.
    this.newsFeedControllerInjector =
        NewsFeedController_MembersInjector.create(
            bus,
            context,
            jobManager
        );

    // Reads builder.networkModule, which build() always sets before constructing, using a new
    // NetworkModule when the caller supplied none. The network providers therefore never receive a
    // null module from a built component.
    this.baseUrl = dagger.internal.DoubleCheck.provider(DjangoApiEndpointFactory.create(builder.networkModule));

    // Assigned before both RestAdapter providers, because each of them takes it as an argument.
    this.okHttpClient = dagger.internal.DoubleCheck.provider(NonCachedOkHttpClientFactory.create(builder.networkModule));

    // Like okHttpClient, this feeds both adapters, so both APIs serialise with the same cached
    // Gson instance.
    this.gson = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.networkModule));

    // Built only after baseUrl, okHttpClient and gson are assigned, because all
    // three are passed as arguments here.
    this.djangoRestAdapter =
        dagger.internal.DoubleCheck.provider(
            DjangoApiRestAdapterFactory.create(
              builder.networkModule, baseUrl, okHttpClient, gson));

    // Must follow djangoRestAdapter, which it takes as an argument, and precede all the job and
    // task injectors below that receive djangoApi.
    this.djangoApi =
        dagger.internal.DoubleCheck.provider(DjangoApiFactory.create(builder.networkModule, djangoRestAdapter));
    // The three feed job injectors take (bus, djangoApi). Several injectors below take the same
    // two providers in the reverse order, so each call must follow its own factory's parameter
    // order.
    this.fetchFeedJobInjector =
        FetchFeedJob_MembersInjector.create(bus, djangoApi);
    this.fetchAppCtaJobInjector =
        FetchAppCtaJob_MembersInjector.create(bus, djangoApi);
    this.hideOrClickAppCtaJobInjector =
        HideOrClickAppCtaJob_MembersInjector.create(bus, djangoApi);

    // Assigned here because exploreControllerInjector, created next, takes it as its fourth
    // argument.
    this.sessionSettings =
        dagger.internal.DoubleCheck.provider(SessionSettingsFactory.create(builder.applicationModule));
    this.exploreControllerInjector =
        ExploreController_MembersInjector.create(
            bus,
            context,
            jobManager,
            sessionSettings
        );
    // Here djangoApi comes first and bus second. The top-news, polls and vote injectors that
    // follow use the same reversed order.
    this.fetchUserNotificationsJobInjector =
        FetchUserNotificationsJobMembersInjector.create(djangoApi, bus);
    this.fetchTopNewsJobInjector =
        FetchTopNewsJobMembersInjector.create(djangoApi, bus);
    this.fetchPollsJobInjector =
        FetchPollsJobMembersInjector.create(djangoApi, bus);
    this.voteOnPollJobInjector =
        VoteOnPollJobMembersInjector.create(djangoApi, bus);
    // Back to the (bus, djangoApi) order, which the two recommended-articles injectors below also
    // use.
    this.fetchViralNewsJobInjector =
        FetchViralNewsJobMembersInjector.create(bus, djangoApi);
    this.fetchFriendsRecommendedArticlesJobInjector =
        FetchFriendsRecommendedArticlesJobMembersInjector.create(bus, djangoApi);
    this.fetchMostRecommendedArticlesJobInjector =
        FetchMostRecommendedArticlesJobMembersInjector.create(bus, djangoApi);

    // It may come before the scores providers because it takes only bus, context and jobManager,
    // all of which are already assigned above.
    this.scoresControllerInjector =
        ScoresController_MembersInjector.create(
            bus,
            context,
            jobManager
        );
    // Comes from networkModule, like the Django endpoint. Only this provider makes the scores
    // adapter differ from the Django one.
    this.scoresBaseUrl = dagger.internal.DoubleCheck.provider(ScoresApiEndpointFactory.create(builder.networkModule));
    // Reuses the okHttpClient and gson providers created for the Django adapter.
    // Only the base URL provider differs, so any change to those two shared providers affects both
    // APIs.
    this.scoresRestAdapter =
        dagger.internal.DoubleCheck.provider(
            ScoresApiRestAdapterFactory.create(
                builder.networkModule, scoresBaseUrl, okHttpClient, gson));
    // Must be assigned before the score job injectors below, which all take scoresApi.
    this.scoresApi =
        dagger.internal.DoubleCheck.provider(ScoresApiFactory.create(builder.networkModule, scoresRestAdapter));

    // The first of five score injectors that take exactly (bus, scoresApi). FetchLiveGamesJob,
    // further down, is the only score job whose injector also gets context.
    this.gamesByLeagueJobInjector =
        FetchGamesByLeagueJob_MembersInjector.create(
            bus, scoresApi
        );
    this.mlbScoreJobInjector =
        FetchMlbScoreJob_MembersInjector.create(
            bus, scoresApi
        );
    this.footballScoreJobInjector =
        FetchFootballScoreJob_MembersInjector.create(
            bus, scoresApi
        );
    this.nhlScoreJobInjector =
        FetchNhlScoreJob_MembersInjector.create(
            bus, scoresApi
        );
    this.basketballScoreJobInjector =
        FetchBasketballScoreJob_MembersInjector.create(
            bus, scoresApi
        );
    // Unlike the other score injectors, this one also takes context.
    this.liveGamesJobInjector =
        FetchLiveGamesJob_MembersInjector.create(
            bus, scoresApi, context
        );
    // Poster injectors take (bus, jobManager, context), while the controller injectors take (bus,
    // context, jobManager). The order is set by each factory, not by this class.
    this.userEventPosterInjector =
        UserEventPoster_MembersInjector.create(
            bus,
            jobManager,
            context
        );
    // Uses (bus, djangoApi, context), the order shared by the follow jobs, the article jobs and
    // FollowUsersTask, with UnfollowTeamJob as the exception.
    this.fetchUserProfileJobInjector =
        FetchUserProfileJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.followTeamJobInjector =
        FollowTeamJob_MembersInjector.create(
            bus, djangoApi, context
        );
    // Arguments are positional and differ between factories: this one takes context before
    // djangoApi, unlike FollowTeamJob. Each call must match its own create signature.
    this.unfollowTeamJobInjector =
        UnfollowTeamJob_MembersInjector.create(
            bus, context, djangoApi
        );
    this.followUserJobInjector =
        FollowUserJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.unfollowUserJobInjector =
        UnfollowUserJob_MembersInjector.create(
            bus, djangoApi, context
        );
    // Same (bus, jobManager, context) order as userEventPoster above.
    this.teamEventPosterInjector =
        TeamEventPoster_MembersInjector.create(
            bus,
            jobManager,
            context
        );
    // Unlike the other article jobs below, this injector takes no context, only bus and djangoApi.
    this.fetchArticleDataJobInjector =
        FetchArticleDataJob_MembersInjector.create(
            bus, djangoApi
        );
    // ArticleController and ArticleActions use the controller order (bus, context, jobManager).
    this.articleControllerInjector =
        ArticleController_MembersInjector.create(
            bus, context, jobManager
        );
    this.articleActionsInjector =
        ArticleActions_MembersInjector.create(
            bus, context, jobManager
        );
    this.markArticleAsReadJobInjector =
        MarkArticleAsReadJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.updateNotificationSettingsJobInjector =
        UpdateNotificationSettingsJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.recommendArticleJobInjector =
        RecommendArticleJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.unrecommendArticleJobInjector =
        UnrecommendArticleJob_MembersInjector.create(
            bus, djangoApi, context
        );
    this.recommendationControllerInjector =
        RecommendationController_MembersInjector.create(
            bus, context, jobManager
        );
    // Places jobManager before context, unlike RecommendationController just above and
    // SearchController below.
    this.profileActionsInjector =
        ProfileActions_MembersInjector.create(
            bus, jobManager, context
        );
    // The friend-task injectors take (bus, djangoApi), except followUsersTaskInjector, which adds
    // context as a third argument.
    this.recommendedUsersTaskInjector =
        RecommendedUsersTaskMembersInjector.create(
            bus, djangoApi
        );
    this.facebookFriendsToFollowTaskInjector =
        FacebookFriendsToFollowTaskMembersInjector.create(
            bus, djangoApi
        );
    this.contactsToFollowTaskInjector =
        ContactsToFollowTaskMembersInjector.create(
            bus, djangoApi
        );
    this.teamFollowersTaskInjector =
        TeamFollowersTaskMembersInjector.create(
            bus, djangoApi
        );
    // The only friend-task injector that also receives context.
    this.followUsersTaskInjector =
        FollowUsersTaskMembersInjector.create(
            bus, djangoApi, context
        );
    this.searchUsersAndTeamsTaskInjector =
        SearchUsersAndTeamsTaskMembersInjector.create(
            bus, djangoApi
        );
    // The last injector that receives bus. queryControllerInjector, next, is the only one without
    // it.
    this.searchControllerInjector =
        SearchController_MembersInjector.create(
            bus, context, jobManager
        );
    // This factory takes no bus, only context and jobManager.
    this.queryControllerInjector =
        QueryController_MembersInjector.create(
            context, jobManager
        );

    // None of the providers assigned from here to the end of the method is passed to any create
    // call in this method. Their position relative to the injectors therefore does not matter.
    this.application = dagger.internal.DoubleCheck.provider(CSApplicationFactory.create(builder.applicationModule));

    // Built from applicationModule, like every provider from here down. Each is
    // DoubleCheck-wrapped, so one Application value is kept per component.
    this.androidApplication = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.applicationModule));

    this.memoryCache = dagger.internal.DoubleCheck.provider(MemoryCacheFactory.create(builder.applicationModule));

    this.articleData = dagger.internal.DoubleCheck.provider(DjangoArticleDataFactory.create(builder.applicationModule));

    // The controller and poster providers from here on are passed to no injector. Each one's value
    // reaches callers only through its getter.
    this.newsFeedController = dagger.internal.DoubleCheck.provider(NewsFeedControllerFactory.create(builder.applicationModule));

    this.exploreController = dagger.internal.DoubleCheck.provider(ExploreControllerFactory.create(builder.applicationModule));

    this.userEventPoster = dagger.internal.DoubleCheck.provider(UserEventPosterFactory.create(builder.applicationModule));

    this.scoresController = dagger.internal.DoubleCheck.provider(ScoresControllerFactory.create(builder.applicationModule));

    this.teamEventPoster = dagger.internal.DoubleCheck.provider(TeamEventPosterFactory.create(builder.applicationModule));

    this.articleController = dagger.internal.DoubleCheck.provider(ArticleControllerFactory.create(builder.applicationModule));

    this.articleActions = dagger.internal.DoubleCheck.provider(ArticleActionsFactory.create(builder.applicationModule));

    // Used only by getSettingsStore. No injector created in this class receives it.
    this.settingsStore = dagger.internal.DoubleCheck.provider(SettingsStoreFactory.create(builder.applicationModule));

    this.recommendationController = dagger.internal.DoubleCheck.provider(RecommendationControllerFactory.create(builder.applicationModule));

    this.profileActions = dagger.internal.DoubleCheck.provider(ProfileActionsFactory.create(builder.applicationModule));

    this.searchController = dagger.internal.DoubleCheck.provider(SearchControllerFactory.create(builder.applicationModule));

    this.queryController = dagger.internal.DoubleCheck.provider(QueryControllerFactory.create(builder.applicationModule));
  }

  /**
   * Delegates directly to the injector built in initialize. It adds no checks of its own, so the
   * argument is passed through unchanged, including null.
   */
  @Override
  public void inject(NewsFeedController newsFeedController) {
    newsFeedControllerInjector.injectMembers(newsFeedController);
  }

  /**
   * Injector fields are declared next to their inject methods but are all assigned in initialize.
   * An inject call therefore finds them set once the constructor has returned.
   */
  private dagger.MembersInjector<NewsFeedController> newsFeedControllerInjector;

  /**
   * Like the other inject methods, it returns nothing and adds no checks of its own. initialize
   * runs inside the constructor, so the injector field is always assigned before any caller can
   * reach this method.
   */
  @Override
  public void inject(FetchFeedJob fetchFeedJob) {
    fetchFeedJobInjector.injectMembers(fetchFeedJob);
  }

  private dagger.MembersInjector<FetchFeedJob> fetchFeedJobInjector;

  @Override
  public void inject(FetchAppCtaJob fetchAppCtaJob) {
    fetchAppCtaJobInjector.injectMembers(fetchAppCtaJob);
  }

  private dagger.MembersInjector<FetchAppCtaJob> fetchAppCtaJobInjector;

  @Override
  public void inject(HideOrClickAppCtaJob hideOrClickAppCtaJob) {
    hideOrClickAppCtaJobInjector.injectMembers(hideOrClickAppCtaJob);
  }

  private dagger.MembersInjector<HideOrClickAppCtaJob> hideOrClickAppCtaJobInjector;

  @Override
  public void inject(ExploreController exploreController) {
    exploreControllerInjector.injectMembers(exploreController);
  }

  private dagger.MembersInjector<ExploreController> exploreControllerInjector;


  @Override
  public void inject(FetchUserNotificationsJob fetchUserNotificationsJob) {
    fetchUserNotificationsJobInjector.injectMembers(fetchUserNotificationsJob);
  }

  private dagger.MembersInjector<FetchUserNotificationsJob> fetchUserNotificationsJobInjector;

  @Override
  public void inject(FetchTopNewsJob fetchTopNewsJob) {
    fetchTopNewsJobInjector.injectMembers(fetchTopNewsJob);
  }

  private dagger.MembersInjector<FetchTopNewsJob> fetchTopNewsJobInjector;

  @Override
  public void inject(FetchPollsJob fetchPollsJob) {
    fetchPollsJobInjector.injectMembers(fetchPollsJob);
  }

  private dagger.MembersInjector<FetchPollsJob> fetchPollsJobInjector;

  @Override
  public void inject(VoteOnPollJob voteOnPollJob) {
    voteOnPollJobInjector.injectMembers(voteOnPollJob);
  }

  private dagger.MembersInjector<VoteOnPollJob> voteOnPollJobInjector;

  @Override
  public void inject(FetchViralNewsJob fetchViralNewsJob) {
    fetchViralNewsJobInjector.injectMembers(fetchViralNewsJob);
  }

  private dagger.MembersInjector<FetchViralNewsJob> fetchViralNewsJobInjector;

  @Override
  public void inject(FetchFriendsRecommendedArticlesJob fetchFriendsRecommendedArticlesJob) {
    fetchFriendsRecommendedArticlesJobInjector.injectMembers(fetchFriendsRecommendedArticlesJob);
  }

  private dagger.MembersInjector<FetchFriendsRecommendedArticlesJob>
      fetchFriendsRecommendedArticlesJobInjector;

  @Override
  public void inject(FetchMostRecommendedArticlesJob fetchMostRecommendedArticlesJob) {
    fetchMostRecommendedArticlesJobInjector.injectMembers(fetchMostRecommendedArticlesJob);
  }

  private dagger.MembersInjector<FetchMostRecommendedArticlesJob> fetchMostRecommendedArticlesJobInjector;

  @Override
  public void inject(ScoresController scoresController) {
    scoresControllerInjector.injectMembers(scoresController);
  }

  private dagger.MembersInjector<ScoresController> scoresControllerInjector;

  @Override
  public void inject(FetchGamesByLeagueJob fetchGamesByLeagueJob) {
    // The field name drops the Fetch prefix of the type it injects, as do the other score job
    // injector fields below. A search for the type's name will not find these fields.
    gamesByLeagueJobInjector.injectMembers(fetchGamesByLeagueJob);
  }

  private dagger.MembersInjector<FetchGamesByLeagueJob> gamesByLeagueJobInjector;


  @Override
  public void inject(FetchMlbScoreJob fetchMlbScoreJob) {
    mlbScoreJobInjector.injectMembers(fetchMlbScoreJob);
  }

  private dagger.MembersInjector<FetchMlbScoreJob> mlbScoreJobInjector;

  @Override
  public void inject(FetchFootballScoreJob fetchFootballScoreJob) {
    footballScoreJobInjector.injectMembers(fetchFootballScoreJob);
  }

  private dagger.MembersInjector<FetchFootballScoreJob> footballScoreJobInjector;

  @Override
  public void inject(FetchNhlScoreJob fetchNhlScoreJob) {
    nhlScoreJobInjector.injectMembers(fetchNhlScoreJob);
  }

  private dagger.MembersInjector<FetchNhlScoreJob> nhlScoreJobInjector;

  @Override
  public void inject(FetchBasketballScoreJob fetchBasketballScoreJob) {
    basketballScoreJobInjector.injectMembers(fetchBasketballScoreJob);
  }

  private dagger.MembersInjector<FetchBasketballScoreJob> basketballScoreJobInjector;

  @Override
  public void inject(FetchLiveGamesJob fetchLiveGamesJob) {
    // Its injector alone among the score jobs also holds the context provider.
    liveGamesJobInjector.injectMembers(fetchLiveGamesJob);
  }

  private dagger.MembersInjector<FetchLiveGamesJob> liveGamesJobInjector;

  @Override
  public void inject(UserEventPoster userEventPoster) {
    userEventPosterInjector.injectMembers(userEventPoster);
  }

  private dagger.MembersInjector<UserEventPoster> userEventPosterInjector;

  @Override
  public void inject(FetchUserProfileJob fetchUserProfileJob) {
    fetchUserProfileJobInjector.injectMembers(fetchUserProfileJob);
  }

  private dagger.MembersInjector<FetchUserProfileJob> fetchUserProfileJobInjector;

  @Override
  public void inject(FollowTeamJob followTeamJob) {
    // FollowTeamJob and UnfollowTeamJob have separate injectors whose factories take their
    // arguments in different orders.
    followTeamJobInjector.injectMembers(followTeamJob);
  }

  private dagger.MembersInjector<FollowTeamJob> followTeamJobInjector;

  @Override
  public void inject(UnfollowTeamJob unfollowTeamJob) {
    // Built with context before djangoApi, unlike followTeamJobInjector. The objects it fills
    // still receive the same cached instances either way.
    unfollowTeamJobInjector.injectMembers(unfollowTeamJob);
  }

  private dagger.MembersInjector<UnfollowTeamJob> unfollowTeamJobInjector;

  @Override
  public void inject(FollowUserJob followUserJob) {
    followUserJobInjector.injectMembers(followUserJob);
  }

  private dagger.MembersInjector<FollowUserJob> followUserJobInjector;

  @Override
  public void inject(UnfollowUserJob unfollowUserJob) {
    unfollowUserJobInjector.injectMembers(unfollowUserJob);
  }

  private dagger.MembersInjector<UnfollowUserJob> unfollowUserJobInjector;

  @Override
  public void inject(TeamEventPoster teamEventPoster) {
    teamEventPosterInjector.injectMembers(teamEventPoster);
  }

  private dagger.MembersInjector<TeamEventPoster> teamEventPosterInjector;

  @Override
  public void inject(FetchArticleDataJob fetchArticleDataJob) {
    fetchArticleDataJobInjector.injectMembers(fetchArticleDataJob);
  }

  private dagger.MembersInjector<FetchArticleDataJob> fetchArticleDataJobInjector;

  @Override
  public void inject(ArticleController articleController) {
    articleControllerInjector.injectMembers(articleController);
  }

  private dagger.MembersInjector<ArticleController> articleControllerInjector;

  @Override
  public void inject(ArticleActions articleActions) {
    articleActionsInjector.injectMembers(articleActions);
  }

  private dagger.MembersInjector<ArticleActions> articleActionsInjector;

  @Override
  public void inject(MarkArticleAsReadJob markArticleAsReadJob) {
    markArticleAsReadJobInjector.injectMembers(markArticleAsReadJob);
  }

  private dagger.MembersInjector<MarkArticleAsReadJob> markArticleAsReadJobInjector;

  @Override
  public void inject(UpdateNotificationSettingsJob updateNotificationSettingsJob) {
    updateNotificationSettingsJobInjector.injectMembers(updateNotificationSettingsJob);
  }

  private dagger.MembersInjector<UpdateNotificationSettingsJob> updateNotificationSettingsJobInjector;

  @Override
  public void inject(RecommendArticleJob recommendArticleJob) {
    recommendArticleJobInjector.injectMembers(recommendArticleJob);
  }

  private dagger.MembersInjector<RecommendArticleJob> recommendArticleJobInjector;

  @Override
  public void inject(UnrecommendArticleJob unrecommendArticleJob) {
    unrecommendArticleJobInjector.injectMembers(unrecommendArticleJob);
  }

  private dagger.MembersInjector<UnrecommendArticleJob> unrecommendArticleJobInjector;

  @Override
  public void inject(RecommendationController recommendationController) {
    recommendationControllerInjector.injectMembers(recommendationController);
  }

  private dagger.MembersInjector<RecommendationController> recommendationControllerInjector;

  @Override
  public void inject(ProfileActions profileActions) {
    profileActionsInjector.injectMembers(profileActions);
  }

  private dagger.MembersInjector<ProfileActions> profileActionsInjector;

  @Override
  public void inject(RecommendedUsersTask recommendedUsersTask) {
    recommendedUsersTaskInjector.injectMembers(recommendedUsersTask);
  }

  private dagger.MembersInjector<RecommendedUsersTask> recommendedUsersTaskInjector;

  @Override
  public void inject(FacebookFriendsToFollowTask facebookFriendsToFollowTask) {
    facebookFriendsToFollowTaskInjector.injectMembers(facebookFriendsToFollowTask);
  }

  private dagger.MembersInjector<FacebookFriendsToFollowTask> facebookFriendsToFollowTaskInjector;

  @Override
  public void inject(ContactsToFollowTask contactsToFollowTask) {
    contactsToFollowTaskInjector.injectMembers(contactsToFollowTask);
  }

  private dagger.MembersInjector<ContactsToFollowTask> contactsToFollowTaskInjector;

  @Override
  public void inject(TeamFollowersTask teamFollowersTask) {
    teamFollowersTaskInjector.injectMembers(teamFollowersTask);
  }

  private dagger.MembersInjector<TeamFollowersTask> teamFollowersTaskInjector;

  @Override
  public void inject(FollowUsersTask followUsersTask) {
    followUsersTaskInjector.injectMembers(followUsersTask);
  }

  private dagger.MembersInjector<FollowUsersTask> followUsersTaskInjector;

  @Override
  public void inject(SearchUsersAndTeamsTask searchUsersAndTeamsTask) {
    searchUsersAndTeamsTaskInjector.injectMembers(searchUsersAndTeamsTask);
  }

  private dagger.MembersInjector<SearchUsersAndTeamsTask> searchUsersAndTeamsTaskInjector;

  @Override
  public void inject(SearchController searchController) {
    searchControllerInjector.injectMembers(searchController);
  }

  private dagger.MembersInjector<SearchController> searchControllerInjector;

  @Override
  public void inject(QueryController queryController) {
    // The object passed in receives only context and jobManager through this injector, because its
    // factory takes no bus.
    queryControllerInjector.injectMembers(queryController);
  }

  private dagger.MembersInjector<QueryController> queryControllerInjector;

  /**
   * Calls get() on the provider each time; this method keeps no state of its own.
   */
  @Override
  public NewsFeedController getNewsFeedController() {
    // The provider is DoubleCheck-wrapped, so repeated calls on one component return the same
    // controller. A component from another build() call keeps its own instance.
    return newsFeedController.get();
  }

  @Override
  public ExploreController getExploreController() {
    return exploreController.get();
  }

  @Override
  public UserEventPoster getUserEventPoster() {
    return userEventPoster.get();
  }

  @Override
  public ScoresController getScoresController() {
    return scoresController.get();
  }

  @Override
  public TeamEventPoster getTeamEventPoster() {
    return teamEventPoster.get();
  }

  @Override
  public ScoresAPI getScoresApi() {
    // Shares its provider with the score job injectors, so callers get the same ScoresAPI those
    // jobs receive.
    return scoresApi.get();
  }

  @Override
  public DjangoApi getDjangoApi() {
    // Shares its provider with the Django job and task injectors, so every user of the Django API
    // within one component works with one cached instance.
    return djangoApi.get();
  }

  @Override
  public com.squareup.otto.Bus getBus() {
    // Returns the bus that every injector except queryControllerInjector was given, which lets
    // code obtained here and injected objects share one bus.
    return bus.get();
  }

  @Override
  public ArticleController getArticleController() {
    return articleController.get();
  }

  @Override
  public ArticleActions getArticleActions() {
    return articleActions.get();
  }

  @Override
  public SettingsStore getSettingsStore() {
    // The only access point for the settings store in this class, since no injector takes the
    // provider.
    return settingsStore.get();
  }

  @Override
  public RecommendationController getRecommendationController() {
    return recommendationController.get();
  }

  @Override
  public ProfileActions getProfileActions() {
    return profileActions.get();
  }

  @Override
  public SearchController getSearchController() {
    return searchController.get();
  }

  @Override
  public QueryController getQueryController() {
    return queryController.get();
  }

  /**
   * Collects the two modules that initialize reads. A Builder can be reused, and each build() call
   * creates a separate component with its own set of providers.
   */
  public static final class Builder {
    /**
     * Stays null until module() is called. build() checks this field and refuses to construct
     * without it.
     */
    private ApplicationModule applicationModule;

    /**
     * Stays null unless networkModule() is called. build() fills it with a default before
     * constructing.
     */
    private NetworkModule networkModule;

    /**
     * Private, so builder() is the only entry point and callers cannot subclass or construct a
     * Builder some other way.
     */
    private Builder() {
    }

    /**
     * Required: build() throws IllegalStateException unless this is called. If it is called more
     * than once, the last module passed wins.
     */
    public Builder module(ApplicationModule applicationModule) {
      // Dagger's checkNotNull throws NullPointerException on null. A null module therefore fails
      // at this call, before build() runs, and the previous value stays in place.
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional. A module set here replaces the default that build() would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      // Also rejects null at once, so a null argument cannot be mistaken for "use the default".
      // Omit the call instead to get the default module.
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The return type is the AppComponent interface, so callers see only its members, not this
     * class.
     */
    public AppComponent build() {
      // Only applicationModule is checked here. module() already rejects null, so this branch is
      // reached only when module() was never called.
      if (applicationModule == null) {
        // The message uses the module's canonical class name so the failure identifies which
        // module was left unset.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The network module has a default; the application module must be supplied.
      if (networkModule == null) {
        // The default is stored back into the builder, so a later build() on the same builder
        // reuses this instance instead of creating another.
        this.networkModule = new NetworkModule();
      }
      // initialize reads both module fields only during this constructor. Calling module() or
      // networkModule() on this builder later affects only components built afterwards.
      return new DaggerAppComponent(this);
    }
  }
}
