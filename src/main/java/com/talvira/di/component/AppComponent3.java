package com.talvira.di.component;

import android.app.Application;
import android.content.Context;

import com.talvira.analytics.CSAnalytics;
import com.talvira.data2.ChatEventPoster;
import com.talvira.data2.ChatEventPosterFactory;
import com.talvira.data2.ProfileEventPoster;
import com.talvira.data2.ProfileEventPosterFactory;
import com.talvira.data2.ScoresEventPoster;
import com.talvira.data2.ScoresEventPosterFactory;
import com.talvira.data.findusers.ProfileActions;
import com.talvira.data.findusers.ProfileActionsFactory;
import com.talvira.data.findusers.QueryController;
import com.talvira.data.findusers.QueryControllerFactory;
import com.talvira.data.findusers.RecommendationController;
import com.talvira.data.findusers.RecommendationControllerFactory;
import com.talvira.data.findusers.SearchController;
import com.talvira.data.findusers.SearchControllerFactory;
import com.talvira.data.PostActions;
import com.talvira.data.PostActionsFactory;
import com.talvira.data.PostController;
import com.talvira.data.PostControllerFactory;
import com.talvira.events.teams.TeamEventPoster;
import com.talvira.events.teams.TeamEventPosterFactory;
import com.talvira.events.users.UserEventPoster;
import com.talvira.events.users.UserEventPosterFactory;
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
import com.talvira.jobs.feed.AppCtaJobInjector;
import com.talvira.jobs.feed.FetchAppCtaJob;
import com.talvira.jobs.feed.FetchFeedJob;
import com.talvira.jobs.feed.FetchFeedJobInjector;
import com.talvira.jobs.feed.HideOrClickAppCtaJob;
import com.talvira.jobs.feed.HideOrClickAppCtaJobInjector;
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
import com.talvira.jobs.scores.BasketballScoreJobInjector;
import com.talvira.jobs.scores.FetchBasketballScoreJob;
import com.talvira.jobs.scores.FetchFootballScoreJob;
import com.talvira.jobs.scores.FetchGamesByLeagueJob;
import com.talvira.jobs.scores.FetchLiveGamesJob;
import com.talvira.jobs.scores.FetchMlbScoreJob;
import com.talvira.jobs.scores.FetchNhlScoreJob;
import com.talvira.jobs.scores.FootballScoreJobInjector;
import com.talvira.jobs.scores.GamesByLeagueJobInjector;
import com.talvira.jobs.scores.LiveGamesJobInjector;
import com.talvira.jobs.scores.MlbScoreJobInjector;
import com.talvira.jobs.scores.NhlScoreJobInjector;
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
import com.talvira.di.modules.AnalyticsFactory;
import com.talvira.di.modules.ArticleCacheFactory;
import com.talvira.di.modules.BusFactory;
import com.talvira.di.modules.ChatServiceFactory;
import com.talvira.di.modules.CoreServiceFactory;
import com.talvira.di.modules.CSApplicationFactory;
import com.talvira.di.modules.DataStoreFactory;
import com.talvira.di.modules.DjangoApiEndpointFactory;
import com.talvira.di.modules.DjangoApiFactory;
import com.talvira.di.modules.DjangoApiRestAdapterFactory;
import com.talvira.di.modules.DjangoArticleDataFactory;
import com.talvira.di.modules.EventBusFactory;
import com.talvira.di.modules.FeedStoreFactory;
import com.talvira.di.modules.GameStoreFactory;
import com.talvira.di.modules.GsonFactory;
import com.talvira.di.modules.ImageCacheFactory;
import com.talvira.di.modules.NetworkModule;
import com.talvira.di.modules.NonCachedOkHttpClientFactory;
import com.talvira.di.modules.NotificationStoreFactory;
import com.talvira.di.modules.PlayerStoreFactory;
import com.talvira.di.modules.ScoreCacheFactory;
import com.talvira.di.modules.ScoresApiEndpointFactory;
import com.talvira.di.modules.ScoresApiFactory;
import com.talvira.di.modules.ScoresApiRestAdapterFactory;
import com.talvira.di.modules.ScoresFeedFactory;
import com.talvira.di.modules.SportsStoreFactory;
import com.talvira.di.modules.TeamStoreFactory;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;
import com.talvira.services.apis.ScoresAPI;
import com.talvira.ui.activities.CSApplication;
import com.google.a.f_2;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Holds one provider per dependency and one injector per injectable type, all assigned once in
 * initialize. Each inject method hands its argument to the matching injector. Each getter returns
 * whatever its provider's get() yields on that call.
 */
