/*
 * Fills in the event bus and ScoresAPI fields of an already constructed FetchGamesByLeagueJob.
 * Only injectMembers reads the providers, and construction just stores them. A provider whose
 * get() fails therefore does not fail until a job is injected.
 */
package com.talvira.jobs.scores;

import dagger.MembersInjector;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FetchGamesByLeagueJob_MembersInjector implements MembersInjector<FetchGamesByLeagueJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<ScoresAPI> scoresApiProvider;

  public FetchGamesByLeagueJob_MembersInjector(Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<ScoresAPI> scoresApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert scoresApiProvider != null;
    this.scoresApiProvider = scoresApiProvider;  
  }

  public static MembersInjector<FetchGamesByLeagueJob> create(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ScoresAPI> scoresApiProvider) {  
    return new FetchGamesByLeagueJob_MembersInjector(eventBusProvider, scoresApiProvider);
  }

  @Override public void injectMembers(FetchGamesByLeagueJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment is direct field access, so these two fields must remain visible within this
    // package. The bus is assigned before the API.
    instance.eventBus = eventBusProvider.get();
    instance.scoresApi = scoresApiProvider.get();
  }
}
