/*
 * Sets the event bus and ScoresAPI on a FetchMlbScoreJob. Construction stores the two providers.
 * injectMembers, called on a job that has already been created, pulls one value from each provider
 * and writes it into the job's package-visible fields.
 */
package com.talvira.jobs.scores;

import dagger.MembersInjector;

import com.talvira.services.apis.ScoresAPI;

import javax.inject.Provider;

/**
 * The annotation silences every compiler warning for this class, so warnings caused by edits here
 * will not be shown.
 */
@SuppressWarnings("all")
public final class FetchMlbScoreJob_MembersInjector implements MembersInjector<FetchMlbScoreJob> {
  private final Provider<com.squareup.otto.Bus> eventBusProvider;
  private final Provider<ScoresAPI> scoresApiProvider;

  public FetchMlbScoreJob_MembersInjector(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ScoresAPI> scoresApiProvider) {  
    // assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // throws at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert scoresApiProvider != null;
    this.scoresApiProvider = scoresApiProvider;  
  }

  public static MembersInjector<FetchMlbScoreJob> create(
      Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ScoresAPI> scoresApiProvider) {  
    return new FetchMlbScoreJob_MembersInjector(eventBusProvider, scoresApiProvider);
  }

  @Override public void injectMembers(FetchMlbScoreJob instance) {  
    // A null job throws before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.scoresApi = scoresApiProvider.get();
  }
}