public final class AppComponent3 implements AppComponent {
  private Provider<CSApplication> application;
  private Provider<Application> androidApplication;
  private Provider<CSAnalytics> csAnalytics;

  private Provider<com.squareup.a.b_2> bus;
  private Provider<Context> context;
  private Provider<DjangoArticleData> articleData;
  private Provider<ChatEventPoster> chatEventPoster;
  private Provider<ScoresEventPoster> scoresEventPoster;
  private Provider<UserEventPoster> userEventPoster;
  private Provider<ProfileEventPoster> profileEventPoster;
  private Provider<TeamEventPoster> teamEventPoster;
  private Provider<PostController> postController;
  private Provider<PostActions> postActions;
  private Provider<SettingsStore> settingsStore;
  private Provider<RecommendationController> recommendationController;
  private Provider<ProfileActions> profileActions;
  private Provider<SearchController> searchController;
  private Provider<QueryController> queryController;
  private Provider<ScoresAPI> scoresApi;
  private Provider<DjangoApi> djangoApi;

  private Provider<String> baseUrl;

  private Provider<OkHttpClient> okHttpClient;
  private Provider<String> scoresBaseUrl;
  private Provider<f_2> okHttpClientFactory;
  private Provider<RestAdapter> scoresRestAdapter;
  private Provider<RestAdapter> djangoRestAdapter;

  private Provider<com.d.a.a.e_2> jobManager;

  private Provider<SessionSettings> sessionSettings;

  /**
   * Only build() calls this, so builder is never null here. The assert is checked only when
   * assertions are enabled, and it does nothing otherwise.
   */
  private AppComponent3(Builder builder) {
    assert builder != null;
    // All provider and injector fields are assigned here rather than at their declarations, so
    // they cannot be final. Any new field must also be assigned inside initialize.
    initialize(builder);
  }

