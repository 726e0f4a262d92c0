/*
 * Declares the Dagger component interface. It has member-injection methods for jobs, friend tasks,
 * controllers and event posters, plus provision getters for the APIs, the Bus, controllers,
 * posters and SettingsStore. Controllers and posters pass themselves to their inject overload from
 * their own constructor and then register on the Bus returned by the bus binding. Jobs and tasks
 * get their dependencies the same way through their own overloads. The @Singleton scope ties
 * bindings with that scope to one component instance, so they are shared by everything this
 * component injects or provides.
 */
package com.talvira.di.component;

import com.talvira.data.findusers.ProfileActions;
import com.talvira.data.findusers.QueryController;
import com.talvira.data.findusers.RecommendationController;
import com.talvira.data.findusers.SearchController;
import com.talvira.data2.NewsFeedController;
import com.talvira.data2.ScoresController;
import com.talvira.data2.ExploreController;
import com.talvira.data.ArticleActions;
import com.talvira.data.ArticleController;
import com.talvira.events.teams.TeamEventPoster;
import com.talvira.events.users.UserEventPoster;
import com.talvira.jobs.article.FetchArticleDataJob;
import com.talvira.jobs.article.MarkArticleAsReadJob;
import com.talvira.jobs.article.RecommendArticleJob;
import com.talvira.jobs.article.UnrecommendArticleJob;
import com.talvira.jobs.article.UpdateNotificationSettingsJob;
import com.talvira.jobs2.FetchUserProfileJob;
import com.talvira.jobs2.FollowTeamJob;
import com.talvira.jobs2.FollowUserJob;
import com.talvira.jobs2.UnfollowTeamJob;
import com.talvira.jobs2.UnfollowUserJob;
import com.talvira.friendtasks.ContactsToFollowTask;
import com.talvira.friendtasks.FacebookFriendsToFollowTask;
import com.talvira.friendtasks.FollowUsersTask;
import com.talvira.friendtasks.RecommendedUsersTask;
import com.talvira.friendtasks.SearchUsersAndTeamsTask;
import com.talvira.friendtasks.TeamFollowersTask;
import com.talvira.jobs.feed.FetchAppCtaJob;
import com.talvira.jobs.feed.FetchFeedJob;
import com.talvira.jobs.feed.HideOrClickAppCtaJob;
import com.talvira.jobs.fetch.FetchFriendsRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchMostRecommendedArticlesJob;
import com.talvira.jobs.fetch.FetchPollsJob;
import com.talvira.jobs.fetch.FetchTopNewsJob;
import com.talvira.jobs.fetch.FetchUserNotificationsJob;
import com.talvira.jobs.fetch.FetchViralNewsJob;
import com.talvira.jobs.fetch.VoteOnPollJob;
import com.talvira.jobs.scores.FetchBasketballScoreJob;
import com.talvira.jobs.scores.FetchFootballScoreJob;
import com.talvira.jobs.scores.FetchGamesByLeagueJob;
import com.talvira.jobs.scores.FetchLiveGamesJob;
import com.talvira.jobs.scores.FetchMlbScoreJob;
import com.talvira.jobs.scores.FetchNhlScoreJob;
import com.talvira.preferences.SettingsStore;
import com.talvira.services.apis.DjangoApi;
import com.talvira.services.apis.ScoresAPI;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    // articles
    void inject(FetchArticleDataJob job);

    void inject(MarkArticleAsReadJob job);

    void inject(RecommendArticleJob job);

    void inject(UnrecommendArticleJob job);

    void inject(UpdateNotificationSettingsJob job);


    // friend tasks
    void inject(SearchUsersAndTeamsTask searchUsersAndTeamsTask);

    /**
     * Friend tasks are injected like jobs: one overload per concrete task type.
     */
    void inject(ContactsToFollowTask contactsToFollowTask);

    void inject(FacebookFriendsToFollowTask facebookFriendsToFollowTask);

    void inject(TeamFollowersTask teamFollowersTask);

    void inject(RecommendedUsersTask recommendedUsersTask);

    void inject(FollowUsersTask followUsersTask);


    // news, notifications and polls
    void inject(FetchFriendsRecommendedArticlesJob job);

    void inject(FetchMostRecommendedArticlesJob job);

    void inject(FetchPollsJob job);

    void inject(FetchTopNewsJob job);

    void inject(FetchUserNotificationsJob job);

    void inject(FetchViralNewsJob job);

    void inject(VoteOnPollJob job);


    // feed
    void inject(FetchAppCtaJob job);

    /**
     * FetchFeedJob receives its fields through this overload, whichever constructor
     * NewsFeedController used.
     */
    void inject(FetchFeedJob job);

    void inject(HideOrClickAppCtaJob job);


    // scores and user profile
    void inject(FetchBasketballScoreJob job);

    void inject(FetchFootballScoreJob job);

    void inject(FetchGamesByLeagueJob job);

    void inject(FetchLiveGamesJob job);

    void inject(FetchMlbScoreJob job);

    void inject(FetchNhlScoreJob job);

    /**
     * FetchUserProfileJob comes from the jobs2 package, but it is injected exactly like the other
     * jobs.
     */
    void inject(FetchUserProfileJob job);


    // following teams and users
    void inject(FollowTeamJob job);

    void inject(FollowUserJob job);

    void inject(UnfollowTeamJob job);

    void inject(UnfollowUserJob job);


    // various actions
    void inject(ArticleController articleController);

    /**
     * Like ArticleController, ArticleActions gets its fields only through an explicit call to this
     * method.
     */
    void inject(ArticleActions articleActions);

    void inject(RecommendationController recommendationController);

    void inject(ProfileActions profileActions);

    void inject(SearchController searchController);

    void inject(QueryController queryController);


    // event posters
    void inject(ExploreController exploreController);

    /**
     * NewsFeedController calls this from its own constructor, and bus.register follows right
     * after.
     */
    void inject(NewsFeedController newsFeedController);

    void inject(ScoresController scoresController);

    /**
     * TeamEventPoster and UserEventPoster call these from their constructors before they register
     * on the Bus.
     */
    void inject(TeamEventPoster teamEventPoster);

    void inject(UserEventPoster userEventPoster);


    /**
     * In provision methods, the return type selects the binding. Each getter is named after the
     * type it returns, for example getSettingsStore returns SettingsStore.
     */
    DjangoApi getDjangoApi();

    /**
     * The return type ScoresAPI selects the binding, whatever the getter's name.
     */
    ScoresAPI getScoresApi();

    /**
     * This returns the same Bus binding the posters receive in their bus field. If that binding is
     * scoped, callers and posters share one instance.
     */
    Bus getBus();

    /**
     * Every NewsFeedController that gets built runs inject and bus.register on itself. How often
     * this getter builds one decides how many copies sit on the Bus.
     */
    NewsFeedController getNewsFeedController();

    /**
     * ExploreController has the same constructor pattern, so each new instance it builds also
     * registers on the Bus.
     */
    ExploreController getExploreController();

    UserEventPoster getUserEventPoster();

    ScoresController getScoresController();

    /**
     * TeamEventPosterFactory supplies this binding by delegating to
     * ApplicationModule.provideTeamEventPoster.
     */
    TeamEventPoster getTeamEventPoster();

    ArticleController getArticleController();

    ArticleActions getArticleActions();

    /**
     * SettingsStore is the only preferences type this component exposes directly.
     */
    SettingsStore getSettingsStore();

    RecommendationController getRecommendationController();

    ProfileActions getProfileActions();

    SearchController getSearchController();

    /**
     * This is the last provision method. Like the others, it takes no arguments and relies only on
     * its return type.
     */
    QueryController getQueryController();

}
