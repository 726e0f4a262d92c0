/*
 * Supplies a HideOrClickAppCtaJob with its bus and DjangoApi after the job has been built. Values
 * are assigned directly to the job's fields, which is why this injector lives in the job's
 * package. Moving either class or making those fields private breaks compilation.
 */
package com.talvira.jobs.feed;

import dagger.MembersInjector;

import com.talvira.services.apis.DjangoApi;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class HideOrClickAppCtaJob_MembersInjector implements MembersInjector<HideOrClickAppCtaJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<DjangoApi> djangoApiProvider;

  public HideOrClickAppCtaJob_MembersInjector(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert djangoApiProvider != null;
    this.djangoApiProvider = djangoApiProvider;  
  }

  /**
   * Does the same as the constructor, with the same argument order: bus, then API.
   */
  public static MembersInjector<HideOrClickAppCtaJob> create(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<DjangoApi> djangoApiProvider) {  
    return new HideOrClickAppCtaJob_MembersInjector(eventBusProvider, djangoApiProvider);
  }

  @Override public void injectMembers(HideOrClickAppCtaJob instance) {  
    // The null check runs first, so a null job throws NullPointerException without touching either
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.djangoApi = djangoApiProvider.get();
  }
}