  /**
   * This is the only way to obtain a Builder, because its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters throughout this method: each create call reads the current value of the
    // provider fields passed to it, so a field still unassigned at that point is passed as null.
    // Any provider must therefore be assigned above every line that hands it on.
    this.bus = c.a.a_2.a(BusFactory.create(builder.applicationModule));

    this.context = c.a.a_2.a(ApplicationContextFactory.create(builder.applicationModule));

    // Assigned before the first poster injector, since most injectors created below take
    // jobManager alongside bus and context.
    this.jobManager = c.a.a_2.a(EventBusFactory.create(builder.applicationModule));

    this.chatEventPosterInjector =
        ChatEventPosterFactory.create(
            bus,
            context,
            jobManager
        );

    this.baseUrl = c.a.a_2.a(DjangoApiEndpointFactory.create(builder.networkModule));

    this.okHttpClient = c.a.a_2.a(NonCachedOkHttpClientFactory.create(builder.networkModule));

    this.okHttpClientFactory = c.a.a_2.a(GsonFactory.create(builder.networkModule));

    // Built only after baseUrl, okHttpClient and okHttpClientFactory are assigned, because all
    // three are passed as arguments here.
    this.djangoRestAdapter =
        c.a.a_2.a(
            DjangoApiRestAdapterFactory.create(
              builder.networkModule, baseUrl, okHttpClient, okHttpClientFactory));

    // Must follow djangoRestAdapter, which it takes as an argument, and precede all the job and
    // task injectors below that receive djangoApi.
    this.djangoApi =
        c.a.a_2.a(DjangoApiFactory.create(builder.networkModule, djangoRestAdapter));
    this.fetchFeedJobInjector =
        FetchFeedJobInjector.create(bus, djangoApi);
    this.fetchAppCtaJobInjector =
        AppCtaJobInjector.create(bus, djangoApi);
    this.hideOrClickAppCtaJobInjector =
        HideOrClickAppCtaJobInjector.create(bus, djangoApi);

    // Assigned here because scoresEventPosterInjector, created next, takes it as its fourth
    // argument.
    this.sessionSettings =
        c.a.a_2.a(ScoresFeedFactory.create(builder.applicationModule));
    this.scoresEventPosterInjector =
        ScoresEventPosterFactory.create(
            bus,
            context,
            jobManager,
            sessionSettings
        );
    this.fetchUserNotificationsJobInjector =
        FetchUserNotificationsJobMembersInjector.create(djangoApi, bus);
    this.fetchTopNewsJobInjector =
        FetchTopNewsJobMembersInjector.create(djangoApi, bus);
    this.fetchPollsJobInjector =
        FetchPollsJobMembersInjector.create(djangoApi, bus);
    this.voteOnPollJobInjector =
        VoteOnPollJobMembersInjector.create(djangoApi, bus);
    this.fetchViralNewsJobInjector =
        FetchViralNewsJobMembersInjector.create(bus, djangoApi);
    this.fetchFriendsRecommendedArticlesJobInjector =
        FetchFriendsRecommendedArticlesJobMembersInjector.create(bus, djangoApi);
    this.fetchMostRecommendedArticlesJobInjector =
        FetchMostRecommendedArticlesJobMembersInjector.create(bus, djangoApi);

    this.profileEventPosterInjector =
        ProfileEventPosterFactory.create(
            bus,
            context,
            jobManager
        );
    this.scoresBaseUrl = c.a.a_2.a(ScoresApiEndpointFactory.create(builder.networkModule));
    // Reuses the okHttpClient and okHttpClientFactory providers created for the Django adapter.
    // Only the base URL provider differs, so any change to those two shared providers affects both
    // APIs.
    this.scoresRestAdapter =
        c.a.a_2.a(
            ScoresApiRestAdapterFactory.create(
                builder.networkModule, scoresBaseUrl, okHttpClient, okHttpClientFactory));
    // Must be assigned before the score job injectors below, which all take scoresApi.
    this.scoresApi =
        c.a.a_2.a(ScoresApiFactory.create(builder.networkModule, scoresRestAdapter));

    this.gamesByLeagueJobInjector =
        GamesByLeagueJobInjector.create(
            bus, scoresApi
        );
    this.mlbScoreJobInjector =
        MlbScoreJobInjector.create(
            bus, scoresApi
        );
    this.footballScoreJobInjector =
        FootballScoreJobInjector.create(
            bus, scoresApi
        );
    this.nhlScoreJobInjector =
        NhlScoreJobInjector.create(
            bus, scoresApi
        );
    this.basketballScoreJobInjector =
        BasketballScoreJobInjector.create(
            bus, scoresApi
        );
    // Unlike the other score injectors, this one also takes context.
    this.liveGamesJobInjector =
        LiveGamesJobInjector.create(
            bus, scoresApi, context
        );
    this.userEventPosterInjector =
        UserEventPosterFactory.create(
            bus,
            jobManager,
            context
        );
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
    this.teamEventPosterInjector =
        TeamEventPosterFactory.create(
            bus,
            jobManager,
            context
        );
    this.fetchArticleDataJobInjector =
        FetchArticleDataJob_MembersInjector.create(
            bus, djangoApi
        );
    this.postControllerInjector =
        PostControllerFactory.create(
            bus, context, jobManager
        );
    this.postActionsInjector =
        PostActionsFactory.create(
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
        RecommendationControllerFactory.create(
            bus, context, jobManager
        );
    this.profileActionsInjector =
        ProfileActionsFactory.create(
            bus, jobManager, context
        );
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
    this.followUsersTaskInjector =
        FollowUsersTaskMembersInjector.create(
            bus, djangoApi, context
        );
    this.searchUsersAndTeamsTaskInjector =
        SearchUsersAndTeamsTaskMembersInjector.create(
            bus, djangoApi
        );
    this.searchControllerInjector =
        SearchControllerFactory.create(
            bus, context, jobManager
        );
    // This factory takes no bus, only context and jobManager.
    this.queryControllerInjector =
        QueryControllerFactory.create(
            context, jobManager
        );

    // None of the providers assigned from here to the end of the method is passed to any create
    // call in this method. Their position relative to the injectors therefore does not matter.
    this.application = c.a.a_2.a(CSApplicationFactory.create(builder.applicationModule));

    this.androidApplication = c.a.a_2.a(ApplicationFactory.create(builder.applicationModule));

    this.csAnalytics = c.a.a_2.a(AnalyticsFactory.create(builder.applicationModule));

    this.articleData = c.a.a_2.a(DjangoArticleDataFactory.create(builder.applicationModule));

    this.chatEventPoster = c.a.a_2.a(TeamStoreFactory.create(builder.applicationModule));

    this.scoresEventPoster = c.a.a_2.a(ScoreCacheFactory.create(builder.applicationModule));

    this.userEventPoster = c.a.a_2.a(ChatServiceFactory.create(builder.applicationModule));

    this.profileEventPoster = c.a.a_2.a(FeedStoreFactory.create(builder.applicationModule));

    this.teamEventPoster = c.a.a_2.a(DataStoreFactory.create(builder.applicationModule));

    this.postController = c.a.a_2.a(ArticleCacheFactory.create(builder.applicationModule));

    this.postActions = c.a.a_2.a(ImageCacheFactory.create(builder.applicationModule));

    this.settingsStore = c.a.a_2.a(SportsStoreFactory.create(builder.applicationModule));

    this.recommendationController = c.a.a_2.a(PlayerStoreFactory.create(builder.applicationModule));

    this.profileActions = c.a.a_2.a(GameStoreFactory.create(builder.applicationModule));

    this.searchController = c.a.a_2.a(NotificationStoreFactory.create(builder.applicationModule));

    this.queryController = c.a.a_2.a(CoreServiceFactory.create(builder.applicationModule));
  }

  /**
   * Delegates directly to the injector built in initialize. It adds no checks of its own, so the
   * argument is passed through unchanged, including null.
   */
  @Override
  public void inject(ChatEventPoster chatEventPoster) {
    chatEventPosterInjector.a(chatEventPoster);
  }

