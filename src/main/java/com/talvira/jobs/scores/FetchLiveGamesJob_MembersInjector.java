/*
 * Gives a FetchLiveGamesJob its event bus, ScoresAPI and Android Context from three providers.
 * Unlike the other score job injectors in this package, it takes a third provider for the context.
 * create, the constructor and injectMembers all keep the same order: bus, API, context.
 */
package com.talvira.jobs.scores;

import android.content.Context;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class FetchLiveGamesJob_MembersInjector implements MembersInjector<FetchLiveGamesJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<ScoresAPI> scoresApiProvider;
  private final Provider<Context> contextProvider;

  public FetchLiveGamesJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<ScoresAPI> scoresApiProvider, Provider<Context> contextProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert scoresApiProvider != null;
    this.scoresApiProvider = scoresApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }

  public static MembersInjector<FetchLiveGamesJob> create(Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<ScoresAPI> scoresApiProvider, Provider<Context> contextProvider) {  
    return new FetchLiveGamesJob_MembersInjector(eventBusProvider, scoresApiProvider, contextProvider);
  }

  /**
   * Each call reads all three providers once. A failure in contextProvider.get() leaves eventBus
   * and scoresApi already replaced but context unchanged.
   */
  @Override public void injectMembers(FetchLiveGamesJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.scoresApi = scoresApiProvider.get();
    instance.context = contextProvider.get();
  }
}
