/*
 * Holds one Provider per injected field and, on each injectMembers call, assigns bus, context and
 * jobManager in that order. Whether fields share instances across targets depends on the providers
 * passed to create.
 */
package com.talvira.data;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

/**
 * Member injector for ArticleController. It sets bus, context and jobManager on an existing instance
 * and never constructs one.
 */
public final class ArticleController_MembersInjector implements dagger.MembersInjector<ArticleController> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  public ArticleController_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    // These checks fire only when the JVM has assertions enabled. Without them a null provider
    // surfaces as a NullPointerException at the matching get() in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static dagger.MembersInjector<ArticleController> create(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new ArticleController_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(ArticleController instance) {  
    // A null target is rejected with a NullPointerException before any provider is called, so no
    // provider does any work for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