  /**
   * Injector fields are declared next to their inject methods but are all assigned in initialize.
   * An inject call therefore finds them set once the constructor has returned.
   */
  private c.b_2<ChatEventPoster> chatEventPosterInjector;

  @Override
  public void inject(FetchFeedJob fetchFeedJob) {
    fetchFeedJobInjector.a(fetchFeedJob);
  }

  private c.b_2<FetchFeedJob> fetchFeedJobInjector;

  @Override
  public void inject(FetchAppCtaJob fetchAppCtaJob) {
    fetchAppCtaJobInjector.a(fetchAppCtaJob);
  }

  private c.b_2<FetchAppCtaJob> fetchAppCtaJobInjector;

  @Override
  public void inject(HideOrClickAppCtaJob hideOrClickAppCtaJob) {
    hideOrClickAppCtaJobInjector.a(hideOrClickAppCtaJob);
  }

  private c.b_2<HideOrClickAppCtaJob> hideOrClickAppCtaJobInjector;

  @Override
  public void inject(ScoresEventPoster scoresEventPoster) {
    scoresEventPosterInjector.a(scoresEventPoster);
  }

  private c.b_2<ScoresEventPoster> scoresEventPosterInjector;


  @Override
  public void inject(FetchUserNotificationsJob fetchUserNotificationsJob) {
    fetchUserNotificationsJobInjector.a(fetchUserNotificationsJob);
  }

  private c.b_2<FetchUserNotificationsJob> fetchUserNotificationsJobInjector;

  @Override
  public void inject(FetchTopNewsJob fetchTopNewsJob) {
    fetchTopNewsJobInjector.a(fetchTopNewsJob);
  }

  private c.b_2<FetchTopNewsJob> fetchTopNewsJobInjector;

  @Override
  public void inject(FetchPollsJob fetchPollsJob) {
    fetchPollsJobInjector.a(fetchPollsJob);
  }

  private c.b_2<FetchPollsJob> fetchPollsJobInjector;

  @Override
  public void inject(VoteOnPollJob voteOnPollJob) {
    voteOnPollJobInjector.a(voteOnPollJob);
  }

  private c.b_2<VoteOnPollJob> voteOnPollJobInjector;

  @Override
  public void inject(FetchViralNewsJob fetchViralNewsJob) {
    fetchViralNewsJobInjector.a(fetchViralNewsJob);
  }

  private c.b_2<FetchViralNewsJob> fetchViralNewsJobInjector;

  @Override
  public void inject(FetchFriendsRecommendedArticlesJob fetchFriendsRecommendedArticlesJob) {
    fetchFriendsRecommendedArticlesJobInjector.a(fetchFriendsRecommendedArticlesJob);
  }

  private c.b_2<FetchFriendsRecommendedArticlesJob>
      fetchFriendsRecommendedArticlesJobInjector;

  @Override
  public void inject(FetchMostRecommendedArticlesJob fetchMostRecommendedArticlesJob) {
    fetchMostRecommendedArticlesJobInjector.a(fetchMostRecommendedArticlesJob);
  }

  private c.b_2<FetchMostRecommendedArticlesJob> fetchMostRecommendedArticlesJobInjector;

  @Override
  public void inject(ProfileEventPoster profileEventPoster) {
    profileEventPosterInjector.a(profileEventPoster);
  }

  private c.b_2<ProfileEventPoster> profileEventPosterInjector;

