package com.talvira.jobs.scores;

import android.content.Context;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

import c.b_2;

@SuppressWarnings("all")
public final class LiveGamesJobInjector implements b_2<FetchLiveGamesJob> {
  private final Provider<com.squareup.a.b_2> eventBusProvider;
  private final Provider<ScoresAPI> scoresApiProvider;
  private final Provider<Context> contextProvider;

  public LiveGamesJobInjector(Provider<com.squareup.a.b_2> eventBusProvider,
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

  public static b_2<FetchLiveGamesJob> create(Provider<com.squareup.a.b_2> eventBusProvider,
      Provider<ScoresAPI> scoresApiProvider, Provider<Context> contextProvider) {  
    return new LiveGamesJobInjector(eventBusProvider, scoresApiProvider, contextProvider);
  }

  @Override public void a(FetchLiveGamesJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.scoresApi = scoresApiProvider.get();
    instance.context = contextProvider.get();
  }
}
