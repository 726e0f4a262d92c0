/*
 * Writes an UnrecommendArticleJob's bus, API client and Context from providers held since
 * construction. The job reads the Context in onAdded() to drop the local recommendation and the
 * bus in onRun() and onCancel(), so these fields must be set first; because they are transient,
 * they are filled again after a persisted job is restored.
 */
package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class UnrecommendArticleJob_MembersInjector implements dagger.MembersInjector<UnrecommendArticleJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;
  private final Provider<Context> contextProvider;

  public UnrecommendArticleJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<UnrecommendArticleJob> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
      return new UnrecommendArticleJob_MembersInjector(eventBusProvider, djangoApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(UnrecommendArticleJob instance) {  
    // A null job throws NullPointerException with a fixed message instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
    instance.context = contextProvider.get();
  }
}