  @Override
  public void inject(FetchGamesByLeagueJob fetchGamesByLeagueJob) {
    gamesByLeagueJobInjector.a(fetchGamesByLeagueJob);
  }

  private c.b_2<FetchGamesByLeagueJob> gamesByLeagueJobInjector;


  @Override
  public void inject(FetchMlbScoreJob fetchMlbScoreJob) {
    mlbScoreJobInjector.a(fetchMlbScoreJob);
  }

  private c.b_2<FetchMlbScoreJob> mlbScoreJobInjector;

  @Override
  public void inject(FetchFootballScoreJob fetchFootballScoreJob) {
    footballScoreJobInjector.a(fetchFootballScoreJob);
  }

  private c.b_2<FetchFootballScoreJob> footballScoreJobInjector;

  @Override
  public void inject(FetchNhlScoreJob fetchNhlScoreJob) {
    nhlScoreJobInjector.a(fetchNhlScoreJob);
  }

  private c.b_2<FetchNhlScoreJob> nhlScoreJobInjector;

  @Override
  public void inject(FetchBasketballScoreJob fetchBasketballScoreJob) {
    basketballScoreJobInjector.a(fetchBasketballScoreJob);
  }

  private c.b_2<FetchBasketballScoreJob> basketballScoreJobInjector;

  @Override
  public void inject(FetchLiveGamesJob fetchLiveGamesJob) {
    liveGamesJobInjector.a(fetchLiveGamesJob);
  }

  private c.b_2<FetchLiveGamesJob> liveGamesJobInjector;

  @Override
  public void inject(UserEventPoster userEventPoster) {
    userEventPosterInjector.a(userEventPoster);
  }

  private c.b_2<UserEventPoster> userEventPosterInjector;

  @Override
  public void inject(FetchUserProfileJob fetchUserProfileJob) {
    fetchUserProfileJobInjector.a(fetchUserProfileJob);
  }

  private c.b_2<FetchUserProfileJob> fetchUserProfileJobInjector;

  @Override
  public void inject(FollowTeamJob followTeamJob) {
    followTeamJobInjector.a(followTeamJob);
  }

  private c.b_2<FollowTeamJob> followTeamJobInjector;

  @Override
  public void inject(UnfollowTeamJob unfollowTeamJob) {
    unfollowTeamJobInjector.a(unfollowTeamJob);
  }

  private c.b_2<UnfollowTeamJob> unfollowTeamJobInjector;

  @Override
  public void inject(FollowUserJob followUserJob) {
    followUserJobInjector.a(followUserJob);
  }

  private c.b_2<FollowUserJob> followUserJobInjector;

  @Override
  public void inject(UnfollowUserJob unfollowUserJob) {
    unfollowUserJobInjector.a(unfollowUserJob);
  }

  private c.b_2<UnfollowUserJob> unfollowUserJobInjector;

  @Override
  public void inject(TeamEventPoster teamEventPoster) {
    teamEventPosterInjector.a(teamEventPoster);
  }

  private c.b_2<TeamEventPoster> teamEventPosterInjector;

  @Override
  public void inject(FetchArticleDataJob fetchArticleDataJob) {
    fetchArticleDataJobInjector.a(fetchArticleDataJob);
  }

  private c.b_2<FetchArticleDataJob> fetchArticleDataJobInjector;

  @Override
  public void inject(PostController postController) {
    postControllerInjector.a(postController);
  }

  private c.b_2<PostController> postControllerInjector;

  @Override
  public void inject(PostActions postActions) {
    postActionsInjector.a(postActions);
  }

  private c.b_2<PostActions> postActionsInjector;

  @Override
  public void inject(MarkArticleAsReadJob markArticleAsReadJob) {
    markArticleAsReadJobInjector.a(markArticleAsReadJob);
  }

  private c.b_2<MarkArticleAsReadJob> markArticleAsReadJobInjector;

  @Override
  public void inject(UpdateNotificationSettingsJob updateNotificationSettingsJob) {
    updateNotificationSettingsJobInjector.a(updateNotificationSettingsJob);
  }

  private c.b_2<UpdateNotificationSettingsJob> updateNotificationSettingsJobInjector;

  @Override
  public void inject(RecommendArticleJob recommendArticleJob) {
    recommendArticleJobInjector.a(recommendArticleJob);
  }

  private c.b_2<RecommendArticleJob> recommendArticleJobInjector;

  @Override
  public void inject(UnrecommendArticleJob unrecommendArticleJob) {
    unrecommendArticleJobInjector.a(unrecommendArticleJob);
  }

