/*
 * Dagger members injector that fills the three @Inject fields of an existing ArticleActions from
 * three providers, with one get() per field on every injectMembers call.
 */
package com.talvira.data;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class ArticleActions_MembersInjector implements dagger.MembersInjector<ArticleActions> {
  private final Provider<com.squareup.otto.Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  public ArticleActions_MembersInjector(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    // Java assert runs only when assertions are enabled. Without them a null provider is stored
    // and fails later in injectMembers with a NullPointerException.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static dagger.MembersInjector<ArticleActions> create(Provider<com.squareup.otto.Bus> busProvider, Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new ArticleActions_MembersInjector(busProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(ArticleActions instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
