/*
 * Fills the context and jobManager fields of an existing QueryController and never creates the
 * controller itself. The two providers are stored once at construction, and each injectMembers
 * call reads a value from both of them. No bus provider is taken, so this injector never sets a
 * bus.
 */
package com.talvira.data.findusers;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Provider;

public final class QueryController_MembersInjector implements dagger.MembersInjector<QueryController> {
  private final Provider<Context> contextProvider;
  private final Provider<JobManager> jobManagerProvider;

  public QueryController_MembersInjector(Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    // The null checks apply only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static dagger.MembersInjector<QueryController> create(Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider) {  
    return new QueryController_MembersInjector(contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(QueryController instance) {  
    // Rejects a null target before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call runs get() on both providers again, so whether instances are shared depends on
    // each provider's scope.
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }
}
