package com.talvira.jobs.scores;

import c.b_2;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FootballScoreJobInjector implements b_2<FetchFootballScoreJob> {
  private final Provider<com.squareup.a.b_2> eventBusProvider;
  private final Provider<ScoresAPI> scoresApiProvider;

  public FootballScoreJobInjector(
      Provider<com.squareup.a.b_2> eventBusProvider, Provider<ScoresAPI> scoresApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert scoresApiProvider != null;
    this.scoresApiProvider = scoresApiProvider;  
  }

  public static b_2<FetchFootballScoreJob> create(
      Provider<com.squareup.a.b_2> eventBusProvider, Provider<ScoresAPI> scoresApiProvider) {  
    return new FootballScoreJobInjector(eventBusProvider, scoresApiProvider);
  }

  @Override public void a(FetchFootballScoreJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.scoresApi = scoresApiProvider.get();
  }
}
