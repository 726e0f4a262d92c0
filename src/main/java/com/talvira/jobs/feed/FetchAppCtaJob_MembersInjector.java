/*
 * Fills the event bus and DjangoApi fields of a FetchAppCtaJob that already exists, taking both
 * values from providers. The providers are stored once by create or the constructor. injectMembers
 * then writes provider results straight into the job's fields, so those fields must stay
 * non-private and the job must stay in this package.
 */
package com.talvira.jobs.feed;

import dagger.MembersInjector;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FetchAppCtaJob_MembersInjector implements MembersInjector<FetchAppCtaJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;

  public FetchAppCtaJob_MembersInjector(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;  
  }

  public static MembersInjector<FetchAppCtaJob> create(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
    return new FetchAppCtaJob_MembersInjector(eventBusProvider, djangoApiProvider);
  }

  /**
   * A null job throws before any provider is read. If the second get() throws, eventBus is already
   * set and the job is left half filled.
   */
  @Override public void injectMembers(FetchAppCtaJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
  }
}
