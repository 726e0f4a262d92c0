/*
 * Supplies a MarkArticleAsReadJob with its bus, API client and Context from three providers kept
 * since construction. The job holds these in transient fields, which Java serialization skips when
 * the persisted job is stored, so injectMembers must fill them again after the job is restored.
 */
package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class MarkArticleAsReadJob_MembersInjector implements dagger.MembersInjector<MarkArticleAsReadJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;
  private final Provider<Context> contextProvider;

  public MarkArticleAsReadJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
    // Asserts check only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<MarkArticleAsReadJob> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
      return new MarkArticleAsReadJob_MembersInjector(eventBusProvider, djangoApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(MarkArticleAsReadJob instance) {  
    // Null instances are rejected with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
    instance.context = contextProvider.get();
  }
}
