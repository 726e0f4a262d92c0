/*
 * Hands out app-wide objects: the application under three types, the event bus and memory cache,
 * two settings stores, a job manager, and a set of controllers and event posters. Every
 * controller, action and poster provider reads application.getComponent() when it is called and
 * passes that component to the new object. The Factory classes in this package call these methods
 * and null-check what they return.
 */
package com.talvira.di.modules;

import android.app.Application;
import android.content.Context;

import com.talvira.bus.BusProvider;
import com.talvira.storage.MemoryCache;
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
import com.talvira.jobs.ApiJob;
import com.talvira.models.newsfeed.DjangoArticleData;
import com.talvira.preferences.SessionSettings;
import com.talvira.preferences.SettingsStore;
import com.talvira.ui.activities.CSApplication;

import javax.inject.Singleton;

public class ApplicationModule {

    /**
     * Keeps the one CSApplication that each provide method returns or builds from. With null here,
     * the component-based providers throw NullPointerException, and the factories reject the plain
     * returns.
     */
    public ApplicationModule(CSApplication application) {
        this.application = application;
    }

    CSApplication application;

    @Singleton public CSApplication provideCSApplication() {
        return application;
    }

    /**
     * provideCSApplication, provideApplication and provideContext all return the same object,
     * typed as CSApplication or one of its supertypes.
     */
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Singleton
    public Context provideContext() {
        return application;
    }

    /**
     * Delegates to BusProvider.getBus() rather than creating an Otto bus here.
     */
    @Singleton
    public com.squareup.otto.Bus provideBus() {
        return BusProvider.getBus();
    }

    /**
     * Uses MemoryCache.getInstance() instead of constructing a cache, so this module does not
     * decide how many caches exist.
     */
    @Singleton public MemoryCache provideMemoryCache() {
        return MemoryCache.getInstance();
    }

    /**
     * This provider and the other controller and poster providers below each construct a new
     * object from the component returned at call time.
     */
    @Singleton
    public NewsFeedController provideNewsFeedController() {
        return new NewsFeedController(application.getComponent());
    }

    @Singleton public ExploreController provideExploreController() {
        return new ExploreController(application.getComponent());
    }

    @Singleton public UserEventPoster provideUserEventPoster() {
        return new UserEventPoster(application.getComponent());
    }

    @Singleton public ScoresController provideScoresController() {
        return new ScoresController(application.getComponent());
    }

    @Singleton public TeamEventPoster provideTeamEventPoster() {
        return new TeamEventPoster(application.getComponent());
    }

    @Singleton
    public ArticleController provideArticleController() {
        return new ArticleController(application.getComponent());
    }

    @Singleton
    public ArticleActions provideArticleActions() {
        return new ArticleActions(application.getComponent());
    }

    // Job manager whose injector hands the app component to API jobs
    @Singleton
    public com.birbit.android.jobqueue.JobManager provideJobManager() {
        // The manager hands its jobs to this injector. Only ApiJob instances receive the
        // component; other job types are left as they are.
        com.birbit.android.jobqueue.config.Configuration config = new com.birbit.android.jobqueue.config.Configuration.Builder(application)
                .injector(new com.birbit.android.jobqueue.di.DependencyInjector() {
                    @Override public void inject(com.birbit.android.jobqueue.Job job) {
                        // getComponent() is called inside inject, so each job gets the component
                        // current when it is injected, not the one current when the manager was
                        // configured.
                        if(job instanceof ApiJob) {
                            ((ApiJob)job).inject(application.getComponent());
                        }
                    }
                })
                .build();
        // A new instance is created on every call, using the config above.
        return new com.birbit.android.jobqueue.JobManager(config);
    }

    /**
     * Takes no arguments, unlike the controllers, so it does not depend on the component.
     */
    @Singleton
    public DjangoArticleData provideDjangoArticleData() {
        return new DjangoArticleData();
    }

    /**
     * SessionSettings and SettingsStore each receive the application as their context.
     */
    @Singleton
    public SessionSettings provideSessionSettings() {
        return new SessionSettings(application);
    }

    @Singleton
    public SettingsStore provideSettingsStore() {
        return new SettingsStore(application);
    }

    @Singleton public RecommendationController provideRecommendationController() {
        return new RecommendationController(application.getComponent());
    }

    @Singleton public ProfileActions provideProfileActions() {
        return new ProfileActions(application.getComponent());
    }

    @Singleton public SearchController  provideSearchController() {
        return new SearchController(application.getComponent());
    }

    @Singleton
    public QueryController provideQueryController() {
        return new QueryController(application.getComponent());
    }

}
