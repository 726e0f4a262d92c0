/*
 * Populates an UpdateNotificationSettingsJob's bus, API client and Context from three providers
 * kept from construction. Each injectMembers call reads every provider once and assigns the
 * results directly, since the job's fields are package-private and transient and must be filled
 * again after a persisted job is restored.
 */
package com.talvira.jobs.article;

import android.content.Context;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

public final class UpdateNotificationSettingsJob_MembersInjector implements dagger.MembersInjector<UpdateNotificationSettingsJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;
  private final Provider<Context> contextProvider;

  public UpdateNotificationSettingsJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
    // Null providers are caught only when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<UpdateNotificationSettingsJob> create(Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider, Provider<Context> contextProvider) {  
      return new UpdateNotificationSettingsJob_MembersInjector(eventBusProvider, djangoApiProvider, contextProvider);
  }

  @Override
  public void injectMembers(UpdateNotificationSettingsJob instance) {  
    // Injecting into null throws NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
    instance.context = contextProvider.get();
  }
}