  private c.b_2<UnrecommendArticleJob> unrecommendArticleJobInjector;

  @Override
  public void inject(RecommendationController recommendationController) {
    recommendationControllerInjector.a(recommendationController);
  }

  private c.b_2<RecommendationController> recommendationControllerInjector;

  @Override
  public void inject(ProfileActions profileActions) {
    profileActionsInjector.a(profileActions);
  }

  private c.b_2<ProfileActions> profileActionsInjector;

  @Override
  public void inject(RecommendedUsersTask recommendedUsersTask) {
    recommendedUsersTaskInjector.a(recommendedUsersTask);
  }

  private c.b_2<RecommendedUsersTask> recommendedUsersTaskInjector;

  @Override
  public void inject(FacebookFriendsToFollowTask facebookFriendsToFollowTask) {
    facebookFriendsToFollowTaskInjector.a(facebookFriendsToFollowTask);
  }

  private c.b_2<FacebookFriendsToFollowTask> facebookFriendsToFollowTaskInjector;

  @Override
  public void inject(ContactsToFollowTask contactsToFollowTask) {
    contactsToFollowTaskInjector.a(contactsToFollowTask);
  }

  private c.b_2<ContactsToFollowTask> contactsToFollowTaskInjector;

  @Override
  public void inject(TeamFollowersTask teamFollowersTask) {
    teamFollowersTaskInjector.a(teamFollowersTask);
  }

  private c.b_2<TeamFollowersTask> teamFollowersTaskInjector;

  @Override
  public void inject(FollowUsersTask followUsersTask) {
    followUsersTaskInjector.a(followUsersTask);
  }

  private c.b_2<FollowUsersTask> followUsersTaskInjector;

  @Override
  public void inject(SearchUsersAndTeamsTask searchUsersAndTeamsTask) {
    searchUsersAndTeamsTaskInjector.a(searchUsersAndTeamsTask);
  }

  private c.b_2<SearchUsersAndTeamsTask> searchUsersAndTeamsTaskInjector;

  @Override
  public void inject(SearchController searchController) {
    searchControllerInjector.a(searchController);
  }

  private c.b_2<SearchController> searchControllerInjector;

  @Override
  public void inject(QueryController queryController) {
    queryControllerInjector.a(queryController);
  }

  private c.b_2<QueryController> queryControllerInjector;

  /**
   * Calls get() on the provider each time; this method keeps no state of its own.
   */
  @Override
  public ChatEventPoster getChatInjector() {
    return chatEventPoster.get();
  }

  @Override
  public ScoresEventPoster getScoresInjector() {
    return scoresEventPoster.get();
  }

  @Override
  public UserEventPoster getUserInjector() {
    return userEventPoster.get();
  }

  @Override
  public ProfileEventPoster getProfileInjector() {
    return profileEventPoster.get();
  }

  @Override
  public TeamEventPoster getTeamInjector() {
    return teamEventPoster.get();
  }

  @Override
  public ScoresAPI getScoresApi() {
    return scoresApi.get();
  }

  @Override
  public DjangoApi getDjangoApi() {
    return djangoApi.get();
  }

  @Override
  public com.squareup.a.b_2 getBus() {
    return bus.get();
  }

  @Override
  public PostController getAppInjector() {
    return postController.get();
  }

  @Override
  public PostActions getAppHelperInjector() {
    return postActions.get();
  }

  @Override
  public SettingsStore getHelper() {
    return settingsStore.get();
  }

  @Override
  public RecommendationController chatProvider() {
    return recommendationController.get();
  }

  @Override
  public ProfileActions roomProvider() {
    return profileActions.get();
  }

  @Override
  public SearchController messageProvider() {
    return searchController.get();
  }

  @Override
  public QueryController notificationProvider() {
    return queryController.get();
  }

  /**
   * Collects the two modules that initialize reads. A Builder can be reused, and each build() call
   * creates a separate component with its own set of providers.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Required: build() throws IllegalStateException unless this is called. If it is called more
     * than once, the last module passed wins.
     */
    public Builder module(ApplicationModule applicationModule) {
      this.applicationModule = c.a.c_2.a(applicationModule);
      return this;
    }

    /**
     * Optional. A module set here replaces the default that build() would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = c.a.c_2.a(networkModule);
      return this;
    }

    /**
     * The return type is the AppComponent interface, so callers see only its members, not this
     * class.
     */
    public AppComponent build() {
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
      return new AppComponent3(this);
    }
  }
}
